/*
 * Keeps at most one non-cancelable progress dialog in a static field; show replaces any current
 * one, and hide does nothing when none is showing.
 */
package com.rsung.dhbplugin.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中提示，请求结束时由 ApiClient 隐藏
 */
public class LoadingHelper {

	private static ProgressDialog dialog;

	public static void show(Context context, String message) {
		hide();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void hide() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
