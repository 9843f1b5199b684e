package com.hs.cfg.center.util;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * http请求客户端(每个实例一个复用的客户端)
 *
 */
public class HttpClient {

	private CloseableHttpClient client = HttpClients.createDefault();

	/**
	 * 发送post请求
	 
	 * @param host 服务地址
	 * @param port 服务端口
	 * @param path 请求路径
	 * @param body 请求体
	 
	 * @return 服务响应，响应体由调用者读取
	 */
	public HttpResponse post(String host, Integer port, String path, byte[] body) throws IOException {
		HttpPost post = new HttpPost("http://" + host + ":" + port + path);
		post.setEntity(new ByteArrayEntity(body));
		// The caller must consume or close the response entity, or its pooled connection stays
		// leased and later posts can block.
		return client.execute(post);
	}
}
