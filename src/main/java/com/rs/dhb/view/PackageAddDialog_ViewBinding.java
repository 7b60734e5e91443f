/*
 * Fills PackageAddDialog's cancel and OK buttons, quantity EditText, tips label and unit label
 * from its window. Both buttons send their debounced clicks to the same onViewClicked, so the
 * dialog tells them apart by the clicked view. The OK button must be a SkinTextView in the layout,
 * or the cast throws while the binding is built.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binding for PackageAddDialog: created by ButterKnife.bind(this) in onCreate, and clears
 * everything it set in unbind.
 */
public class PackageAddDialog_ViewBinding implements Unbinder {

	private PackageAddDialog target;

	private View cancelView;

	private View okView;

	@UiThread

	public PackageAddDialog_ViewBinding(PackageAddDialog target) {

		// Looks views up under the window's decor view, which needs the content view already in
		// place.
		this(target, target.getWindow().getDecorView());

	}

	@UiThread

	public PackageAddDialog_ViewBinding(final PackageAddDialog target, View source) {

		this.target = target;

		View view;

		// One lookup serves both the field and the listener; the description names both so that a
		// missing view reports which members needed it.
		view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'onViewClicked'");

		target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", TextView.class);

		cancelView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override

			public void doClick(View clickedView) {

				target.onViewClicked(clickedView);

			}

		});

		view = Utils.findRequiredView(source, R.id.ok, "field 'mOkBtn' and method 'onViewClicked'");

		target.mOkBtn = Utils.castView(view, R.id.ok, "field 'mOkBtn'", SkinTextView.class);

		okView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override

			public void doClick(View clickedView) {

				target.onViewClicked(clickedView);

			}

		});

		target.mNumInput = Utils.findRequiredViewAsType(source, R.id.num_input, "field 'mNumInput'", EditText.class);

		target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsText'", TextView.class);

		target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitText'", TextView.class);

	}

	@Override

	@CallSuper

	public void unbind() {

		PackageAddDialog target = this.target;

		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mCancelBtn = null;

		target.mOkBtn = null;

		target.mNumInput = null;

		target.mTipsText = null;

		target.mUnitText = null;

		// Listeners are removed through cancelView and okView, since the target's fields were
		// already set to null.
		cancelView.setOnClickListener(null);

		cancelView = null;

		okView.setOnClickListener(null);

		okView = null;

	}

}
