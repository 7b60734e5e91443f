/*
 * Each call starts its own thread, writes the encoded parameters as the POST body, reads the whole
 * response and posts the outcome to the main thread. Before either callback runs,
 * LoadingHelper.hide closes any loading dialog. Only HTTP 200 counts as success. Other statuses
 * deliver the error body to networkFailure, and I/O exceptions deliver the exception text; the
 * caller's code is passed back unchanged.
 */
package com.rs.dhb.network.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：表单 POST（c、a 与 JSON 形式的 val），在后台线程发送，在主线程回调
 */
public class ApiClient {

	public static void request(Context context, final NetworkCallback callback, final String url, final int code,
							   final Map<String, Object> params) {
		// Created on the calling thread but bound to the main looper, so the callbacks reach the
		// UI thread whichever thread called request.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				boolean success = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					out.write(encode(params).getBytes("UTF-8"));
					out.close();
					// Any status other than 200, including other 2xx codes, is treated as failure.
					success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
					// getErrorStream can return null; read then yields an empty string.
					result = read(success ? connection.getInputStream() : connection.getErrorStream());
				} catch (IOException e) {
					result = e.toString();
				}
				final boolean ok = success;
				final String resultObj = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						LoadingHelper.hide();
						if (ok) {
							callback.networkSuccess(code, resultObj);
						} else {
							callback.networkFailure(code, resultObj);
						}
					}
				});
			}
		}).start();
	}

	// 字符串原样发送，其余（如 val）转为 JSON
	private static String encode(Map<String, Object> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			Object value = entry.getValue();
			// For example, the Integer 1 is sent as "1" and a map {page=1} as {"page":1}, before
			// URL-encoding.
			String text = value instanceof String ? (String) value : new Gson().toJson(value);
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Keys and values are URL-encoded as UTF-8, so a space becomes "+".
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(text, "UTF-8"));
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
		}
		return out.toString("UTF-8");
	}
}
