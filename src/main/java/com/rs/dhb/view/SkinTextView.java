/*
 * TextView whose text color can be set from a color resource id, resolved through the view's
 * resources.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用皮肤颜色的 TextView
 */
public class SkinTextView extends TextView {

	public SkinTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSkinTextColor(int colorRes) {
		setTextColor(getResources().getColor(colorRes));
	}
}
