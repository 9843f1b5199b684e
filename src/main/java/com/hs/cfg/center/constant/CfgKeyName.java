/*
 * Names of the three parts of a cache key "app:partition:key", used as map keys for the parts
 * split back out of such a key.
 */
package com.hs.cfg.center.constant;

/**
 * 配置缓存key各组成部分的名字类(key为 "应用名:partition:key")
 *
 */

public enum CfgKeyName {

	/**
	 * 应用名
	 */
	CFG_KEY_NAME_SERVICE("service"),
	
	/**
	 * 配置分区
	 */
	CFG_KEY_NAME_PARTITION("partition"),
	
	/**
	 * 配置key
	 */
	CFG_KEY_NAME_KEY("key");
	
	private String name;
	
	private CfgKeyName(String name) {
		this.name = name;
	}
	
	/**
	 * 获取组成部分的名字
	 *
	 * @return 返回组成部分的名字
	 */
	public String getName() {
		return name;
	}
	
}
