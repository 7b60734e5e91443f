/*
 * Prompts for a number and hands it to a DataCallback when OK is pressed. Keyboard actions go
 * through the same OK path. Text that is not numeric, or equals zero, shows a toast instead. OK
 * does not close the dialog; Cancel does. Any edit clears the tips line that setTips shows, and
 * dismiss hides the soft keyboard first.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppContextHolder;
import com.rs.dhb.base.callback.DataCallback;
import com.rsung.dhbplugin.number.NumberUtil;
import com.rsung.dhbplugin.text.StringUtil;
import com.rsung.dhbplugin.widget.ToastUtil;

public class PackageAddDialog extends Dialog {

    @BindView(R.id.cancel)
    TextView mCancelBtn;
    @BindView(R.id.ok)
    SkinTextView mOkBtn;
    @BindView(R.id.num_input)
    EditText mNumInput;
    @BindView(R.id.tips)
    TextView mTipsText;
    @BindView(R.id.unit)
    TextView mUnitText;

    /**
     * Optional. Without a callback, a valid OK does nothing at all.
     */
    private DataCallback callback;
    private InputMethodManager inputMethodManager;

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public PackageAddDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Input);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_package_add_layout);
        ButterKnife.bind(this);

        // Obtained in onCreate and used by dismiss to hide the keyboard.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        setupListeners();
    }

    private void setupListeners() {
        //软键盘动作触发确定按钮
        mNumInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Next and the unspecified action (e.g. a hardware Enter) all go through the
                // OK button, so keyboard submission passes the same validation. Returning true
                // consumes the event. A hardware Enter also comes back as its key up, which is only
                // consumed, so OK is clicked once.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                        || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    mOkBtn.performClick();
                    return true;
                }
                // Other actions are not consumed and get the default handling.
                return false;
            }
        });
        mNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the tip, so a message from setTips stays only until the user
                // types.
                updateTips(null);
            }
        });
    }

    private void updateTips(String tips) {
        if (StringUtil.isEmpty(tips)) {
            // INVISIBLE rather than GONE keeps the line's space, so showing a tip later does not
            // move the other views.
            mTipsText.setVisibility(View.INVISIBLE);
            mTipsText.setText(null);
        } else {
            mTipsText.setVisibility(View.VISIBLE);
            mTipsText.setText(tips);
        }
    }

    /**
     * mTipsText is bound only in onCreate, so this must be called after the dialog has been
     * created.
     */
    public void setTips(String tips) {
        updateTips(tips);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before closing, while the input still has its window token. With
        // HIDE_NOT_ALWAYS, a keyboard that was shown explicitly stays up.
        inputMethodManager.hideSoftInputFromWindow(mNumInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // For example, an empty field fails the isNumeric check, and "0" passes it but
                // equals zero, so both show the toast. "5" goes through.
                if (!StringUtil.isNumeric(mNumInput.getText().toString()) ||
                        NumberUtil.toNumber(mNumInput.getText().toString()).doubleValue() == 0) {
                    String info = AppContextHolder.context.getString(R.string.qingshuru_z7f);
                    ToastUtil.show(getContext(), info);
                    return;
                }
                if (callback != null) {
                    // Passes the raw text with code 0, not a parsed number. The dialog stays open,
                    // so closing it is up to the caller.
                    callback.callBack(0,mNumInput.getText().toString());
                }
                break;
        }
    }
}
