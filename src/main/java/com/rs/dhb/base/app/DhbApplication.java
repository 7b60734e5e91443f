/*
 * Holds the server configuration in a static field and, on every process start, publishes the
 * application object as the shared context.
 */
package com.rs.dhb.base.app;

import android.app.Application;

/**
 * 应用入口，清单中注册
 */
public class DhbApplication extends Application {

	/**
	 * 服务端下发的配置，由宿主用 JsonParser 解析后设置
	 */
	public static Config config;

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, AppContextHolder.context is null.
		AppContextHolder.context = this;
	}

	public static class Config {
		private GoodsSet goods_set;

		public GoodsSet getGoods_set() {
			return goods_set;
		}
	}

	public static class GoodsSet {
		// "F" 或空表示关闭品牌
		private String goods_brand;

		public String getGoods_brand() {
			return goods_brand;
		}
	}
}
