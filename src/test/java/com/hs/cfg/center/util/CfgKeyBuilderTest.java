/*
 * Checks that analysisCfgKey splits a key joined by buildCfgKey back into the service, partition
 * and key parts, looked up under the CfgKeyName names.
 */
package com.hs.cfg.center.util;

import static org.junit.Assert.assertEquals;

import com.hs.cfg.center.constant.CfgKeyName;

import java.util.Map;

import org.junit.Test;

public class CfgKeyBuilderTest {

	@Test
	public void analysisGivesBackWhatBuildJoined() {
		Map<String, String> parts = CfgKeyBuilder.analysisCfgKey(CfgKeyBuilder.buildCfgKey("shop", "development", "greeting"));
		assertEquals("shop", parts.get(CfgKeyName.CFG_KEY_NAME_SERVICE.getName()));
		assertEquals("development", parts.get(CfgKeyName.CFG_KEY_NAME_PARTITION.getName()));
		assertEquals("greeting", parts.get(CfgKeyName.CFG_KEY_NAME_KEY.getName()));
	}
}
