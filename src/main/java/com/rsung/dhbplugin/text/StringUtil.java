/*
 * Null-tolerant string checks.
 */
package com.rsung.dhbplugin.text;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 是否为数字，如 "3"、"0.5"
	 */
	public static boolean isNumeric(String str) {
		// Rejects "-1", "3." and ".5", because digits are required on both sides of the point.
		return str != null && str.matches("\\d+(\\.\\d+)?");
	}
}
