/* 配置中心服务的替身(stand-in)：真正的配置中心不在本项目中，此类只用于运行示例和测试。 */
package com.hs.cfg.center.stub;

import com.hs.cfg.center.proto.ConfigCenterProto;
import com.hs.cfg.center.util.CfgKeyBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Properties;

/**
 * 配置中心替身服务，从Properties文件中读取配置(key为 "应用名:partition:key"，冒号写作 "\:")
 *
 */
public class CfgCenterServer {

	/**
	 * 启动替身服务，监听本机CFG_CENTER_PORT端口(默认10018)
	 
	 * @param file 配置文件，每次请求都重新读取
	 
	 * @return 已启动的服务，调用stop停止
	 */
	public static HttpServer start(String file) throws IOException {
		String port = System.getenv("CFG_CENTER_PORT");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), null == port ? 10018 : Integer.parseInt(port)), 0);
		server.createContext("/cfg/getCfgKey", exchange -> {
			ConfigCenterProto.CfgRequest request = ConfigCenterProto.CfgRequest.parseFrom(exchange.getRequestBody());
			Properties cfg = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				cfg.load(in);
			}
			String value = cfg.getProperty(CfgKeyBuilder.buildCfgKey(request.getServiceName(), request.getPartition(), request.getKey()));
			ConfigCenterProto.CfgResponse.Builder response = ConfigCenterProto.CfgResponse.newBuilder();
			if (null == value) {
				response.setResponseCode(ConfigCenterProto.ResponseCode.RESP_CODE_KEY_NOT_FOUND);
			} else {
				response.setResponseCode(ConfigCenterProto.ResponseCode.RESP_CODE_SUCCESS).setValue(value);
			}
			byte[] body = response.build().toByteArray();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args[0]);
		System.out.println("config center stand-in serving " + args[0] + " on " + server.getAddress());
	}
}
