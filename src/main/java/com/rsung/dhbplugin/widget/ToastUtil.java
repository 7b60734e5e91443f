/*
 * Shows a short toast; call it on a looper thread such as main.
 */
package com.rsung.dhbplugin.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
