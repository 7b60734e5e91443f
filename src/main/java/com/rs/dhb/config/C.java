package com.rs.dhb.config;

/**
 * 配置
 */
public class C {

	// API 服务地址；默认指向本机的 API 服务（stubs/server）
	public static String BaseUrl = "http://localhost:8090/";
}
