/*
 * Reports the height of all its rows, so an enclosing scroll view scrolls it as a whole.
 */
package com.rsung.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的 GridView，用于可滚动的页面中
 */
public class RealHeightGridView extends GridView {

	public RealHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shifted maximum fits within MeasureSpec's size bits, and AT_MOST lets GridView
		// measure every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
