package com.hs.cfg.center.constant;

/**
 * 配置中心公用常量
 *
 */

public interface CfgCenterConstant {

	/**
	 * 默认缓存加载器中没有对应配置<br>
	 * 此配置将被缓存(即配置中心没有此配置)
	 *
	 */
	public static final String DEFAULT_LOADING_CACHE_NONE_CONST = "PLT-SERVICE-DEFAULT-CACHE-NONE-CONST-NULL";
}
