/*
 * Drives PackageAddDialog under Robolectric. open runs before each test: it shows a fresh dialog
 * on a new activity, records every callback as "code:result" in passed, and keeps the quantity
 * field. Tests enter text, trigger ok, the keyboard's done action, Enter, cancel or setTips, idle
 * the main looper, then check passed, the latest toast, view visibility and the soft keyboard.
 */
package com.rs.dhb.view;

import static com.rs.dhb.view.Ui.click;
import static com.rs.dhb.view.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageAddDialogTest {

	private final List<String> passed = new ArrayList<>();
	private PackageAddDialog dialog;
	private EditText input;

	@Before
	public void open() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new PackageAddDialog(activity);
		dialog.setCallback((code, result) -> passed.add(code + ":" + result));
		dialog.show();
		idle();
		input = dialog.findViewById(R.id.num_input);
	}

	/**
	 * The ok button, the done action and the Enter key each add one "0:3". Enter is dispatched as
	 * a down and an up event but must count once, so there are three entries in all, and the
	 * dialog stays open.
	 */
	@Test
	public void okTheKeyboardsDoneAndEnterEachPassANonZeroNumberWithCode0Once() {
		input.setText("3");
		click(dialog.findViewById(R.id.ok));
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle();
		assertEquals(List.of("0:3", "0:3", "0:3"), passed);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void zeroAndNonNumbersShowTheToastAndPassNothing() {
		// "0.00" reads as the number zero and "abc" as no number at all; both must be refused the
		// same way.
		for (String text : new String[] { "0.00", "abc" }) {
			// Clears the last toast so the previous round's message cannot satisfy this round's
			// check.
			ShadowToast.reset();
			input.setText(text);
			click(dialog.findViewById(R.id.ok));
			// The entered text is the assertion message, naming which input failed.
			assertEquals(text, "请输入正确的数量", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(List.of(), passed);
	}

	@Test
	public void cancelClosesAndHidesTheKeyboard() {
		InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so the last check proves that cancel hides it.
		imm.showSoftInput(input, 0);
		click(dialog.findViewById(R.id.cancel));
		assertFalse(dialog.isShowing());
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void aTipShowsUntilTheNextEdit() {
		TextView tips = dialog.findViewById(R.id.tips);
		assertEquals(View.INVISIBLE, tips.getVisibility());
		dialog.setTips("最多 5 件");
		assertEquals(View.VISIBLE, tips.getVisibility());
		assertEquals("最多 5 件", tips.getText().toString());
		// Any edit clears the tip: it is hidden again and its text is empty.
		input.setText("2");
		assertEquals(View.INVISIBLE, tips.getVisibility());
		assertEquals("", tips.getText().toString());
	}
}
