/*
 * Stand-in for Fresco's SimpleDraweeView: a plain ImageView (Fresco's image pipeline needs native
 * code and its own start-up). setImageURI is ImageView's own.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

	/**
	 * Only the inflation constructor exists here; Fresco's class also has one taking just a
	 * Context.
	 */
	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
