/*
 * Holds the base query address used for automatic update checks.
 */
package com.sellania.tc.support;

public class ServerConfig {
	/** 自动更新 查询请求地址 */
	public static String serverUrl = "https://update.example/softwareVer?";
}
