/*
 * One goods row of the auto-distribution list as Gson fills it; price and quantity are kept as
 * text, and any field absent from the JSON stays null.
 */
package com.rs.dhb.goods.model;

/**
 * 自动铺货商品
 */
public class DistributionGoodsItemResult {
	private String goods_picture;
	private String goods_name;
	private String sku_name;
	private String whole_price;
	private String unit_name;
	private String number;

	public String getGoods_picture() {
		return goods_picture;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getSku_name() {
		return sku_name;
	}

	public String getWhole_price() {
		return whole_price;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public String getNumber() {
		return number;
	}
}
