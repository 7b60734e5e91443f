/*
 * A dialog that shows a title and a body text, with an optional close button. The setters only
 * store values, and onCreate applies them, so they must be called before the dialog is first
 * shown. A plain content string takes precedence over spanned content.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;

public class IntroduceDialog extends Dialog {
	@BindView(R.id.dialog_introduce_title)
	TextView titleTv;
	@BindView(R.id.dialog_introduce_content)
	TextView contentTv;
	/**
	 * Read only once, in bindText during onCreate. Changing them after the dialog is created does
	 * not update the views.
	 */
	private String title;
	private String content;
	private Spanned spannedContent;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSpannedContent(Spanned spannedContent) {
		this.spannedContent = spannedContent;
	}

	public IntroduceDialog(@NonNull Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_introduce);
		if(getWindow() != null){
			// Stretches the dialog to full screen width and sizes its height to fit the content.
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
		ButterKnife.bind(this);
		bindText();
	}

	private void bindText() {
		titleTv.setText(title);
		// The Spanned text is used only when no plain string was set. If neither was set, the body
		// is empty.
		if (content == null) {
			contentTv.setText(spannedContent);
		} else {
			contentTv.setText(content);
		}
	}

	/**
	 * Pins the window to the bottom-start corner and applies the given window animation style.
	 */
	public void setAnimationStyle(int id) {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.START | Gravity.BOTTOM);
		window.setWindowAnimations(id);
		window.setAttributes(wl);
	}

	@OnClick({R.id.dialog_introduce_close})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.dialog_introduce_close:
				dismiss();
				break;
		}
	}
}
