/*
 * Names the three configuration partitions; each constant's string is what CfgCenterCache puts
 * between service and key.
 */
package com.hs.cfg.center.constant;

/**
 * 应用配置分区类
 *
 */

public enum CfgPartition {

	/**
	 * 生产环境
	 */
	CFG_PARTITION_PRODUCTION("production"),
	
	/**
	 * 集成环境
	 */
	CFG_PARTITION_INTEGRATION("integration"),
	
	/**
	 * 开发环境
	 */
	CFG_PARTITION_DEVELOPMENT("development");
	
	private String partition;
	
	private CfgPartition(String partition) {
		setPartition(partition);
	}
	
	/**
	 * 获取分区名
	 *
	 * @return 返回分区名字
	 */
	public String getPartition() {
		return partition;
	}
	
	/**
	 * 设置分区名
	 *
	 * @param partition 分区名字
	 */
	public void setPartition(String partition) {
		// Enum constants are shared, so this changes the name for every later lookup.
		this.partition = partition;
	}
	
}
