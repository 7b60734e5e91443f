/*
 * Stand-in for CommonAdapter of the com.zhy adapter library (base-adapter, not served): one layout
 * per row, each row bound through convert(holder, item, position).
 */
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

	private final Context context;
	private final int layoutId;
	private final List<T> datas;

	public CommonAdapter(Context context, int layoutId, List<T> datas) {
		this.context = context;
		this.layoutId = layoutId;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = convertView == null
				? new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
				: (ViewHolder) convertView.getTag();
		convert(holder, getItem(position), position);
		return holder.itemView;
	}

	protected abstract void convert(ViewHolder holder, T t, int position);
}
