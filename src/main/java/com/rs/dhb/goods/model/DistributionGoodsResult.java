/*
 * Response shape holding a data object with the total count and a list of rows; Gson leaves either
 * null when the JSON lacks it.
 */
package com.rs.dhb.goods.model;

import java.util.ArrayList;

/**
 * 自动铺货商品列表，由 JsonParser 解析
 */
public class DistributionGoodsResult {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		// 商品总数
		private int count;
		private ArrayList<DistributionGoodsItemResult> listsData;

		public int getCount() {
			return count;
		}

		public ArrayList<DistributionGoodsItemResult> getListsData() {
			return listsData;
		}
	}
}
