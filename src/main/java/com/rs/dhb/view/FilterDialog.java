/*
 * Goods filter dialog that is built from server screening data and an optional map of earlier
 * choices, and that reports the new choices through a callback. onCreate runs loadData first,
 * because it prepares the tag items, the tag name-to-id map and the brand and collaborator lists
 * with an "all" entry at index 0, and initViews then indexes these lists. One window holds a main
 * panel and a list panel, and switchMode toggles between them, with OptionAdapter listing brands,
 * collaborators or goods types. Picking a row stores its index and returns to the main panel. The
 * OK button gathers the indices, tag and topic flags and prices into a map, and Reset clears them.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppContextHolder;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.InputCallback;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rsung.dhbplugin.text.StringUtil;
import com.rsung.dhbplugin.view.DecimalInputFilter;
import com.rsung.dhbplugin.view.RealHeightGridView;
import com.rsung.dhbplugin.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品筛选对话框
 */
public class FilterDialog extends Dialog {

	// 主页面
	public static final int MODE_MAIN = 1;
	// 品牌
	public static final int MODE_BRAND = 2;
	// 合作商
	public static final int MODE_COLLABORATOR = 3;
	// 商品类型
	public static final int MODE_TAG = 4;

	/**
	 * 选中的品牌位置
	 */
	private int brandIndex = 0;

	/**
	 * 选中的合作商位置
	 */
	private int collaboratorIndex = 0;

	/**
	 * 选中的商品类型位置
	 */
	private int goodsTypeIndex = 0;

	/**
	 * Earlier choices. The keys read are id, topic_id, price1, price2, brand, collaborator_id and
	 * type. When the map is null, no choice is restored.
	 */
	private Map<String, String> selectedParams;
	// 按钮布局上次在屏幕上的Y值
	private int lastScreenY;
	/**
	 * 合作商
	 */
	private List<ScreeningItemResult.Collaborator> collaborators;

	/**
	 * 品牌
	 */
	private List<ScreeningItemResult.ScreenBrand> brands;

	/**
	 * 商品类型
	 */
	private List<ScreeningItemResult.ScreeningTag> goodsTypes;

	SkinTextView brandText;
	SkinTextView collaboratorText;
	SkinTextView goodsTypeText;
	LinearLayout buttonLayout;
	RelativeLayout contentLayout;
	ListView listView;

	// 筛选条件数据
	private ScreeningItemResult.ScreeningData screeningData;
	/**
	 * One entry per server tag, in server order, with the tag name stored under key "ItemText".
	 * The checked flags drive how TagAdapter draws each tag.
	 */
	private List<TagItem> tagItems = new ArrayList<>();
	/**
	 * The map is keyed by name, so two tags sharing a name keep only the later id.
	 */
	private Map<String, String> tagIdMap; // 标签名称与id的map
	private List<ScreeningItemResult.Topic> topics; // 主题列表
	private String topicId; // 选中的主题id
	private TagAdapter tagAdapter; // 标签适配器
	private TopicAdapter topicAdapter; // 主题适配器
	private InputCallback resultCallback;
	/**
	 * Set while TagAdapter draws a checked tag and when a tag is clicked. OK reads its text and
	 * maps it back to an id through tagIdMap.
	 */
	TextView selectedTagView;
	EditText priceMinInput;
	EditText priceMaxInput;

	ImageView backButton;

