/*
 * Checks IntroduceDialog under Robolectric. open builds a fresh activity and dialog, sets the
 * title, the plain content and a spanned content, shows the dialog and idles the main looper so
 * posted work has run before the tests read views. text reads a TextView's text by id, and the
 * tests check the texts, the window's gravity and animation, closing through the close button, and
 * the spanned text used when the plain content is null.
 */
package com.rs.dhb.view;

import static com.rs.dhb.view.Ui.click;
import static com.rs.dhb.view.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.text.SpannedString;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.rs.dhb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroduceDialogTest {

	private IntroduceDialog open(String content) {
		IntroduceDialog dialog = new IntroduceDialog(Robolectric.buildActivity(Activity.class).setup().get(), 0);
		dialog.setTitle("活动说明");
		dialog.setContent(content);
		dialog.setSpannedContent(new SpannedString("富文本说明"));
		dialog.show();
		idle();
		return dialog;
	}

	private static String text(IntroduceDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTitleAndPlainContentAndCloses() {
		IntroduceDialog dialog = open("满100减10");
		assertEquals("活动说明", text(dialog, R.id.dialog_introduce_title));
		assertEquals("满100减10", text(dialog, R.id.dialog_introduce_content));
		// A second dialog opened with an empty string shows that empty string, so only null (the
		// other test) falls back to the spanned text.
		assertEquals("", text(open(""), R.id.dialog_introduce_content));

		// Set after show, so the assertions prove the style reaches the live window's attributes.
		dialog.setAnimationStyle(R.style.dialog_anim);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		assertEquals(Gravity.START | Gravity.BOTTOM, attributes.gravity);
		assertEquals(R.style.dialog_anim, attributes.windowAnimations);

		click(dialog.findViewById(R.id.dialog_introduce_close));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fallsBackToTheSpannedContentWhenNoPlainContentIsSet() {
		assertEquals("富文本说明", text(open(null), R.id.dialog_introduce_content));
	}
}
