/*
 * Stand-in for the row view holder of the com.zhy adapter library, under the shrunk names its
 * callers use: a(id) finds a view of the row, a(id, text) sets a TextView's text.
 */
package com.zhy.a.a;

import android.view.View;
import android.widget.TextView;

public class c {

	final View itemView;

	c(View itemView) {
		this.itemView = itemView;
		itemView.setTag(this);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V a(int viewId) {
		return (V) itemView.findViewById(viewId);
	}

	public c a(int viewId, String text) {
		TextView view = a(viewId);
		view.setText(text);
		return this;
	}
}
