/*
 * Runs DistributionDialog against a stub ApiServer on a free port and checks paging, retry, adding
 * to the cart, the unreachable-server toast and CenteredImageSpan's measuring and drawing. setUp
 * points the static C.BaseUrl and AppContextHolder.skey at the stub; tearDown restores the URL and
 * clears the key, so each test gets its own server. The stub records every request as endpoint
 * plus parameters, and the paging tests compare these exactly.
 */
package com.rs.dhb.view;

import static com.rs.dhb.view.Ui.await;
import static com.rs.dhb.view.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppContextHolder;
import com.rs.dhb.config.C;
import com.rs.dhb.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DistributionDialogTest {

	/**
	 * Captured at construction, before setUp overwrites it, so tearDown can put the original URL
	 * back.
	 */
	private final String baseUrl = C.BaseUrl;
	private ApiServer server;
	private Activity activity;
	private int cartAdded;

	@Before
	public void setUp() throws Exception {
		server = new ApiServer(0);
		C.BaseUrl = server.url();
		AppContextHolder.skey = "k1";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		C.BaseUrl = baseUrl;
		AppContextHolder.skey = null;
	}

	/**
	 * Returns only after the first page's rows are laid out, so callers start from a loaded list.
	 */
	private DistributionDialog openWithFirstPage() throws InterruptedException {
		DistributionDialog dialog = new DistributionDialog(activity, () -> cartAdded++);
		dialog.show();
		ListView list = dialog.findViewById(R.id.distribution_list);
		await(() -> list.getChildCount() > 0);
		return dialog;
	}

	/** Scrolls the list to its last row and pulls it up, as a user asks for more. */
	private static void pullUpAtTheEnd(DistributionDialog dialog) {
		ListView list = dialog.findViewById(R.id.distribution_list);
		// Selecting the last row first puts the list at its end before the gesture.
		list.setSelection(list.getAdapter().getCount() - 1);
		Ui.idle();
		View layout = dialog.findViewById(R.id.refresh_srl);
		long t = SystemClock.uptimeMillis();
		// A down at y 300, moves up in 25 px steps to 50, then an up: a 250 px upward drag, all
		// with one timestamp.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int y = 275; y >= 50; y -= 25) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));
		Ui.idle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheFirstPageThenLoadsTheNextAtTheEndUntilAllAreShown() throws InterruptedException {
		DistributionDialog dialog = new DistributionDialog(activity, null);
		dialog.show();
		assertTrue(((TextView) dialog.findViewById(R.id.tips_tv)).getText().toString().endsWith(
				activity.getString(R.string.string_puhuo_tips)));
		ListView list = dialog.findViewById(R.id.distribution_list);
		await(() -> list.getChildCount() > 0);
		// While the dialog shows, the activity window is dimmed to alpha 0.4, and by now the
		// loading dialog must be hidden.
		assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0.001f);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());

		// The title carries the server's total of 12, although only one page of rows is loaded.
		assertEquals("自动铺货（共 12 条）", ((TextView) dialog.findViewById(R.id.distribution_title_tv)).getText().toString());
		assertEquals(ApiServer.PAGE_SIZE, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.tipsView).getVisibility());
		assertEquals("有机纯牛奶", text(first, R.id.goods_name_tv));
		assertEquals("250ml*12盒", text(first, R.id.options_name_tv));
		// "13.50" and "x 2" show the price with two decimals and the quantity after an x.
		assertEquals("13.50", text(first, R.id.whole_price_tv));
		assertEquals("箱", text(first, R.id.unit_name_tv));
		assertEquals("x 2", text(first, R.id.number_tv));
		assertEquals(R.drawable.invalid2,
				shadowOf(((ImageView) first.findViewById(R.id.goods_picture_iv)).getDrawable()).getCreatedFromResId());
		View second = list.getChildAt(1);
		// Only the first row shows tipsView; the second also hides its options text.
		assertEquals(View.GONE, second.findViewById(R.id.tipsView).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.options_name_tv).getVisibility());

		// The first pull loads page 1 and brings the adapter to 12; the second pull must send
		// nothing once all 12 are shown.
		pullUpAtTheEnd(dialog);
		await(() -> list.getAdapter().getCount() == 12);
		pullUpAtTheEnd(dialog);
		// Pages count from 0, and each request carries the skey set in setUp.
		assertEquals(Arrays.asList("AutoDistribution/getClientGoodsList {skey=k1, page=0}",
				"AutoDistribution/getClientGoodsList {skey=k1, page=1}"), server.requests);

		// Tapping the outer layout closes the dialog; the window alpha returns to 1 afterwards, so
		// the test waits for it.
		click(dialog.findViewById(R.id.distribution_parent_rl));
		assertFalse(dialog.isShowing());
		await(() -> activity.getWindow().getAttributes().alpha == 1.0f);
	}

	@Test
	public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
		DistributionDialog dialog = openWithFirstPage();
		ListView list = dialog.findViewById(R.id.distribution_list);
		// Stopping the server makes the page 1 request fail; the replacement listens on its own
		// free port, so C.BaseUrl is pointed at it.
		server.stop();
		pullUpAtTheEnd(dialog);
		server = new ApiServer(0);
		C.BaseUrl = server.url();
		// Pulls repeatedly until the new server sees a request, since the retry is only sent on a
		// later scroll.
		await(() -> {
			pullUpAtTheEnd(dialog);
			return !server.requests.isEmpty();
		});
		await(() -> list.getAdapter().getCount() == 12);
		// The new server records only page 1: the failed page is asked for again, not page 0 and
		// not page 2.
		assertEquals(Arrays.asList("AutoDistribution/getClientGoodsList {skey=k1, page=1}"), server.requests);
	}

	@Test
	public void addPutsTheGoodsInTheCartCallsTheListenerAndCloses() throws InterruptedException {
		DistributionDialog dialog = openWithFirstPage();
		click(dialog.findViewById(R.id.distribution_add_tv));
		await(() -> cartAdded == 1);
		assertFalse(dialog.isShowing());
		// All 12 goods reach the stub cart, although the list had loaded only one page.
		assertEquals(12, server.cart.size());
	}

	@Test
	public void addWithTheServerUnreachableShowsTheToastAndStaysOpen() throws InterruptedException {
		// Stopped before show, so both the list request and the add fail.
		server.stop();
		DistributionDialog dialog = new DistributionDialog(activity, () -> cartAdded++);
		dialog.show();
		click(dialog.findViewById(R.id.distribution_add_tv));
		// The toast appears only once the failed request reports back, so the test waits for it.
		await(() -> "加载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		assertEquals(0, cartAdded);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void centeredImageSpanSizesTheLineToTheImageAndCentresItsDrawing() {
		ColorDrawable image = new ColorDrawable(Color.RED);
		image.setBounds(0, 0, 30, 40);
		CenteredImageSpan span = new CenteredImageSpan(image);
		Paint paint = new Paint();
		paint.setTextSize(32);
		Paint.FontMetricsInt fm = new Paint.FontMetricsInt();

		// The width is the drawable's 30 px; fm is stretched so that ascent to descent spans its
		// 40 px, with top and bottom equal to them.
		assertEquals(30, span.getSize(paint, "A b", 0, 1, fm));
		assertEquals(40, fm.descent - fm.ascent);
		assertEquals(fm.ascent, fm.top);
		assertEquals(fm.descent, fm.bottom);

		Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		span.draw(new Canvas(bitmap), "A b", 0, 1, 5, 10, 50, 70, paint);
		// a 60 px line from 10 to 70 puts the 40 px image at 20..59, from x 5
		assertEquals(Color.RED, bitmap.getPixel(5, 20));
		// 34 is the image's last column (5 + 30 - 1), and 59 its last row.
		assertEquals(Color.RED, bitmap.getPixel(34, 59));
		// Pixels just above, just below and just left of the image stay transparent.
		assertEquals(0, bitmap.getPixel(5, 19));
		assertEquals(0, bitmap.getPixel(5, 60));
		assertEquals(0, bitmap.getPixel(4, 30));
	}
}
