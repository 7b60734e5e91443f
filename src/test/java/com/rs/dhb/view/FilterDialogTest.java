/*
 * Each test opens FilterDialog on a fresh Activity with screening JSON and an optional incoming
 * selection. It then acts through clicks and text and checks the map given to the callback, which
 * OK sends with code 300. Brand, collaborator and goods-type rows open a shared list page; tags
 * and topics are grid cells. DhbApplication.config is static, so resetConfig clears it after every
 * test.
 */
package com.rs.dhb.view;

import static com.rs.dhb.view.Ui.click;
import static com.rs.dhb.view.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rsung.dhbplugin.json.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {

	/**
	 * Two options in every list; goodsTypes starts with an empty-id "全部" entry.
	 */
	private static final String DATA = "{tags:[{tags_id:'t1',tags_name:'新品'},{tags_id:'t2',tags_name:'热销'}],"
			+ "topic:[{topic_id:'p1',topic_name:'春节'},{topic_id:'p2',topic_name:'夏日'}],"
			+ "brand:[{brand_id:'b1',brand_name:'品牌甲'},{brand_id:'b2',brand_name:'品牌乙'}],"
			+ "collaborator:[{collaborator_id:'c1',collaborator_name:'合作商甲'}],"
			+ "goodsTypes:[{tags_id:'',tags_name:'全部'},{tags_id:'g1',tags_name:'普通商品'}]}";
	/**
	 * Only the goods-type list has an entry; used to check that rows without data are hidden.
	 */
	private static final String BARE = "{tags:[],topic:[],collaborator:[],brand:[],goodsTypes:[{tags_id:'',tags_name:'全部'}]}";

	/**
	 * Last values from the callback; result stays null until an OK succeeds.
	 */
	private int code;
	private Map<String, String> result;

	@After
	public void resetConfig() {
		DhbApplication.config = null;
	}

	@SuppressWarnings("unchecked")
	private FilterDialog open(String json, Map<String, String> selected) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FilterDialog dialog = new FilterDialog(activity, 0,
				JsonParser.parse(json, ScreeningItemResult.ScreeningData.class), selected, (code, result) -> {
					this.code = code;
					this.result = (Map<String, String>) result;
				});
		dialog.show();
		// Runs pending layout so grid cells exist before the tests reach for them.
		idle();
		return dialog;
	}

	/** Opens a row's list page and taps the item at position. */
	private static void pick(FilterDialog dialog, int rowId, int position) {
		// The list page must be visible after the row tap and gone again after the pick.
		click(dialog.findViewById(rowId));
		ListView list = dialog.findViewById(R.id.dialog2_pp_listv);
		assertEquals(View.VISIBLE, list.getVisibility());
		click(list.getChildAt(position));
		assertEquals(View.GONE, list.getVisibility());
	}

	private static void tapCell(FilterDialog dialog, int gridId, int position) {
		GridView grid = dialog.findViewById(gridId);
		// Fires the grid's item listener as a tap would; position also serves as the id.
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	private static String text(FilterDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Pairs arguments as key, value; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void picksEveryFilterThenOkReturnsTheResultAndCloses() {
		FilterDialog dialog = open(DATA, null);
		assertEquals("全部", text(dialog, R.id.dialog2_pp_stv));

		// Position 2 selects 品牌乙, the second brand, so the brand list page has one entry ahead of
		// the data.
		pick(dialog, R.id.dialog2_pp, 2);
		assertEquals("品牌乙", text(dialog, R.id.dialog2_pp_stv));
		click(dialog.findViewById(R.id.dialog2_yls));
		// back leaves the list page without a choice, so the collaborator row keeps its default
		// label.
		click(dialog.findViewById(R.id.back));
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog2_pp_listv).getVisibility());
		assertEquals("全部", text(dialog, R.id.dialog2_yls_stv));
		pick(dialog, R.id.dialog2_yls, 1);
		pick(dialog, R.id.id_dialog_goods_type_rl, 1);
		assertEquals("普通商品", text(dialog, R.id.id_dialog_goods_type_tv));
		// Tapping tag 0 then tag 1 leaves only t2 in the result, so tags are single-choice.
		tapCell(dialog, R.id.dialog2_filter1, 0);
		tapCell(dialog, R.id.dialog2_filter1, 1);
		tapCell(dialog, R.id.dialog2_filter2, 0);
		((EditText) dialog.findViewById(R.id.dialog2_price1)).setText("10.5");
		((EditText) dialog.findViewById(R.id.dialog2_price2)).setText("99");

		click(dialog.findViewById(R.id.dialog2_btn_ok));

		assertEquals(300, code);
		// Keys: id for the tag, topic_id for the topic, brand, collaborator id and name, type, and
		// both prices as typed.
		assertEquals(map("id", "t2", "price1", "10.5", "price2", "99", "brand", "b2", "topic_id", "p1",
				"collaborator_id", "c1", "collaborator_name", "合作商甲", "type", "g1"), result);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void minOverMaxKeepsTheDialogOpenAndResetClearsEverything() {
		FilterDialog dialog = open(DATA, null);
		pick(dialog, R.id.dialog2_pp, 1);
		pick(dialog, R.id.dialog2_yls, 1);
		tapCell(dialog, R.id.dialog2_filter1, 0);
		tapCell(dialog, R.id.dialog2_filter2, 1);
		((EditText) dialog.findViewById(R.id.dialog2_price1)).setText("50");
		((EditText) dialog.findViewById(R.id.dialog2_price2)).setText("20");

		// A minimum of 50 over a maximum of 20 is refused with a toast; result stays null and the
		// dialog stays open.
		click(dialog.findViewById(R.id.dialog2_btn_ok));
		assertEquals("最小值不能大于最大值", ShadowToast.getTextOfLatestToast());
		assertNull(result);
		assertTrue(dialog.isShowing());

		// Cancel resets every choice but keeps the dialog open.
		click(dialog.findViewById(R.id.dialog2_btn_cancel));
		assertTrue(dialog.isShowing());
		assertEquals("全部", text(dialog, R.id.dialog2_pp_stv));
		assertEquals("全部", text(dialog, R.id.dialog2_yls_stv));
		assertFalse(((GridView) dialog.findViewById(R.id.dialog2_filter1)).getChildAt(0).findViewById(R.id.btn_filter).isSelected());
		assertFalse(((GridView) dialog.findViewById(R.id.dialog2_filter2)).getChildAt(1).findViewById(R.id.btn_filter).isSelected());
		click(dialog.findViewById(R.id.dialog2_btn_ok));
		// After reset the prices and type are empty, topic_id is present but null, and there is no
		// id key at all.
		Map<String, String> cleared = map("price1", "", "price2", "", "brand", "0000", "topic_id", null,
				"collaborator_id", "0000", "collaborator_name", "全部", "type", "");
		assertEquals(cleared, result);
	}

	@Test
	public void incomingSelectionIsRestoredAndComesBackUntouched() {
		Map<String, String> selected = map("id", "t2", "topic_id", "p2", "price1", "5", "price2", "80", "brand", "b1",
				"collaborator_id", "c1", "collaborator_name", "合作商甲", "type", "g1");
		// A copy is passed, so changes the dialog makes to its own map cannot alter the expected
		// one.
		FilterDialog dialog = open(DATA, new HashMap<>(selected));

		assertEquals("品牌甲", text(dialog, R.id.dialog2_pp_stv));
		assertEquals("合作商甲", text(dialog, R.id.dialog2_yls_stv));
		assertEquals("普通商品", text(dialog, R.id.id_dialog_goods_type_tv));
		assertEquals("5", text(dialog, R.id.dialog2_price1));
		// Tag t2 and topic p2 are the second options, so cell 1 is selected in both grids.
		assertTrue(((GridView) dialog.findViewById(R.id.dialog2_filter1)).getChildAt(1).findViewById(R.id.btn_filter).isSelected());
		assertTrue(((GridView) dialog.findViewById(R.id.dialog2_filter2)).getChildAt(1).findViewById(R.id.btn_filter).isSelected());

		click(dialog.findViewById(R.id.dialog2_btn_ok));
		assertEquals(selected, result);
	}

	@Test
	public void rowsWithoutDataAndTheBrandRowWhenConfigSaysOffAreHidden() {
		DhbApplication.config = JsonParser.parse("{goods_set:{goods_brand:'F'}}", DhbApplication.Config.class);
		FilterDialog dialog = open(BARE, new HashMap<>());

		for (int id : new int[] { R.id.dialog2_pp, R.id.dialog2_yls, R.id.dialog2_line44, R.id.dialog2_line5,
				R.id.topic, R.id.dialog2_filter2 }) {
			assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
		}
		// an incoming selection without prices shows the minimum as "0"
		assertEquals("0", text(dialog, R.id.dialog2_price1));
		click(dialog.findViewById(R.id.dialog2_btn_ok));
		// With an empty collaborator list, collaborator_id and collaborator_name are left out of
		// the result.
		assertEquals(map("price1", "0", "price2", "", "brand", "0000", "topic_id", null, "type", ""), result);

		// With 'T' the brand row shows although BARE's brand list is empty, so its visibility
		// follows the config, not the data.
		DhbApplication.config = JsonParser.parse("{goods_set:{goods_brand:'T'}}", DhbApplication.Config.class);
		assertEquals(View.VISIBLE, open(BARE, null).findViewById(R.id.dialog2_pp).getVisibility());
	}

	@Test
	public void noTopicsAndNoGoodsTypesStillOpenResetAndReturnTheRest() {
		// Without topic and goodsTypes both lists stay null; the incoming topic_id p1 has no
		// matching cell.
		FilterDialog dialog = open("{tags:[],brand:[]}", map("topic_id", "p1"));
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog2_filter2).getVisibility());
		click(dialog.findViewById(R.id.id_dialog_goods_type_rl));
		// The goods-type list page opens empty rather than failing on the null list.
		assertEquals(0, ((ListView) dialog.findViewById(R.id.dialog2_pp_listv)).getAdapter().getCount());
		click(dialog.findViewById(R.id.back));
		click(dialog.findViewById(R.id.dialog2_btn_cancel));
		click(dialog.findViewById(R.id.dialog2_btn_ok));
		// No type key when there are no goods types, and cancel sets the incoming topic_id to
		// null.
		assertEquals(map("price1", "", "price2", "", "brand", "0000", "topic_id", null), result);

		// Cleared so the second dialog's result cannot be confused with the first.
		result = null;
		// An empty goodsTypes list gives the same result as a missing one.
		dialog = open("{tags:[],brand:[],goodsTypes:[]}", null);
		click(dialog.findViewById(R.id.dialog2_btn_ok));
		assertEquals(map("price1", "", "price2", "", "brand", "0000", "topic_id", null), result);
	}

	@Test
	public void priceFieldsRefuseAThirdDecimalAndValuesOverTheMaximum() {
		EditText price = open(DATA, null).findViewById(R.id.dialog2_price1);
		// setText and append both pass through the field's input filter, as typing would.
		price.setText("12.3");
		price.append("4");
		assertEquals("12.34", price.getText().toString());
		price.append("5");
		assertEquals("12.34", price.getText().toString());
		// 100000000 is kept, while appending a digit to give 1000000001 is refused by the maximum.
		price.setText("100000000");
		assertEquals("100000000", price.getText().toString());
		price.append("1");
		assertEquals("100000000", price.getText().toString());
	}
}
