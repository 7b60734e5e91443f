package com.rs.dhb.base.app;

import android.content.Context;

/**
 * 全局的应用上下文与会话key
 */
public class AppContextHolder {

	// 由 DhbApplication.onCreate 设置
	public static Context context;

	// 登录后由宿主设置，随每个请求发送
	public static String skey;
}
