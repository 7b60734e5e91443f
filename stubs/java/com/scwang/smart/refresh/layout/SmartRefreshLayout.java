/*
 * Stand-in for SmartRefreshLayout, under the shrunk names its callers use. It wraps one list:
 * with load-more on (b), scrolling the list to its last item asks the listener (a) for the next
 * page once, until the load is ended (d). It has no pull-to-refresh gesture for c to turn on or
 * off.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.a.f;
import com.scwang.smart.refresh.layout.b.h;

public class SmartRefreshLayout extends FrameLayout implements f {

	private boolean enableLoadMore;
	private boolean loading;
	private h listener;

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		((AbsListView) getChildAt(0)).setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (enableLoadMore && !loading && listener != null && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					loading = true;
					listener.a(SmartRefreshLayout.this);
				}
			}
		});
	}

	public void c(boolean enabled) {
	}

	public void b(boolean enabled) {
		enableLoadMore = enabled;
	}

	public void a(h listener) {
		this.listener = listener;
	}

	public void d() {
		loading = false;
	}
}
