/*
 * Fills IntroduceDialog's title and content fields from its window and sends taps on the close
 * button through ButterKnife's debouncing listener to the dialog's onclick. If any of these views
 * is missing from the layout, construction throws. unbind runs only once: a second call throws
 * IllegalStateException.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binding for IntroduceDialog: created by ButterKnife.bind(this) in onCreate, and clears
 * everything it set in unbind.
 */
public class IntroduceDialog_ViewBinding implements Unbinder {

	private IntroduceDialog target;

	private View closeView;

	@UiThread

	public IntroduceDialog_ViewBinding(IntroduceDialog target) {

		// Looks views up under the decor view, so the dialog's content view must already be set
		// when this runs.
		this(target, target.getWindow().getDecorView());

	}

	@UiThread

	public IntroduceDialog_ViewBinding(final IntroduceDialog target, View source) {

		this.target = target;

		View view;

		target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_introduce_title, "field 'titleTv'", TextView.class);

		target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_introduce_content, "field 'contentTv'", TextView.class);

		view = Utils.findRequiredView(source, R.id.dialog_introduce_close, "method 'onclick'");

		// Kept so unbind can detach the listener after the target's fields are cleared.
		closeView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override

			public void doClick(View clickedView) {

				target.onclick(clickedView);

			}

		});

	}

	@Override

	@CallSuper

	public void unbind() {

		IntroduceDialog target = this.target;

		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.titleTv = null;

		target.contentTv = null;

		closeView.setOnClickListener(null);

		closeView = null;

	}

}
