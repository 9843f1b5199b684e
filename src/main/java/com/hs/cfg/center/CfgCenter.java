package com.hs.cfg.center;

import com.hs.cfg.center.cache.CfgCenterCache;
import com.hs.cfg.center.constant.CfgCenterConstant;
import com.hs.cfg.center.constant.CfgPartition;

/**
 * 应用配置接口类
 *
 */

public class CfgCenter {
	
	/*
	 * 单例对象
	 * */
	private static volatile CfgCenter instance = null;
	/*
	 * 配置缓存
	 * */
	private CfgCenterCache cfgCache = new CfgCenterCache();
	
	/**
	 * 获取单例
	 
	 * @return 
	 */
	public static CfgCenter getInstance(){
		// Double-checked locking. The volatile field keeps other threads from seeing a half-built
		// instance, and the inner check stops two racing threads from each creating one.
		if(instance == null) {
			/*双重锁定*/
			synchronized(CfgCenter.class) {
				if(instance == null) {
					instance = new CfgCenter();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取应用配置
	 	 	 
	 * @param service 	应用名
	 * @param partition 配置分区，各个环境的分区自己确定
	 * @param key 		配置key
	 * @param defaultValue 默认值(如果未从配置中心获取到配置，则返回默认值)
	 
	 * @return 获取成功，返回key对应的配置值；获取失败，返回默认值
	 */
	public String getKey(String service, CfgPartition partition, String key, String defaultValue) {
		String value = cfgCache.getKey(service, partition, key);
		// The sentinel means no value was found. A stored value equal to the sentinel string also
		// yields defaultValue.
		if(CfgCenterConstant.DEFAULT_LOADING_CACHE_NONE_CONST.equals(value)) {
			return defaultValue;
		}
		return value;
	}
}
