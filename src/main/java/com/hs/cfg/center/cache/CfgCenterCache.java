/*
 * Serves configuration values from a Guava LoadingCache whose key joins service, partition and key
 * with colons, filling misses through an HTTP call to the configuration center. On a miss, or on
 * the first read three seconds after a write, load splits the key back into its parts, posts them
 * as a protobuf request and parses a protobuf response. Each success is also copied into
 * recoveryCache, which load and getKey fall back on when fetching fails. When neither cache has a
 * value, the sentinel from CfgCenterConstant is returned.
 */
package com.hs.cfg.center.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.hs.cfg.center.constant.CfgCenterConstant;
import com.hs.cfg.center.constant.CfgKeyName;
import com.hs.cfg.center.constant.CfgPartition;
import com.hs.cfg.center.proto.ConfigCenterProto;
import com.hs.cfg.center.util.CfgKeyBuilder;
import com.hs.cfg.center.util.HttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;

/**
 * 配置缓存类
 *
 */
public class CfgCenterCache {

	/*刷新超时（秒）*/
    private static final Integer FLUSH_TIMEOUT = 3;
    /*初始缓存条目*/
    private static final Integer INIT_SIZE = 128;
    /*最大支持缓存条目*/
    private static final Integer MAX_SIZE = 512;
    
    /*默认配置中心配置*/
    private static final String DEFAULT_HOST = "127.0.0.1";
    private static final Integer DEFAULT_PORT = 10018;
    
    /*配置中心查询接口名字*/
    private static final String CFG_CENTER_INF_NAME = "/cfg/getCfgKey";

    /*http请求统一客户端*/
    private HttpClient httpClient = new HttpClient();

	/*
	 * 配置备份缓存(key为配置缓存加载器缓存的key，value为从配置中心获取到的配置)
	 */
	private Map<String, String> recoveryCache;
	
	/**
	 * 获取配置中心地址
	 */
	private String getCfgHost() {
		String host = System.getenv("CFG_CENTER_HOST");
		if (null == host) {
			return DEFAULT_HOST;
		}
		return host;
	}
	
	/**
	 * 获取配置中心的端口
	 */
	private Integer getCfgPort() {
		String port = System.getenv("CFG_CENTER_PORT");
		if (null == port) {
			return DEFAULT_PORT;
		}
		// Read on every load, so a changed variable takes effect on the next fetch. A non-numeric
		// value throws here, inside load's try block, and the lookup then falls back to the backup
		// map.
		return Integer.parseInt(port);
	}
	
	public CfgCenterCache(){
		// A concurrent map because loads for different keys can run on different threads. The
		// cfgCache initializer below runs before this body, but load only touches this map once
		// get is called.
		this.recoveryCache = new ConcurrentHashMap<String, String>();
	}

    /*
	 * 配置缓存(key为 "应用名：partition：key",value为配置中心返回的值)
	 */
	private LoadingCache<String, String> cfgCache =  CacheBuilder.newBuilder()
			.initialCapacity(INIT_SIZE)
			.maximumSize(MAX_SIZE)
			.refreshAfterWrite(FLUSH_TIMEOUT, TimeUnit.SECONDS)
			.recordStats()
			.build(new CacheLoader<String, String>() {
				@Override
				public String load(String key) {
					// Example: "order:production:timeout" yields service "order", partition
					// "production" and key "timeout".
					Map<String, String> properties = CfgKeyBuilder.analysisCfgKey(key);
					try{
						ConfigCenterProto.CfgRequest.Builder request = ConfigCenterProto.CfgRequest.newBuilder();
						request.setServiceName(properties.get(CfgKeyName.CFG_KEY_NAME_SERVICE.getName()));
						request.setPartition(properties.get(CfgKeyName.CFG_KEY_NAME_PARTITION.getName()));
						request.setKey(properties.get(CfgKeyName.CFG_KEY_NAME_KEY.getName()));
						/*post请求*/
						HttpResponse httpResponse = httpClient.post(getCfgHost(), getCfgPort(), CFG_CENTER_INF_NAME, request.build().toByteArray());
						/*处理服务响应*/
						ConfigCenterProto.CfgResponse cfgResponse = ConfigCenterProto.CfgResponse.parseFrom(httpResponse.getEntity().getContent());
						/*成功*/
						if(cfgResponse.getResponseCode() == ConfigCenterProto.ResponseCode.RESP_CODE_SUCCESS) {
							recoveryCache.put(key, cfgResponse.getValue());
							return cfgResponse.getValue();
						}
						/*其它情况*/
						else {
							// Any non-success code drops the backup, so a later network failure
							// cannot bring back a value the center no longer returns. The sentinel
							// is then cached like a normal value until the next refresh.
							recoveryCache.remove(key);
							return CfgCenterConstant.DEFAULT_LOADING_CACHE_NONE_CONST;
						}
					}
					/*其它异常*/
					catch(Exception e) {
						/*从恢复缓存中获取一次*/
						String value = recoveryCache.get(key);
						/*缓存备份中也没有*/
						if(null == value) {
							return CfgCenterConstant.DEFAULT_LOADING_CACHE_NONE_CONST;
						}
						return value;
					}	
				}//end of load
			});

	/**
	 * 获取应用配置
	 	 	 
	 * @param service 	应用名
	 * @param partition 配置分区，各个环境的分区自己确定
	 * @param key 		配置key
	 
	 * @return 获取成功，返回key对应的配置值；获取失败，返回DEFAULT_LOADING_CACHE_NONE_CONST
	 */
	public String getKey(String service, CfgPartition partition, String key) {
		try {
			return cfgCache.get(CfgKeyBuilder.buildCfgKey(service, partition.getPartition(), key));
		} catch(ExecutionException e){
			if(null != recoveryCache.get(CfgKeyBuilder.buildCfgKey(service, partition.getPartition(), key))){
				return recoveryCache.get(CfgKeyBuilder.buildCfgKey(service, partition.getPartition(), key));
			} else{
				return CfgCenterConstant.DEFAULT_LOADING_CACHE_NONE_CONST;
			}
		}
	}
}
