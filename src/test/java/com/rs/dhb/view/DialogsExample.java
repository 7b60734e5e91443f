/*
 * Works against a Robolectric Activity. The filter, quantity and introduction dialogs run from
 * local input, and the distribution dialog talks to the stub ApiServer. Each section shows its
 * dialog, lets the main looper settle through the Ui helpers, performs one action and prints the
 * callback or the visible state. The distribution part overwrites the static C.BaseUrl and
 * AppContextHolder.skey and does not restore them.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppContextHolder;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.stub.ApiServer;
import com.rsung.dhbplugin.json.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example (README): on a plain Activity it opens each dialog with made-up input, does one user
 * action in each and prints what came back. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsExample {

	/**
	 * Reads a TextView's text by id under parent; a missing id or another view type throws.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// Goods filter: tap the first tag, then OK
		ScreeningItemResult.ScreeningData data = JsonParser.parse("{tags:[{tags_id:'t1',tags_name:'新品'}],topic:[],"
				+ "brand:[{brand_id:'b1',brand_name:'品牌甲'}],goodsTypes:[{tags_id:'',tags_name:'全部'}]}",
				ScreeningItemResult.ScreeningData.class);
		// No incoming selection is passed, so every row starts at its default.
		FilterDialog filter = new FilterDialog(activity, 0, data, null,
				(code, result) -> System.out.println("filter: " + code + " " + result));
		filter.show();
		Ui.idle();
		GridView tags = filter.findViewById(R.id.dialog2_filter1);
		// performItemClick needs the cell's view to exist, which the preceding idle ensures by
		// running layout.
		tags.performItemClick(tags.getChildAt(0), 0, 0);
		Ui.click(filter.findViewById(R.id.dialog2_btn_ok));

		// Quantity input: type 5, then OK
		PackageAddDialog quantity = new PackageAddDialog(activity);
		quantity.setCallback((code, result) -> System.out.println("quantity: " + code + " " + result));
		quantity.show();
		Ui.idle();
		((EditText) quantity.findViewById(R.id.num_input)).setText("5");
		Ui.click(quantity.findViewById(R.id.ok));
		quantity.dismiss();

		// Introduction: read it, then close
		IntroduceDialog introduce = new IntroduceDialog(activity, 0);
		introduce.setTitle("活动说明");
		introduce.setContent("满100减10");
		introduce.show();
		Ui.idle();
		View decor = introduce.getWindow().getDecorView();
		System.out.println("introduce: " + text(decor, R.id.dialog_introduce_title) + " / "
				+ text(decor, R.id.dialog_introduce_content));
		Ui.click(introduce.findViewById(R.id.dialog_introduce_close));
		System.out.println("introduce still open: " + introduce.isShowing());

		// Auto-distribution against the stub API server on a free loopback port: the list, then Add
		ApiServer server = new ApiServer(0);
		// Port 0 asks for any free port; the URL is set before show, which issues the first list
		// request.
		C.BaseUrl = server.url();
		AppContextHolder.skey = "example";
		boolean[] added = { false };
		// The one-element array lets the lambda set a flag that the later await and print can
		// read.
		DistributionDialog distribution = new DistributionDialog(activity, () -> added[0] = true);
		distribution.show();
		ListView list = distribution.findViewById(R.id.distribution_list);
		// Rows appear only after the background request returns, so the example waits instead of
		// idling once.
		Ui.await(() -> list.getChildCount() > 0);
		System.out.println(text(distribution.getWindow().getDecorView(), R.id.distribution_title_tv));
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println("  " + text(row, R.id.goods_name_tv) + " " + text(row, R.id.options_name_tv) + " "
					+ text(row, R.id.whole_price_tv) + "/" + text(row, R.id.unit_name_tv) + " " + text(row, R.id.number_tv));
		}
		Ui.click(distribution.findViewById(R.id.distribution_add_tv));
		Ui.await(() -> added[0]);
		System.out.println("cart listener fired: " + added[0]);
		// Stops the stub; C.BaseUrl and skey keep the example's values afterwards.
		server.stop();
	}
}
