/*
 * Stand-in for ViewHolder of the com.zhy adapter library (base-adapter, not served): getView(id)
 * finds a view of the row, setText(id, text) sets a TextView's text.
 */
package com.zhy.adapter.abslistview;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {

	final View itemView;

	ViewHolder(View itemView) {
		this.itemView = itemView;
		itemView.setTag(this);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		return (V) itemView.findViewById(viewId);
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}
}
