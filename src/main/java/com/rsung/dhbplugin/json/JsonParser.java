/*
 * Gson parse into cls; the tests rely on its lenient quoting.
 */
package com.rsung.dhbplugin.json;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class JsonParser {

	public static <T> T parse(String json, Class<T> cls) {
		return new Gson().fromJson(json, cls);
	}
}
