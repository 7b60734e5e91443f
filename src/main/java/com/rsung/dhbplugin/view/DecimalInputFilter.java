/*
 * Builds the text an edit would produce and refuses the whole edit if that text breaks the decimal
 * pattern or exceeds max.
 */
package com.rsung.dhbplugin.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入限制：最多 decimals 位小数，且不大于 max
 */
public class DecimalInputFilter implements InputFilter {

	private final int decimals;
	private final int max;

	public DecimalInputFilter(int decimals, int max) {
		this.decimals = decimals;
		this.max = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// With decimals 2, "12.34" plus a typed "5" yields "12.345", which fails the pattern and
		// is refused.
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		// The empty string matches, so clearing the field is allowed.
		if (!result.matches("(\\d+(\\.\\d{0," + decimals + "})?)?")
				|| (result.length() > 0 && Double.parseDouble(result) > max)) {
			// 拒绝这次修改，保留原内容
			return dest.subSequence(dstart, dend);
		}
		return null;
	}
}
