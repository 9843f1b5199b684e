package com.hs.cfg.center.util;

import com.hs.cfg.center.constant.CfgKeyName;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class CfgKeyBuilder {

	/**
	 * 构建从关键应用配置中心获取应用配置的key
	 
	 * @param service 应用名
	 * @param partition 配置分区
	 * @param key 配置key
	 
	 * @return 构建好的key
	 */
	public static String buildCfgKey(String service, String partition, String key) {
		// Example: ("app", "production", "db.url") gives "app:production:db.url". Each part must
		// be non-empty and free of ':' so analysisCfgKey can split it back.
		return service + ":" + partition + ":" + key;
	}

	/**
	 * 解析从关键应用配置中心获取应用配置的key
	 
	 * @param key key
	 
	 * @return Map<String, String>，包括应用名、配置分区和配置key
	 */
	public static Map<String, String> analysisCfgKey(String key) {
		Map<String, String> ret = new HashMap<String, String>();
		
		// StringTokenizer skips empty tokens, and only the first three tokens are read. Fewer than
		// three tokens throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(key, ":");
		ret.put(CfgKeyName.CFG_KEY_NAME_SERVICE.getName(), st.nextToken());
		ret.put(CfgKeyName.CFG_KEY_NAME_PARTITION.getName(), st.nextToken());
		ret.put(CfgKeyName.CFG_KEY_NAME_KEY.getName(), st.nextToken());
		
		return ret;
	}
	
}
