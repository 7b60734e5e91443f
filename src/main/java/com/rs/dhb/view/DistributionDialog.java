/*
 * A full-screen dialog that pages through a goods list from the server's "AutoDistribution" action
 * and lets the user add them to the cart in one request. onCreate binds the views and sets the
 * tips text, and 300 ms later requests page 0 with a loading overlay. Each pull-up raises
 * pageIndex and requests the next page. Every successful page is appended to goodsList and stores
 * the server's total, and showGoods decides from these two whether more can load. Showing and
 * dismissing fade the host activity's window alpha between 1.0 and 0.4.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppContextHolder;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.DistributionGoodsItemResult;
import com.rs.dhb.goods.model.DistributionGoodsResult;
import com.rs.dhb.network.api.ApiClient;
import com.rs.dhb.utils.NumberFormatter;
import com.rsung.dhbplugin.json.JsonParser;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtil;
import com.rsung.dhbplugin.view.LoadingHelper;
import com.rsung.dhbplugin.widget.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 补货商品弹窗
 * */
public class DistributionDialog extends Dialog {

	/**
	 * These bound views are package-private, not private, because DistributionDialog_ViewBinding
	 * assigns them directly. They stay null until ButterKnife.bind runs in onCreate.
	 */
	@BindView(R.id.distribution_list)
	ListView distributionListView;
	@BindView(R.id.distribution_add_tv)
	SkinTextView distributionAddTv;
	@BindView(R.id.distribution_title_tv)
	TextView distributionTitleTv;
	@BindView(R.id.refresh_srl)
	SmartRefreshLayout refreshSrl;
	@BindView(R.id.emptyView)
	View emptyView;

	private Activity activity;
	/**
	 * Sent as the "page" value and starts at 0. It is raised before each load-more request, and
	 * the failure callback lowers it again.
	 */
	private int pageIndex;
	/**
	 * Item total reported by the last successful response. It is compared with goodsList.size() to
	 * decide whether load-more stays enabled.
	 */
	private int totalCount;

	private CommonAdapter goodsAdapter;
	/**
	 * Holds the items of every page loaded so far. The adapter is built on this same list, so
	 * appending to it and notifying the adapter shows the new rows.
	 */
	private ArrayList<DistributionGoodsItemResult> goodsList = new ArrayList<>();
	/**
	 * Created without a looper argument, so it posts to the looper of the thread that constructs
	 * the dialog.
	 */
	private Handler handler = new Handler();
	private OnCartAddedListener listener;

	public DistributionDialog(@NonNull Activity activity, OnCartAddedListener listener) {
		super(activity, R.style.Dialog_Fullscreen);
		this.activity = activity;
		this.listener = listener;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_distribution_goods);
		ButterKnife.bind(this);

		initView();

