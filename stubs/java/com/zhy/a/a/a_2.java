/*
 * Stand-in for the list adapter of the com.zhy adapter library, under the shrunk names its callers
 * use: one layout per row, each row bound through a(holder, item, position).
 */
package com.zhy.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class a_2<T> extends BaseAdapter {

	private final Context context;
	private final int layoutId;
	private final List<T> datas;

	public a_2(Context context, int layoutId, List<T> datas) {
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
		c holder = convertView == null
				? new c(LayoutInflater.from(context).inflate(layoutId, parent, false))
				: (c) convertView.getTag();
		a(holder, getItem(position), position);
		return holder.itemView;
	}

	protected abstract void a(c holder, T t, int position);
}
