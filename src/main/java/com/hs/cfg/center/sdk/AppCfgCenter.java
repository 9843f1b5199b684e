/*
 * Static entry point that forwards every lookup to the CfgCenter singleton. Typed overloads pass
 * the default as its toString text and parse whatever string comes back, so the default and a
 * remote value go through the same parsing.
 */
package com.hs.cfg.center.sdk;

import com.hs.cfg.center.CfgCenter;
import com.hs.cfg.center.constant.CfgPartition;

public class AppCfgCenter {

	/**
	 * 获取应用配置
	 
	 * @param service 	应用名
	 * @param partition 配置分区
	 * @param key 		配置key
	 * @param defaultValue 默认值
	 
	 * @return 获取成功，返回key对应的配置值；获取失败，返回默认值
	 */
	public static String getKey(String service, CfgPartition partition, String key, String defaultValue) {
		
		return CfgCenter.getInstance().getKey(service, partition, key, defaultValue);
	}

	public static Long getKey(String service, CfgPartition partition, String key, Long defaultValue) {
		// defaultValue must be non-null because of the toString call. A stored value such as
		// "12.5" throws NumberFormatException here.
		return Long.parseLong(CfgCenter.getInstance().getKey(service, partition, key, defaultValue.toString()));
	}

	public static Integer getKey(String service, CfgPartition partition, String key, Integer defaultValue) {
		return Integer.parseInt(CfgCenter.getInstance().getKey(service, partition, key, defaultValue.toString()));
	}

	public static Short getKey(String service, CfgPartition partition, String key, Short defaultValue) {
		return Short.parseShort(CfgCenter.getInstance().getKey(service, partition, key, defaultValue.toString()));
	}

	public static Double getKey(String service, CfgPartition partition, String key, Double defaultValue) {
		return Double.parseDouble(CfgCenter.getInstance().getKey(service, partition, key, defaultValue.toString()));
	}

	public static Float getKey(String service, CfgPartition partition, String key, Float defaultValue) {
		return Float.parseFloat(CfgCenter.getInstance().getKey(service, partition, key, defaultValue.toString()));
	}

	public static Boolean getKey(String service, CfgPartition partition, String key, Boolean defaultValue) {
		// parseBoolean never throws: anything but "true", ignoring case, gives false, so "yes"
		// yields false.
		return Boolean.parseBoolean(CfgCenter.getInstance().getKey(service, partition, key, defaultValue.toString()));
	}
}