		// Only this first request shows the loading overlay; pages loaded later through load-more
		// do not.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadGoods(true);
			}
		}, 300);
	}

	private void initView() {
		initTips();

		// Pull-to-refresh is turned off, so only onLoadMore ever fires and the empty onRefresh is
		// never reached.
		refreshSrl.setEnableRefresh(false);
		refreshSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {

			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Raised before the request, so the first pull asks for page 1 after the initial
				// page 0.
				pageIndex++;

				loadGoods(false);
			}
		});
	}

	/**
	 * The "c" and "a" values select the server action, and "val" carries the session skey and the
	 * page number as a string.
	 */
	private void loadGoods(boolean showLoading){
		if (showLoading) {
			LoadingHelper.show(activity, AppContextHolder.context.getString(R.string.jiazaizhong_kh6));
		}

		String url = C.BaseUrl;
		Map valMap = new HashMap();
		valMap.put("skey", AppContextHolder.skey);
		valMap.put("page", pageIndex+"");
		Map<String, Object> paramsMap = new HashMap();
		paramsMap.put("c", "AutoDistribution");
		paramsMap.put("a", "getClientGoodsList");
		paramsMap.put("val", valMap);

		ApiClient.request(activity, new NetworkCallback() {
			@Override
			public void networkSuccess(int retCode, Object resultObj) {
				// Called first on both callback paths, so the load-more footer stops even when
				// parsing fails.
				finishLoadMore();

				// A parse exception is caught and printed. A null result or null data is skipped.
				// In each of these cases goodsList stays as it was.
				try {
					DistributionGoodsResult goodsResult = JsonParser.parse(resultObj.toString(), DistributionGoodsResult.class);
					if (goodsResult != null && goodsResult.getData() != null) {
						ArrayList<DistributionGoodsItemResult> list = goodsResult.getData().getListsData();
						// Stored before showGoods runs, because showGoods reads it for the title
						// and for the load-more check.
						totalCount = goodsResult.getData().getCount();
						showGoods(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void networkFailure(int retCode, Object resultObj) {
				finishLoadMore();
				// The page that failed is asked for again on the next pull, which increments first.
				pageIndex--;
			}
		}, url, 2044, paramsMap);
	}

	/**
	 * 获取占位商品列表
	 * */
	private ArrayList<DistributionGoodsItemResult> createPlaceholderGoods(){
		ArrayList<DistributionGoodsItemResult> list = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			list.add(new DistributionGoodsItemResult());
		}

		return list;
	}

	private void initTips(){
		// Fills the tips_tv in the dialog's own layout. The first list row fills its own tips_tv
		// in convert.
		TextView tipView = findViewById(R.id.tips_tv);
		setTipsText(tipView);
	}

	private void setTipsText(TextView tipView){
		tipView.setText(buildTipsText(activity.getResources().getString(R.string.string_puhuo_tips)));
	}

	private SpannableString buildTipsText(String title) {
		// The "A" is only a placeholder that the icon span covers from index 0 to 1, and the space
		// separates the icon from the title. For example, title "T" becomes "A T" with the icon
		// drawn over the "A". The drawable is sized to 35 by 35 pixels.
		SpannableString ss = new SpannableString("A " + title);
		Drawable d = activity.getResources().getDrawable(R.drawable.ic_tips);
		d.setBounds(0, 0, 35, 35);
		CenteredImageSpan span = new CenteredImageSpan(d);
		ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private void showGoods(ArrayList<DistributionGoodsItemResult> list){
		// Appends rather than replaces, so each page adds to the rows already shown.
		goodsList.addAll(list);

		if (goodsAdapter == null) {
			// Built only on the first successful page. Because of this, the empty view and the
			// title's count are also set only once, with the totalCount of that first response.
			goodsAdapter = new CommonAdapter<DistributionGoodsItemResult>(activity, R.layout.item_distribution_goods, goodsList) {
				@Override
				protected void convert(ViewHolder holder, DistributionGoodsItemResult res, int position) {
					View tipsView = holder.getView(R.id.tipsView);
					// Only row 0 shows the tips header. Rows are recycled, so every other position
					// has to hide it explicitly.
					if (position == 0) {
						tipsView.setVisibility(View.VISIBLE);

						TextView tipView = holder.getView(R.id.tips_tv);
						setTipsText(tipView);
					} else {
						tipsView.setVisibility(View.GONE);
					}

					String picUrl = res.getGoods_picture();
					SimpleDraweeView goodImage = holder.getView(R.id.goods_picture_iv);
					// An empty picture URL falls back to the local invalid2 image, which also
					// replaces a recycled row's old picture.
					if (!StringUtil.isEmpty(picUrl)) {
						goodImage.setImageURI(Uri.parse(picUrl));
					} else {
						goodImage.setImageResource(R.drawable.invalid2);
					}

					holder.setText(R.id.goods_name_tv, res.getGoods_name());

					TextView optionsNameView = holder.getView(R.id.options_name_tv);
					String optionsName = res.getSku_name();
					// The options line is hidden when there is no SKU name, for the same reason of
					// recycled rows.
					if (!StringUtil.isEmpty(optionsName)) {
						optionsNameView.setText(optionsName);
						optionsNameView.setVisibility(View.VISIBLE);
					} else {
						optionsNameView.setVisibility(View.GONE);
					}

					holder.setText(R.id.whole_price_tv, NumberFormatter.formatPrice(res.getWhole_price()));
					holder.setText(R.id.unit_name_tv, res.getUnit_name());
					holder.setText(R.id.number_tv, "x "+NumberFormatter.formatNumber(res.getNumber()));
				}
			};
			distributionListView.setAdapter(goodsAdapter);
			distributionListView.setEmptyView(emptyView);

			distributionTitleTv.setText("自动铺货（共 "+ totalCount + " 条）");
		} else {
			goodsAdapter.notifyDataSetChanged();
		}

		// For example, with totalCount 25, holding 20 items keeps load-more on, and holding 25
		// turns it off.
		if (goodsList.size() < totalCount) {
			refreshSrl.setEnableLoadMore(true);
		} else {
			refreshSrl.setEnableLoadMore(false);
		}
	}

	/**
	 * 设置背景透明度
	 * */
	private void animateWindowAlpha(float from, float to){
		// Changes the host activity's window, not the dialog's. Over 200 ms, each animation frame
		// writes the alpha into the window's LayoutParams and sets them back so the change takes
		// effect.
		final Window window = activity.getWindow();
		ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				WindowManager.LayoutParams params = window.getAttributes();
				float value = (float) animation.getAnimatedValue();
				params.alpha = value;
				window.setAttributes(params);
			}
		});
		animator.start();
	}

	@Override
	public void show() {
		super.show();

		animateWindowAlpha(1.0f, 0.4f);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// Dialog.cancel also goes through dismiss, so closing with the back key or a tap outside
		// restores the alpha too.
		animateWindowAlpha(0.4f, 1.0f);
	}

	@OnClick({R.id.distribution_parent_rl, R.id.distribution_add_tv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.distribution_parent_rl:
				dismiss();
				break;
			case R.id.distribution_add_tv:
				addToCart();
				break;
		}
	}

	private void finishLoadMore(){
		refreshSrl.finishLoadMore();
	}

	/**
	 * 添加铺货商品至购物车
	 * */
	private void addToCart(){
		// The request carries only skey and no item ids or page, so what it adds does not depend
		// on which pages were loaded here.
		LoadingHelper.show(activity, AppContextHolder.context.getString(R.string.jiazaizhong_kh6));

		String url = C.BaseUrl;
		Map valMap = new HashMap();
		valMap.put("skey", AppContextHolder.skey);
		Map<String, Object> paramsMap = new HashMap();
		paramsMap.put("c", "AutoDistribution");
		paramsMap.put("a", "addCart");
		paramsMap.put("val", valMap);

		ApiClient.request(activity, new NetworkCallback() {
			@Override
			public void networkSuccess(int retCode, Object resultObj) {
				// The listener is told before the dialog closes. If the request fails, only a
				// toast appears and the dialog stays open.
				if (listener != null) {
					listener.onCartAdded();
				}

				dismiss();
			}

			@Override
			public void networkFailure(int retCode, Object resultObj) {
				ToastUtil.show(activity, AppContextHolder.context.getString(R.string.jiazaishi_mo3));
			}
		}, url, 2045, paramsMap);
	}

	/**
	 * Lets the caller react after the server accepts the addCart request.
	 */
	public interface OnCartAddedListener {
		void onCartAdded();
	}
}
