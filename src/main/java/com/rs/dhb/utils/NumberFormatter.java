/*
 * Display formatting of decimal strings through BigDecimal; text that is not a number throws
 * NumberFormatException.
 */
package com.rs.dhb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class NumberFormatter {

	/**
	 * 价格保留两位小数，如 "12.5" 为 "12.50"
	 */
	public static String formatPrice(String price) {
		return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 数量去掉末尾的零，如 "3.00" 为 "3"
	 */
	public static String formatNumber(String number) {
		// toPlainString keeps "100" as "100" after stripping, instead of the 1E+2 form.
		return new BigDecimal(number).stripTrailingZeros().toPlainString();
	}
}