	/**
	 * The constructor only stores its inputs. Views exist only after onCreate runs.
	 */
	public FilterDialog(Context context, int theme,
                        ScreeningItemResult.ScreeningData screeningData, Map<String, String> selectedParams, InputCallback callback) {
		super(context, theme);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		this.screeningData = screeningData;
		this.resultCallback = callback;
		this.selectedParams = selectedParams;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog2_filter);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		// Must run before initViews, because initViews calls switchMode(MODE_MAIN), which reads
		// brands.get(brandIndex).
		loadData();
		initViews();
	}

	private void loadData() {
		tagIdMap = new HashMap<>();
		// Builds tagItems and tagIdMap in the same pass, so every displayed tag name has an id to
		// look up on OK.
		for (ScreeningItemResult.ScreeningTag tag : screeningData.getTags()) {
			Map<String, String> data = new HashMap<>();
			data.put("ItemText", tag.getTags_name());

			TagItem tagItem = new TagItem();
			tagItem.setChecked(false);
			tagItem.setData(data);
			tagItems.add(tagItem);

			tagIdMap.put(tag.getTags_name(), tag.getTags_id());
		}
		// No topic list reads as an empty one, so the topic grid and Reset have a list to walk.
		topics = screeningData.getTopic() != null ? screeningData.getTopic() : new ArrayList<ScreeningItemResult.Topic>();
		if (selectedParams != null) {
			topicId = selectedParams.get("topic_id");
		}
		brands = screeningData.getBrand();
		// The "all" entry carries id "0000" and sits at index 0. Because of that, the default and
		// reset value brandIndex 0 means all brands and OK then sends brand "0000".
		ScreeningItemResult.ScreenBrand allBrand = new ScreeningItemResult.ScreenBrand();
		allBrand.setBrand_id("0000");
		allBrand.setBrand_name(AppContextHolder.context.getString(R.string.quanbu_jps));
		brands.add(0,allBrand);
		// collaborators stays null when the server sent none. initViews then hides the
		// collaborator row, and OK leaves out the collaborator keys.
		if (screeningData.getCollaborator() != null && screeningData.getCollaborator().size() != 0) {
			collaborators = screeningData.getCollaborator();
			ScreeningItemResult.Collaborator allCollaborator = new ScreeningItemResult.Collaborator();
			allCollaborator.setCollaborator_id("0000");
			allCollaborator.setCollaborator_name(AppContextHolder.context.getString(R.string.quanbu_jps));
			collaborators.add(0, allCollaborator);
		}
		// Goods types get no "all" entry here, so goodsTypeIndex 0 selects whatever item the
		// server sent first. An empty list is kept as null, the same "none" signal as collaborators.
		goodsTypes = screeningData.getGoodsTypes();
		if (goodsTypes != null && goodsTypes.size() == 0) {
			goodsTypes = null;
		}
	}

	/**
	 * In list mode the main panel is made INVISIBLE, which keeps its space, and the option list
	 * and back button are shown.
	 */
	private void setListMode(boolean show) {
		if (show) {
			buttonLayout.setVisibility(View.INVISIBLE);
			contentLayout.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
		} else {
			buttonLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
		}
	}

	/**
	 * MODE_MAIN relabels the three rows from the current indices. A label is grey when it equals
	 * the "all" string and in the logo colour otherwise. The other modes open the list with a new
	 * OptionAdapter for that mode.
	 */
	private void switchMode(int mode) {
		if (mode == MODE_MAIN) {
			setListMode(false);
			brandText.setText(brands.get(brandIndex).getBrand_name());
			if (AppContextHolder.context.getString(R.string.quanbu_jps).equals(brandText.getText().toString())) {
				brandText.setSkinTextColor(R.color.skin_gray9);
			}else {
				brandText.setSkinTextColor(R.color.skin_logo);
			}
			if (collaborators != null){
				collaboratorText.setText(collaborators.get(collaboratorIndex).getCollaborator_name());
				if (AppContextHolder.context.getString(R.string.quanbu_jps).equals(collaboratorText.getText().toString())) {
					collaboratorText.setSkinTextColor(R.color.skin_gray9);
				}else {
					collaboratorText.setSkinTextColor(R.color.skin_logo);
				}
			}
			if (goodsTypes != null){
				goodsTypeText.setText(goodsTypes.get(goodsTypeIndex).getTags_name());
				if (AppContextHolder.context.getString(R.string.quanbu_jps).equals(goodsTypeText.getText().toString())) {
					goodsTypeText.setSkinTextColor(R.color.skin_gray9);
				}else {
					goodsTypeText.setSkinTextColor(R.color.skin_logo);
				}
			}
		} else if (mode == MODE_BRAND) {
			setListMode(true);
			listView.setAdapter(new OptionAdapter(mode));
		} else if (mode == MODE_COLLABORATOR) {
			setListMode(true);
			listView.setAdapter(new OptionAdapter(mode));
		} else if (mode == MODE_TAG) {
			setListMode(true);
			listView.setAdapter(new OptionAdapter(mode));
		}
	}

	private void initViews() {
		// 初始化控件
		brandText = findViewById(R.id.dialog2_pp_stv);
		collaboratorText = findViewById(R.id.dialog2_yls_stv);
		goodsTypeText = findViewById(R.id.id_dialog_goods_type_tv);
		buttonLayout = findViewById(R.id.dialog2_btn_layout);
		contentLayout = findViewById(R.id.dialog2_xml1);
		listView = findViewById(R.id.dialog2_pp_listv);
		backButton = findViewById(R.id.back);

		// Fills the labels with index 0 before any earlier choice is restored. The restore steps
		// below call this again after they change an index.
		switchMode(MODE_MAIN);

		RelativeLayout brandLayout = findViewById(R.id.dialog2_pp);
		brandLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMode(MODE_BRAND);
			}
		});
		//商品类型
		RelativeLayout goodsTypeLayout = findViewById(R.id.id_dialog_goods_type_rl);
		goodsTypeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switchMode(MODE_TAG);
			}
		});
		RelativeLayout collaboratorLayout = findViewById(R.id.dialog2_yls);
		collaboratorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMode(MODE_COLLABORATOR);
			}
		});

		TextView collaboratorLine = findViewById(R.id.dialog2_line44);

		// Hiding this row means MODE_COLLABORATOR is never opened while collaborators is null.
		if (collaborators == null || collaborators.size() == 0) {
			collaboratorLayout.setVisibility(View.GONE);
			collaboratorLine.setVisibility(View.GONE);
		}

		if (topics == null || topics.size() == 0) {
			findViewById(R.id.dialog2_line5).setVisibility(View.GONE);
			findViewById(R.id.topic).setVisibility(View.GONE);
			findViewById(R.id.dialog2_filter2).setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMode(MODE_MAIN);
			}
		});
		// 查找dialog控件
		final RealHeightGridView tagGrid = findViewById(R.id.dialog2_filter1);
		final GridView topicGrid = findViewById(R.id.dialog2_filter2);
		Button reset = findViewById(R.id.dialog2_btn_cancel);
		SkinTextView ok = findViewById(R.id.dialog2_btn_ok);
		// 绑定事件
		reset.setOnClickListener(new FilterClickListener());
		ok.setOnClickListener(new FilterClickListener());

		priceMinInput = findViewById(R.id.dialog2_price1);
		priceMinInput.setFilters(new InputFilter[] { new DecimalInputFilter(2, 100000000) });
		priceMaxInput = findViewById(R.id.dialog2_price2);
		priceMaxInput.setFilters(new InputFilter[] { new DecimalInputFilter(2, 100000000) });

		findViewById(R.id.dialog2_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 监听buttonLayout在屏幕上的Y轴位置变化
		buttonLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int[] location = new int[2];
				buttonLayout.getLocationOnScreen(location);

				if (lastScreenY == 0) {
					lastScreenY = location[1];
				}

				if (lastScreenY > location[1]) { // 当前位置高于上次位置，键盘弹出
					Logger.t("tag").d(AppContextHolder.context.getString(R.string.jianpandan_slz));
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout
							.getLayoutParams();
					layoutParams.setMargins(0, -100, 0, 0);
					contentLayout.requestLayout(); // 上移内容布局
					lastScreenY = location[1]; // 刷新上次的屏幕Y位置
				} else if (lastScreenY < location[1]) { // 当前位置低于上次位置，键盘收起
					Logger.t("tag").d(AppContextHolder.context.getString(R.string.jianpanshou_hqs));
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout
							.getLayoutParams();
					layoutParams.setMargins(0, 0, 0, 0);
					contentLayout.requestLayout(); // 恢复内容布局
					lastScreenY = location[1];
				}
			}
		});

		// 如果有初始标签选择情况
		if (selectedParams != null) {
			// Checks only the first tag whose id matches the stored id.
			if (selectedParams.get("id") != null) {
				for (int i = 0; i < tagItems.size(); i++) {
					TagItem tagItem = tagItems.get(i);
					if (tagIdMap.get(tagItem.getData().get("ItemText")).equals(selectedParams.get("id"))) {
						tagItems.get(i).setChecked(true);
						break;
					}
				}
			}

			if (topicId != null) {
				for (int i = 0; i < topics.size(); i++) {
					ScreeningItemResult.Topic topic = topics.get(i);
					if (topicId.equals(topic.getTopic_id())) {
						topics.get(i).setShow(true);
						break;
					}
				}
			}

			// These defaults apply only when a params map was passed: a minimum of "0" and an
			// empty maximum.
			if (selectedParams.get("price1") != null) {
				priceMinInput.setText(selectedParams.get("price1"));
			}else{
				priceMinInput.setText("0");
			}
			if (selectedParams.get("price2") != null) {
				priceMaxInput.setText(selectedParams.get("price2"));
			}else{
				priceMaxInput.setText("");
			}

			// 如果有设置选择的品牌
			String brandID = selectedParams.get("brand");
			// Finds the brand by id. When nothing matches, brandIndex stays 0, the "all" entry.
			if (brandID != null) {
				int i = 0;
				for (ScreeningItemResult.ScreenBrand brand : brands) {
					if (brand.getBrand_id().equals(brandID)) {
						brandIndex = i;
						switchMode(MODE_MAIN);
						break;
					}
					i++;
				}
			}

			// 如果有设置选择的合作商
			String collaboratorId = selectedParams.get("collaborator_id");
			if (collaboratorId != null&&collaborators!=null) {
				int i = 0;
				for (ScreeningItemResult.Collaborator collaborator : collaborators) {
					if (collaborator.getCollaborator_id().equals(collaboratorId)) {
						collaboratorIndex = i;
						switchMode(MODE_MAIN);
						break;
					}
					i++;
				}
			}

			//如果有商品类型

			String type = selectedParams.get("type");
			// Tags with an empty id are skipped but still counted, so i stays equal to the list
			// position.
			if (!TextUtils.isEmpty(type) && goodsTypes != null) {
				int i = 0;
				for (ScreeningItemResult.ScreeningTag tag : goodsTypes) {
					if (!TextUtils.isEmpty(tag.getTags_id())) {
						if (tag.getTags_id().equals(type)) {
							goodsTypeIndex = i;
							switchMode(MODE_MAIN);
							break;
						}
					}
					i++;
				}
			}
		}

		// The adapters are attached after the restore steps, so the first draw already shows the
		// restored tag and topic checks, and TagAdapter sets selectedTagView while drawing them.
		tagAdapter = new TagAdapter(getContext(), tagItems);
		tagGrid.setAdapter(tagAdapter);
		tagGrid.setOnItemClickListener(new TagClickListener());

		topicAdapter = new TopicAdapter(getContext(), topics);
		topicGrid.setAdapter(topicAdapter);
		topicGrid.setOnItemClickListener(new TopicClickListener());

		// 如果品牌为空或关闭则不显示品牌选择
		if (DhbApplication.config != null && DhbApplication.config.getGoods_set() != null
				&& (StringUtil.isEmpty(DhbApplication.config.getGoods_set().getGoods_brand()) || "F".equals(DhbApplication.config.getGoods_set()
				.getGoods_brand()))) {
			brandLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置窗口动画
	 */
	public void setWindowAnimation(int resId) {
		// Puts the window at the top-left and applies the given animation. The attributes are
		// re-applied without changes.
		final Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);

		dialogWindow.setWindowAnimations(resId);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * 重载dismiss
	 */
	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * 设置窗口位置
	 */
	public void setWindowPosition(int x, int y) {
		// The x and y offsets count from the top-left gravity set here. This method always uses
		// the dialog_anim animation.
		final Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);

		dialogWindow.setWindowAnimations(R.style.dialog_anim);
		lp.x = x;
		lp.y = y;

		dialogWindow.setAttributes(lp);
	}

	// 筛选对话框的重置与确定按钮
	private class FilterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Reset returns brand and collaborator to "all" and the goods type to the first item.
			// It also clears the tag and topic checks and empties both price fields, rather than
			// setting the minimum to "0".
			case R.id.dialog2_btn_cancel:
				brandIndex = 0;
				collaboratorIndex = 0;
				goodsTypeIndex = 0;
				switchMode(MODE_MAIN);

				for (TagItem tagItem: tagItems) {
					tagItem.setChecked(false);
				}
				tagAdapter.notifyDataSetChanged();


				for (ScreeningItemResult.Topic topic:topics) {
					topic.setShow(false);
				}
				topicId = null;
				tagAdapter.notifyDataSetChanged();
				topicAdapter.notifyDataSetChanged();
				selectedTagView = null;
				priceMinInput.setText("");
				priceMaxInput.setText("");
				break;
			case R.id.dialog2_btn_ok:
				// 获取所有选中的内容
				Map<String, String> results = new HashMap<String, String>();
				// The id key is added only when a tag view was selected. The view's text is mapped
				// back to an id.
				if (selectedTagView != null) {
					String tagName = selectedTagView.getText().toString();
					String tagId = tagIdMap.get(tagName);
					Logger.t("tag--->").d(tagName + "---" + tagId);
					results.put("id", tagId);
				}
				if (priceMinInput.getText() != null) {
					String price1 = priceMinInput.getText().toString();
					Logger.t("price1--->").d(price1);
					results.put("price1", price1);
				}
				if (priceMaxInput.getText() != null) {
					String price2 = priceMaxInput.getText().toString();
					Logger.t("price2--->").d(price2);
					results.put("price2", price2);
				}

				// An empty field counts as 0, but the range check below runs only when both fields
				// are filled. For example, a minimum of 50 and a maximum of 20 shows a toast, and
				// the dialog stays open with no callback. A minimum of 20 with an empty maximum
				// passes.
				float price1 = 0, price2 = 0;

				if (!StringUtil.isEmpty(results.get("price1"))) {
					price1 = Float.valueOf(results.get("price1"));
				}

				if (!StringUtil.isEmpty(results.get("price2"))) {
					price2 = Float.valueOf(results.get("price2"));
				}

				if (!StringUtil.isEmpty(results.get("price1")) && !StringUtil.isEmpty(results.get("price2"))
						&& price1 > price2) {
					ToastUtil.show(getContext(), AppContextHolder.context.getString(R.string.zuixiaozhi_cbm));
					return;
				}
				ScreeningItemResult.ScreenBrand brand = brands.get(brandIndex);
				String brandName = brand.getBrand_name();
				String brandID = brand.getBrand_id();
				Logger.t("brand--->").d(brandName + "---" + brandID);
				results.put("brand", brandID);
				// topic_id is put even when no topic is chosen, in which case its value is null.
				results.put("topic_id",topicId);
				if (collaborators != null) {
					ScreeningItemResult.Collaborator collaborator = collaborators.get(collaboratorIndex);
					if(collaborator!=null){
						String collaboratorName = collaborator.getCollaborator_name();
						results.put("collaborator_id", collaborator.getCollaborator_id());
						results.put("collaborator_name",collaboratorName);
					}
				}
				if (goodsTypes != null) {
					results.put("type", goodsTypes.get(goodsTypeIndex).getTags_id());
				}

				// Result code 300 carries keys id, price1, price2, brand, topic_id, plus
				// collaborator_id and collaborator_name when collaborators exist and type when goods
				// types exist.
				resultCallback.callBack(300, results);
				// Dismisses only after the callback has received the results.
				dismiss();
				break;
			}
		}
	}

	/**
	 * One adapter class serves three lists, and the mode chosen at construction picks the list.
	 * Each row shows the entry at the current index in the logo colour and the other entries in
	 * grey.
	 */
	private class OptionAdapter extends BaseAdapter {

		int mode;

		public OptionAdapter(int mode) {
			this.mode = mode;
		}

		@Override
		public int getCount() {
			if (mode == MODE_BRAND) {
				return brands.size();
			} else if (mode == MODE_COLLABORATOR) {
				// This mode is opened only from the collaborator row, which initViews hides when
				// collaborators is null.
				return collaborators.size();
			} else {
				return goodsTypes == null ? 0 : goodsTypes.size();
			}
		}

		@Override
		public Object getItem(int position) {
			if (mode == MODE_BRAND) {
				return brands.get(position);
			} else if (mode == MODE_COLLABORATOR) {
				return collaborators.get(position);
			} else {
				return goodsTypes.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			OptionHolder holder;
			View view;
			if (convertView == null) {
				holder = new OptionHolder();
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.dpp_lv_layout, null);
				holder.textView = view.findViewById(R.id.pp_lv_tv);
				view.setTag(holder);
			} else {
				holder = (OptionHolder) convertView.getTag();
				view = convertView;
			}

			if (mode == MODE_BRAND) {
				if (brands != null && brands.size() > 0) {
					ScreeningItemResult.ScreenBrand brand = brands.get(position);
					holder.textView.setText(brand.getBrand_name());
					if (position == brandIndex) {
						holder.textView.setSkinTextColor(R.color.skin_logo);
					}else {
						holder.textView.setSkinTextColor(R.color.skin_text_gray2);
					}
				}else {
					if (position == 0) {
						holder.textView.setSkinTextColor(R.color.skin_logo);
					}else {
						holder.textView.setSkinTextColor(R.color.skin_text_gray2);
					}
				}
			} else if (mode == MODE_COLLABORATOR) {
				if (collaborators != null && collaborators.size() > 0) {
					ScreeningItemResult.Collaborator collaborator = collaborators.get(position);
					holder.textView.setText(collaborator.getCollaborator_name());
					if (position == collaboratorIndex) {
						holder.textView.setSkinTextColor(R.color.skin_logo);
					}else {
						holder.textView.setSkinTextColor(R.color.skin_text_gray2);
					}
				}else {
					if (position == 0) {
						holder.textView.setSkinTextColor(R.color.skin_logo);
					}else {
						holder.textView.setSkinTextColor(R.color.skin_text_gray2);
					}
				}
			}else if (mode == MODE_TAG) {
				if (goodsTypes != null && goodsTypes.size() > 0) {
					ScreeningItemResult.ScreeningTag tag = goodsTypes.get(position);
					holder.textView.setText(tag.getTags_name());
					if (position == goodsTypeIndex) {
						holder.textView.setSkinTextColor(R.color.skin_logo);
					}else {
						holder.textView.setSkinTextColor(R.color.skin_text_gray2);
					}
				}
			}

			// A tap stores the position as the index for this mode. switchMode(MODE_MAIN) then
			// relabels the main panel and hides the list.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mode == MODE_BRAND) {
						brandIndex = position;
					} else if (mode == MODE_COLLABORATOR) {
						collaboratorIndex = position;
					} else if (mode == MODE_TAG) {
						goodsTypeIndex = position;
					}
					switchMode(MODE_MAIN);
				}
			});

			return view;
		}

		class OptionHolder {
			SkinTextView textView;
		}
	}

	/**
	 * One tag cell: a checked flag, plus a map holding the tag name under "ItemText".
	 */
	private class TagItem {
		private boolean checked;
		private Map<String, ?> data;

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		public Map<String, ?> getData() {
			return data;
		}

		public void setData(Map<String, ?> data) {
			this.data = data;
		}
	}

	private class TagAdapter extends BaseAdapter {
		private Context context;
		private List<TagItem> tagItems;

		public TagAdapter(Context context, List<TagItem> tagItems) {
			this.context = context;
			this.tagItems = tagItems;
		}

		@Override
		public int getCount() {
			return tagItems.size();
		}

		@Override
		public Object getItem(int position) {
			return tagItems.get(position).getData().get("ItemText");
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new cell on every call, ignoring convertView. A checked item is drawn
		 * selected in the logo colour and becomes selectedTagView, so selectedTagView follows the
		 * last checked cell drawn.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TagItem tagItem = tagItems.get(position);
			String name = tagItems.get(position).getData().get("ItemText").toString();
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.button_filte2r, null);
			SkinTextView textView = convertView.findViewById(R.id.btn_filter);
			textView.setText(name);
			if (tagItem.checked) {
				textView.setSelected(true);
				textView.setSkinTextColor(R.color.skin_logo);
				selectedTagView = textView;
			} else {
				textView.setSelected(false);
				textView.setTextColor(Color.parseColor("#222222"));
			}
			return convertView;
		}
	}

	private class TopicAdapter extends BaseAdapter {
		private Context context;
		private List<ScreeningItemResult.Topic> topics;

		public TopicAdapter(Context context, List<ScreeningItemResult.Topic> topics) {
			this.context = context;
			this.topics = topics;
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			ScreeningItemResult.Topic topic = topics.get(position);
			String name = topics.get(position).getTopic_name();
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.button_filte2r, parent, false);
			SkinTextView textView = convertView.findViewById(R.id.btn_filter);
			textView.setText(name);
			if (topic.isShow()) {
				textView.setSelected(true);
				textView.setSkinTextColor(R.color.skin_logo);
			} else {
				textView.setSelected(false);
				textView.setTextColor(Color.parseColor("#222222"));
			}
			return convertView;
		}
	}

	private class TagClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
			// Takes the cell root's first child as the tag text view. Choice is single: every flag
			// is cleared before the tapped one is checked.
			RelativeLayout relativeLayout = (RelativeLayout) view;
			selectedTagView = (TextView) relativeLayout.getChildAt(0);

			for (TagItem tagItem : tagItems) {
				tagItem.setChecked(false);
			}
			tagItems.get(position).setChecked(true);
			tagAdapter.notifyDataSetChanged();
		}
	}

	private class TopicClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
			// Single choice: stores the tapped topic's id and sets only its flag. A topic can be
			// cleared only through Reset.
			topicId = topics.get(pos).getTopic_id();
			for (ScreeningItemResult.Topic topic : topics) {
				topic.setShow(false);
			}
			topics.get(pos).setShow(true);
			topicAdapter.notifyDataSetChanged();
		}
	}
}
