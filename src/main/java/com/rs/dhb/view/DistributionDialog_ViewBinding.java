/*
 * Assigns DistributionDialog's bound view fields from a source view and routes clicks on the add
 * button and the parent layout to target.onClick through debouncing listeners. The one-argument
 * constructor uses the dialog window's decor view as the source, so the content view must be set
 * before binding. unbind nulls the same fields, removes both listeners and may run only once.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DistributionDialog_ViewBinding implements Unbinder {

	private DistributionDialog target;

	/**
	 * Both clickable views are kept here so unbind can remove their listeners.
	 */
	private View distributionAddTvView;

	private View distributionParentRlView;

	@UiThread

	public DistributionDialog_ViewBinding(DistributionDialog target) {

		this(target, target.getWindow().getDecorView());

	}

	@UiThread

	public DistributionDialog_ViewBinding(final DistributionDialog target, View source) {

		this.target = target;

		View view;

		target.distributionTitleTv = Utils.findRequiredViewAsType(source, R.id.distribution_title_tv, "field 'distributionTitleTv'", TextView.class);

		view = Utils.findRequiredView(source, R.id.distribution_add_tv, "field 'distributionAddTv' and method 'onClick'");

		target.distributionAddTv = Utils.castView(view, R.id.distribution_add_tv, "field 'distributionAddTv'", SkinTextView.class);

		distributionAddTvView = view;

		// ButterKnife's debouncing listener drops rapid repeat clicks, so one quick double tap
		// does not send two addCart requests.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override

			public void doClick(View clickedView) {

				target.onClick(clickedView);

			}

		});

		target.distributionListView = Utils.findRequiredViewAsType(source, R.id.distribution_list, "field 'distributionListView'", ListView.class);

		target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");

		target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);

		// The parent layout is looked up only for its click, with no field on the target.
		view = Utils.findRequiredView(source, R.id.distribution_parent_rl, "method 'onClick'");

		distributionParentRlView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override

			public void doClick(View clickedView) {

				target.onClick(clickedView);

			}

		});

	}

	@Override

	@CallSuper

	public void unbind() {

		DistributionDialog target = this.target;

		// Clearing target first makes a second unbind call throw here instead of nulling fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.distributionTitleTv = null;

		target.distributionAddTv = null;

		target.distributionListView = null;

		target.emptyView = null;

		target.refreshSrl = null;

		distributionAddTvView.setOnClickListener(null);

		distributionAddTvView = null;

		distributionParentRlView.setOnClickListener(null);

		distributionParentRlView = null;

	}

}
