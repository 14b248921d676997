/*
 * Shows one order's details. onCreate reads the order, enterprise and store ids from the starting
 * intent, registers a receiver for three order actions, binds the views and starts a load thread.
 * Once order is set, fillData copies its fields into text views and rebuilds the product rows,
 * while updateOrderStatus uses the state code to choose which address bar and which footer action
 * bar to inflate; each bar wires its button to a helper listener class. The shop-phone icon counts
 * the non-empty store phones and either opens a full-screen dialog listing them or shows a toast.
 */
package com.cynotor.zhibaiwei.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.api.SelectionState;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.MediaInfo;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.my.ui.refresh.PullToRefreshScrollView;

public class OrderDetailActivity extends BaseActivity implements OnClickListener {

	PullToRefreshScrollView refreshLayout;
	private RelativeLayout backButton;
	/**
	 * Holds the per-state address bar; its children are removed and replaced on every status
	 * update.
	 */
	private RelativeLayout bottomBar; // 底部的地址栏
	private ImageView shopPhoneButton; // 商家电话
	private TextView statusText;
	private TextView orderNumberText;
	private TextView createTimeText;
	private TextView payTimeText;
	private TextView payTypeText;
	private TextView receiverText;
	private TextView phoneText;
	private TextView addressText;
	private TextView remarkText;
	private TextView shopNameText;
	private TextView goodsAmountText;
	private TextView discountText;
	private TextView payableText;
	private LinearLayout productContainer;
	/**
	 * Holds the per-state footer with the total and action button; like bottomBar it is cleared
	 * before each new footer is added.
	 */
	private LinearLayout actionContainer; // 底部操作栏
	String orderId;
	String enterpriseId;
	String storeId;
	/**
	 * Null until a load fills it; onClick guards against that, but fillData and the footer
	 * builders read it without a check.
	 */
	MediaInfo order;
	private SelectionState orderState;
	private TextView[] productNameViews;
	private TextView[] productPriceViews;
	private TextView[] productCountViews;
	private OrderDetailReceiver statusReceiver;
	AlertDialog cancelDialog;
	private LinearLayout discountLayout; // 优惠的layout
	/**
	 * Number of non-empty store phones, recounted by onClick on each tap; showShopPhoneDialog
	 * sizes its list array from it.
	 */
	int shopPhoneCount;

