/*
 * Tests AppCfgCenter against a CfgCenterServer that is started once for the class and reads a
 * temporary properties file. Each test first writes that file with setCfg and then reads through
 * AppCfgCenter. Every test uses its own app name, so values cached by an earlier test cannot leak
 * in. Two tests sleep past the refresh time, so the suite takes several seconds.
 */
package com.hs.cfg.center.sdk;

import static org.junit.Assert.assertEquals;

import com.hs.cfg.center.constant.CfgPartition;
import com.hs.cfg.center.stub.CfgCenterServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 通过配置中心替身测试AppCfgCenter，每个测试用自己的应用名，互不受缓存影响
 *
 */
public class AppCfgCenterTest {

	private static final CfgPartition DEV = CfgPartition.CFG_PARTITION_DEVELOPMENT;

	/*刷新超时(3秒)之后*/
	private static final long AFTER_REFRESH = 3100;

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static File file;
	/**
	 * Shared by all tests; centerDownReturnsLastValueOrDefault stops it and replaces it with a new
	 * instance.
	 */
	private static HttpServer server;

	@BeforeClass
	public static void startCenter() throws IOException {
		// The file starts empty, so the server finds no keys until a test calls setCfg.
		file = folder.newFile("cfg.properties");
		server = CfgCenterServer.start(file.getPath());
	}

	@AfterClass
	public static void stopCenter() {
		server.stop(0);
	}

	/*写入配置中心的配置，参数依次为 "应用名:partition:key" 和值*/
	private static void setCfg(String... keyValues) throws IOException {
		// Each call replaces the whole file rather than merging, and Properties.store writes the
		// colons in keys escaped so that the server's load reads them back.
		Properties cfg = new Properties();
		// Arguments must come in pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) {
			cfg.setProperty(keyValues[i], keyValues[i + 1]);
		}
		try (OutputStream out = new FileOutputStream(file)) {
			cfg.store(out, null);
		}
	}

	@Test
	public void returnsValueOfAskedPartitionOrDefault() throws IOException {
		setCfg("shop:development:greeting", "hello", "shop:production:greeting", "welcome");
		assertEquals("hello", AppCfgCenter.getKey("shop", DEV, "greeting", "hi"));
		assertEquals("welcome", AppCfgCenter.getKey("shop", CfgPartition.CFG_PARTITION_PRODUCTION, "greeting", "hi"));
		// A key absent from the file gives the caller's default.
		assertEquals("hi", AppCfgCenter.getKey("shop", DEV, "missing", "hi"));
	}

	@Test
	public void typedOverloadsParseValueOrReturnDefault() throws IOException {
		// 12345678901 is above Integer.MAX_VALUE, so it checks that the long overload really
		// parses a long.
		setCfg("typed:development:long", "12345678901", "typed:development:int", "42", "typed:development:short", "7",
				"typed:development:double", "1.5", "typed:development:float", "2.5", "typed:development:bool", "true");
		assertEquals(Long.valueOf(12345678901L), AppCfgCenter.getKey("typed", DEV, "long", 0L));
		assertEquals(Integer.valueOf(42), AppCfgCenter.getKey("typed", DEV, "int", 0));
		assertEquals(Short.valueOf((short) 7), AppCfgCenter.getKey("typed", DEV, "short", (short) 0));
		assertEquals(Double.valueOf(1.5), AppCfgCenter.getKey("typed", DEV, "double", 0.0));
		assertEquals(Float.valueOf(2.5f), AppCfgCenter.getKey("typed", DEV, "float", 0f));
		assertEquals(Boolean.TRUE, AppCfgCenter.getKey("typed", DEV, "bool", false));
		assertEquals(Integer.valueOf(9), AppCfgCenter.getKey("typed", DEV, "missing", 9));
	}

	@Test
	public void changedValueIsReturnedAfterRefresh() throws Exception {
		setCfg("changed:development:greeting", "hello");
		assertEquals("hello", AppCfgCenter.getKey("changed", DEV, "greeting", "hi"));
		setCfg("changed:development:greeting", "bonjour");
		// Waits past the refresh time so the cached "hello" is no longer used as-is.
		Thread.sleep(AFTER_REFRESH);
		assertEquals("bonjour", AppCfgCenter.getKey("changed", DEV, "greeting", "hi"));
	}

	@Test
	public void centerDownReturnsLastValueOrDefault() throws Exception {
		setCfg("down:development:greeting", "hello", "down:development:other", "unseen");
		assertEquals("hello", AppCfgCenter.getKey("down", DEV, "greeting", "hi"));
		// With the server down, the key fetched before keeps its last value, while the
		// never-fetched key falls back to the default.
		server.stop(0);
		try {
			Thread.sleep(AFTER_REFRESH);
			assertEquals("hello", AppCfgCenter.getKey("down", DEV, "greeting", "hi"));
			assertEquals("hi", AppCfgCenter.getKey("down", DEV, "other", "hi"));
		} finally {
			// Restarts in finally on the same port, so later tests still have a server even if an
			// assertion fails.
			server = CfgCenterServer.start(file.getPath());
		}
	}
}
