/*
 * Parses text as a Double; null or non-numeric input throws.
 */
package com.rsung.dhbplugin.number;

/**
 * 数字工具
 */
public class NumberUtil {

	public static Number toNumber(String str) {
		return Double.valueOf(str);
	}
}