	/**
	 * 显示商家电话列表对话框
	 */
	@SuppressLint("InflateParams")
	final void showShopPhoneDialog() {

		// show() is called right after create() so the dialog's window exists before its size is
		// set to full screen and its content is replaced.
		final AlertDialog shopPhoneDialog = new AlertDialog.Builder(this)
				.create();
		shopPhoneDialog.show();

		Window window = shopPhoneDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		shopPhoneDialog.getWindow().setAttributes(lp);
		View view = View.inflate(OrderDetailActivity.this,
				R.layout.shop_phone_list, null);
		ListView shopPhoneList = (ListView) view
				.findViewById(R.id.shop_phone_list_listview);

		TextView cancelBtn = (TextView) view.findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shopPhoneDialog.dismiss();

			}
		});

		// The array must be exactly as long as the count of non-empty phones. If the count were
		// larger, the tail would hold nulls; if smaller, the fill loop would run past the end.
		String[] items = new String[shopPhoneCount];

		// 只保留非空的电话，依次放入列表
		int index = 0;
		for (int i = 0; i < order.getStorePhones().length; i++) {
			if (!TextUtils.isEmpty(order.getStorePhones()[i])) {
				items[index++] = "商家电话：" + order.getStorePhones()[i];
			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				OrderDetailActivity.this, R.layout.shop_phone_list_item,
				R.id.shop_phone_num, items);
		shopPhoneList.setAdapter(adapter);

		shopPhoneList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The same filtered list is rebuilt here so that the clicked position maps to the
				// same phone shown in the adapter, without the display prefix.
				List<String> phones = new ArrayList<>();

				for (int i = 0; i < order.getStorePhones().length; i++) {
					if (!TextUtils.isEmpty(order.getStorePhones()[i])) {
						phones.add(order.getStorePhones()[i]);
					}
				}
				String phone = phones.get(position);

				// Only 12-character numbers get a hyphen after the fourth character, e.g.
				// "123456789012" becomes "1234-56789012"; others are dialled as stored.
				if (phone != null && phone.length() == 12) {
					phone = phone.substring(0, 4) + "-" + phone.substring(4);
				}
				Uri uri = Uri.parse("tel:" + phone);
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call, then the dialog is closed.
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				OrderDetailActivity.this.startActivity(intent);
				shopPhoneDialog.dismiss();
			}
		});

		// The inflated layout replaces the window's content, so the dialog shows only the phone
		// list and its cancel button.
		window.setContentView(view);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.shop_call_phone_img: // 商家电话
			// The count is taken fresh on each tap because showShopPhoneDialog sizes its list from
			// it. Before the order is loaded it stays 0.
			shopPhoneCount = 0;
			for (int i = 0; order != null && i < order.getStorePhones().length; i++) {
				if (!TextUtils.isEmpty(order.getStorePhones()[i])) {
					shopPhoneCount++;
				}
			}
			if (shopPhoneCount > 0) {
				showShopPhoneDialog();
			} else {
				ToastUtil.showToast(getApplicationContext(), "抱歉，暂时没有商家电话！");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 刷新数据
	 */
	final void refreshData() {
		// Loading runs on a separate thread started on each call; this method itself returns at
		// once and changes no fields.
		new OrderDetailLoadThread(this).start();
	}

	/**
	 * Footer for state 1: shows the total pay price, and its button gets
	 * OrderDetailButtonClickListener.
	 */
	private void showPendingPaymentFooter() {
		actionContainer.removeAllViews();
		View bar = View.inflate(OrderDetailActivity.this,
				R.layout.order_state_bottom_bar6, null);
		TextView totalText = (TextView) bar.findViewById(R.id.tx_price);
		Button payButton = (Button) bar.findViewById(R.id.i_do);
		totalText.setText("合计：¥ " + order.getTotalPayPrice());
		payButton.setOnClickListener(new OrderDetailButtonClickListener(this));
		actionContainer.addView(bar);

	}

	/**
	 * 展示 待发货的状态
	 */
	private void showPendingDeliveryFooter() {
		actionContainer.removeAllViews();
		View bar = View.inflate(OrderDetailActivity.this,
				R.layout.order_state_footer4, null);
		TextView totalText = (TextView) bar.findViewById(R.id.tx_price);
		Button refundButton = (Button) bar.findViewById(R.id.i_do);
		totalText.setText("合计：¥ " + order.getTotalPayPrice());
		refundButton
				.setOnClickListener(new OrderDetailPhoneCountClickListener(this));
		actionContainer.addView(bar);

	}

	/**
	 * 展示 取消状态
	 */
	private void showCancelledBottomBar() {
		// Cancelled bar has only two text views, so getStateTimes must hold at most two entries
		// here or the loop indexes past the array.
		bottomBar.removeAllViews();
		View bar = View.inflate(OrderDetailActivity.this,
				R.layout.order_state_bottom_bar1, null);
		TextView[] addressViews = new TextView[] {
				(TextView) bar.findViewById(R.id.user_name),
				(TextView) bar.findViewById(R.id.user_address) };
		for (int i = 0; i < orderState.getStateTimes().length; i++) {
			addressViews[i].setText(orderState.getStateTimes()[i]);
		}
		Button buyAgainButton = (Button) bar.findViewById(R.id.i_do);
		buyAgainButton
				.setOnClickListener(new OrderDetailGoodsClassClickListener(this));
		bottomBar.addView(bar);
	}

	/**
	 * Used for states 8 to 11; fills up to four address fields and wires the button to
	 * OrderDetailGoodsListClickListener.
	 */
	private void showDoneBottomBar() {
		bottomBar.removeAllViews();
		View bar = View.inflate(OrderDetailActivity.this,
				R.layout.order_state_bottom_bar5, null);
		fillAddressViews(bar);
		Button buyAgainButton = (Button) bar.findViewById(R.id.i_do);
		buyAgainButton
				.setOnClickListener(new OrderDetailGoodsListClickListener(this));
		bottomBar.addView(bar);
	}

	/**
	 * Takes an already inflated layout so states 1 to 6 can share the fill and wiring while
	 * choosing different layouts.
	 */
	private void showBottomBar(View bar) {
		bottomBar.removeAllViews();
		fillAddressViews(bar);
		Button stateButton = (Button) bar.findViewById(R.id.i_do);
		stateButton
				.setOnClickListener(new OrderDetailActionClickListener(this));
		bottomBar.addView(bar);
	}

	/**
	 * Copies getStateTimes entries in order into name, address and the two express-price views.
	 * More than four entries would overflow the array, and fewer leave the rest at layout
	 * defaults.
	 */
	private void fillAddressViews(View bar) {
		TextView[] addressViews = new TextView[] {
				(TextView) bar.findViewById(R.id.user_name),
				(TextView) bar.findViewById(R.id.user_address),
				(TextView) bar.findViewById(R.id.price_express_textview),
				(TextView) bar.findViewById(R.id.price_express) };
		for (int i = 0; i < orderState.getStateTimes().length; i++) {
			addressViews[i].setText(orderState.getStateTimes()[i]);
		}
	}

	/**
	 * 展示 已取消、已付款、货到付款的状态
	 *
	 * @param state
	 */
	private void showPaymentStatusFooter(int state) {
		// Callers pass 0, 2 or 3. Only 2, 3 and 4 set a label, so state 0 leaves the layout's
		// default text on the i_do view.
		actionContainer.removeAllViews();
		View showInfo = View.inflate(OrderDetailActivity.this,
				R.layout.order_state_bottom_bar3, null);
		TextView totalAmountTextview = (TextView) showInfo
				.findViewById(R.id.tx_price);
		TextView stateTextview = (TextView) showInfo
				.findViewById(R.id.i_do);

		String totalAmountStr = "合计：¥" + order.getTotalPayPrice();
		totalAmountTextview.setText(totalAmountStr);

		if (state == 2) {
			stateTextview.setText("已付款");
		} else if (state == 3) {
			stateTextview.setText("货到付款");
		} else if (state == 4) {
			stateTextview.setText("待发货");
		}

		actionContainer.addView(showInfo);
	}

	/**
	 * 展示 待收货的状态
	 */
	private void showShippedFooter() {
		actionContainer.removeAllViews();
		View shippedView = View.inflate(OrderDetailActivity.this,
				R.layout.order_state_footer7, null);
		TextView totalPriceTextview = (TextView) shippedView
				.findViewById(R.id.tx_price);
		Button confirmButton = (Button) shippedView.findViewById(R.id.i_do);
		Button contactBtn = (Button) shippedView
				.findViewById(R.id.contact_the_shop);

		String totalAmountTextStr = "合计：¥" + order.getTotalPayPrice();
		totalPriceTextview.setText(totalAmountTextStr);
		confirmButton.setOnClickListener(new OrderDetailTaskClickListener(
				this));
		contactBtn
				.setOnClickListener(new OrderDetailPhoneCheckClickListener(this));
		actionContainer.addView(shippedView);
	}

	/**
	 * 更新状态和按钮
	 */
	private void updateOrderStatus() {
		// Codes 7 and anything above 11 match no case, so the status text and both bars keep
		// whatever they showed before.
		switch (orderState.getState()) {
		case 0:
			statusText.setText("已取消");
			showCancelledBottomBar();
			// For a cancelled order the footer only shows the total; no click listener is set on
			// it.
			showPaymentStatusFooter(0);
			break;
		case 1:
			statusText.setText("待付款");
			showBottomBar(View.inflate(OrderDetailActivity.this,
					R.layout.order_state_bottom_bar2, null));
			showPendingPaymentFooter();
			break;
		case 2:
			statusText.setText("已付款");
			showBottomBar(View.inflate(OrderDetailActivity.this,
					R.layout.order_state_bottom_bar2, null));
			showPaymentStatusFooter(2);
			break;
		case 3:
			statusText.setText("货到付款"); // 货到付款
			showBottomBar(View.inflate(OrderDetailActivity.this,
					R.layout.order_state_bottom_bar2, null));
			showPaymentStatusFooter(3);
			break;
		case 4:
			statusText.setText("商家接单");
			showBottomBar(View.inflate(OrderDetailActivity.this,
					R.layout.order_state_bottom_bar4, null));
			// States 4 and 5 share the same bar layout and footer; only the status text differs.
			showPendingDeliveryFooter();
			break;
		case 5:
			statusText.setText("待发货");
			showBottomBar(View.inflate(OrderDetailActivity.this,
					R.layout.order_state_bottom_bar4, null));
			showPendingDeliveryFooter();
			break;
		case 6:
			statusText.setText("商家已发货");
			showBottomBar(View.inflate(OrderDetailActivity.this,
					R.layout.order_state_bottom_bar7, null));
			showShippedFooter();
			break;
		case 8:
			statusText.setText("交易完成");
			showDoneBottomBar();
			// 4 keeps the evaluate button visible for completed orders; states 9 to 11 pass 5,
			// which hides it.
			showSummaryFooter(4);
			break;
		case 9: // 已评价
			statusText.setText("已评价");
			showDoneBottomBar();
			showSummaryFooter(5);
			break;
		case 10: // 待确认(客户申请退款)
			statusText.setText("客户申请退款");
			showDoneBottomBar();
			showSummaryFooter(5);
			break;
		case 11: // 商家确认退款
			statusText.setText("商户同意退款");
			showDoneBottomBar();
			showSummaryFooter(5);
			break;
		}
	}

	private void showSummaryFooter(int state) {
		actionContainer.removeAllViews();
		View bottomBar = View.inflate(OrderDetailActivity.this,
				R.layout.order_state_footer5, null);
		TextView totalText = (TextView) bottomBar.findViewById(R.id.tx_price);
		Button evaluateButton = (Button) bottomBar.findViewById(R.id.i_do);

		// Any value other than 4 hides the button, though its listener is still attached.
		if (state != 4) {
			evaluateButton.setVisibility(View.GONE);
		}

		totalText.setText("合计：¥" + order.getTotalPayPrice());

		evaluateButton
				.setOnClickListener(new OrderDetailEvaluateClickListener(this));
		actionContainer.addView(bottomBar);
	}

	private void loadProducts() {
		try {
			// Rebuilds all rows from scratch so a refresh never duplicates products. The view
			// arrays are reallocated to match the new product count.
			productContainer.removeAllViews();
			DebugLog.log("login", "setproductList");
			ProductDetail[] orderProducts = order.getProducts();
			productNameViews = new TextView[orderProducts.length];
			productPriceViews = new TextView[orderProducts.length];
			productCountViews = new TextView[orderProducts.length];

			for (int i = 0; i < orderProducts.length; i++) {
				View layout = View.inflate(this,
						R.layout.in_order_activity10, null);
				productNameViews[i] = (TextView) layout
						.findViewById(R.id.prodruct_name);
				productPriceViews[i] = (TextView) layout
						.findViewById(R.id.price);
				productCountViews[i] = (TextView) layout
						.findViewById(R.id.count);
				// The last row hides its divider so no line trails under the final product.
				if (i == (orderProducts.length - 1)) {
					layout.findViewById(R.id.divider_line)
							.setVisibility(View.GONE);
				}
				productNameViews[i].setText(orderProducts[i].getProductName());
				productPriceViews[i]
						.setText("¥ " + Double.valueOf(orderProducts[i].getCurrentPrice()));
				// The quantity is shown as an int after a "×" sign, e.g. "× 2".
				productCountViews[i].setText("× " + (int) (orderProducts[i].getProductNumber()));
				productContainer.addView(layout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects order to be non-null. orderState is taken from it before updateOrderStatus, which
	 * reads that field.
	 */
	protected void fillData() {
		orderNumberText.setText(order.getOrderId());
		orderState = order.getOrderState();
		updateOrderStatus();
		createTimeText.setText(order.getOrderTime());
		payTimeText.setText(order.getReservationTime());
		String tradeMethodStr = null;
		// A payId outside "1" to "4" leaves the text null, which clears the view; a null payId
		// would throw, since switching on a null String raises NullPointerException.
		switch (order.getPayId()) {
		case "1":
			tradeMethodStr = "支付宝支付";
			break;
		case "2":
			tradeMethodStr = "微信支付";
			break;
		case "3":
			tradeMethodStr = "会员卡支付";
			break;
		case "4":
			tradeMethodStr = "货到付款";
			break;
		}
		payTypeText.setText(tradeMethodStr);
		receiverText.setText(order.getPhone());
		phoneText.setText(order.getWayText());
		addressText.setText(order.getAddressText());
		remarkText.setText(order.getOrderNote());

		shopNameText.setText(order.getStoreName());
		goodsAmountText.setText("¥ " + (order.getTotalPrice()));

		// A zero discount still shows the row; only a negative value hides it.
		if (Double.valueOf(order.getPreferentialPrice()) >= 0) {
			discountText.setText("¥ " + (order.getPreferentialPrice()));
			discountLayout.setVisibility(View.VISIBLE);
		} else {
			discountLayout.setVisibility(View.GONE);
		}

		payableText.setText("¥ " + (order.getTotalFreight()));

		loadProducts();
	}

	protected void goToPayOrder() {
		Intent intent = new Intent(OrderDetailActivity.this,
				PayOrderActivity.class);
		intent.putExtra("enterpriseId", enterpriseId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("orderId", orderId);
		// True only for payId "4", the value fillData labels as cash on delivery.
		intent.putExtra("ispayondelivery", order.getPayId().equals("4"));
		intent.putExtra("stroreName", order.getStoreName());
		intent.putExtra("totalPayPrice", order.getTotalPayPrice());
		startActivity(intent);
	}

	protected void showCancelDialog() {
		// Kept in a field rather than a local, unlike the phone dialog; its buttons are wired to
		// helper listeners built from this activity.
		cancelDialog = new AlertDialog.Builder(this).create();
		cancelDialog.show();
		Window window = cancelDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		cancelDialog.getWindow().setAttributes(lp);

		View view = View.inflate(this, R.layout.cancel_order_dialog, null);
		TextView okBtn = (TextView) view.findViewById(R.id.ok_cancel_btn);
		TextView cancelBtn = (TextView) view.findViewById(R.id.cancel_cancel_btn);

		cancelBtn.setOnClickListener(new OrderDetailDismissClickListener(this));
		okBtn.setOnClickListener(new OrderDetailConfirmClickListener(this));

		window.setContentView(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when both the request and result codes equal 0x115; other results are
		// ignored.
		if (requestCode == 0x115 && resultCode == 0x115) {
			refreshData();
		}
	}


	private void bindListeners() {

		// The activity's own onClick handles both the back layout and the shop-phone icon by view
		// id.
		backButton.setOnClickListener(this);
		shopPhoneButton.setOnClickListener(this);
		refreshLayout
				.setOnRefreshListener(new OrderDetailRefreshListener(this));

	}

	/**
	 * Must run after setContentView and before bindListeners, since both read views from the
	 * inflated layout and listeners are set on these fields.
	 */
	private void bindViews() {

		refreshLayout = (PullToRefreshScrollView) this
				.findViewById(R.id.order_state_detail_refresh_layout);
		backButton = (RelativeLayout) this.findViewById(R.id.back_layout);
		bottomBar = (RelativeLayout) this
				.findViewById(R.id.bottom_line_all_info);
		statusText = (TextView) this.findViewById(R.id.order_status);
		orderNumberText = (TextView) this.findViewById(R.id.order_id);
		createTimeText = (TextView) this.findViewById(R.id.order_date);
		payTimeText = (TextView) this.findViewById(R.id.order_time);
		payTypeText = (TextView) this.findViewById(R.id.pay_platform);
		receiverText = (TextView) this.findViewById(R.id.pay_user_name);
		phoneText = (TextView) this.findViewById(R.id.sender_phone);
		addressText = (TextView) this.findViewById(R.id.pay_user_address);
		remarkText = (TextView) this.findViewById(R.id.buyer_message);
		shopNameText = (TextView) this.findViewById(R.id.shop_name);
		goodsAmountText = (TextView) this.findViewById(R.id.price);
		discountText = (TextView) this.findViewById(R.id.price_favorable);
		payableText = (TextView) this.findViewById(R.id.order_price2);
		actionContainer = (LinearLayout) this.findViewById(R.id.order_state);
		shopPhoneButton = (ImageView) this
				.findViewById(R.id.shop_call_phone_img);
		discountLayout = (LinearLayout) this
				.findViewById(R.id.order_state_favorable);
		productContainer = (LinearLayout) this
				.findViewById(R.id.product_container);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_state_detail_acitivity);

		Intent parentIntent = this.getIntent();
		orderId = parentIntent.getStringExtra("orderId");
		enterpriseId = parentIntent
				.getStringExtra("enterpriseId");
		storeId = parentIntent.getStringExtra("storeId");

		// These three actions are the only broadcasts the receiver gets. RECEIVER_NOT_EXPORTED
		// limits delivery to broadcasts from this app.
		IntentFilter filter = new IntentFilter();
		filter.addAction("getorderinfo");
		filter.addAction("takedelivery");
		filter.addAction("cancelorder");

		statusReceiver = new OrderDetailReceiver(this);
		registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

		// Views are bound before refreshData so that a completed load finds them in place.
		bindViews();

		bindListeners();

		// 刷新数据
		refreshData();

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; the receiver is unregistered before the
		// superclass tears the activity down.
		unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

}
