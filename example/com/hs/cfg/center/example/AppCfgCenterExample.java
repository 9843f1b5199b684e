/*
 * Command-line demo. The arguments are an app name, a CfgPartition constant name and then keys,
 * and the value of each key is printed.
 */
package com.hs.cfg.center.example;

import com.hs.cfg.center.constant.CfgPartition;
import com.hs.cfg.center.sdk.AppCfgCenter;

/**
 * 示例：参数为 应用名 配置分区(如CFG_PARTITION_DEVELOPMENT) key...，打印每个key的配置
 *
 */
public class AppCfgCenterExample {

	public static void main(String[] args) {
		// valueOf needs the exact constant name, such as CFG_PARTITION_DEVELOPMENT, or it throws.
		CfgPartition partition = CfgPartition.valueOf(args[1]);
		for (int i = 2; i < args.length; i++) {
			System.out.println(args[i] + " = " + AppCfgCenter.getKey(args[0], partition, args[i], "(default)"));
		}
	}
}
