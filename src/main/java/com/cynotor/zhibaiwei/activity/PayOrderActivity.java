/*
 * Drives the payment of one order. onCreate reads the order from the intent, registers the
 * receiver for the checkstand, pay and order-query replies, and starts the checkstand query, whose
 * methods fill payMethods for refreshPayMethods. The card-deduction screen returns a deducted
 * amount and a password or code, which reset payablePrice. submit checks the input and starts the
 * submit thread, and buildPayJson turns the current amounts and choices into the payment list.
 * Alipay payment, account check and order-status query each run on their own thread.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.RsaSigner;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.cynotor.zhibaiwei.model.Setting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 收银台：会员卡抵扣、支付宝或货到付款
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener {
	Handler handler = new PayOrderHandler(this);
	Button submitButton;
	/**
	 * Setting entries from the checkstand reply; refreshPayMethods shows a row for each payId it
	 * knows.
	 */
	ArrayList payMethods;
	ChannelInfo payInfo;
	/**
	 * isPayOnDelivery hides the online choices; useDeduction is set only by the card-deduction
	 * result.
	 */
	boolean isPayOnDelivery, useDeduction;
	/**
	 * totalPrice is the order amount; payablePrice is what is left after the member card takes off
	 * deductedPrice.
	 */
	double totalPrice, payablePrice, deductedPrice;
	// 支付方式："1" 支付宝，"2" 微信
	String enterpriseId, storeId, orderId, orderNo, verifyInput, payType = "", memberCardBalance = "0";
	EditText deductionInput;
	TextView remainingText;
	ImageView secondPayIcon, thirdPayIcon;

	private String storeName;
	/**
	 * Taken from the card entry; it chooses between asking for a password and asking for a code.
	 */
	private boolean cardPayFlag;
	private PayOrderReceiver receiver;
	private EditText secretInput;
	private TextView balanceText;

	/**
	 * 只显示收银台返回的支付方式；会员卡一行带余额
	 */
	void refreshPayMethods() {
		// All three rows are hidden first, so a method missing from the reply stays hidden even if
		// it was shown before.
		findViewById(R.id.pay_order_card_layout).setVisibility(View.GONE);
		findViewById(R.id.pay_order_alipay_layout).setVisibility(View.GONE);
		findViewById(R.id.pay_order_wxpay_layout).setVisibility(View.GONE);
		// payMethods must be set before this runs; unknown payIds are skipped.
		for (Object method : payMethods) {
			Setting setting = (Setting) method;
			if ("1".equals(setting.getPayId())) {
				findViewById(R.id.pay_order_alipay_layout).setVisibility(View.VISIBLE);
			} else if ("2".equals(setting.getPayId())) {
				findViewById(R.id.pay_order_wxpay_layout).setVisibility(View.VISIBLE);
			} else if ("3".equals(setting.getPayId())) {
				// The card row also keeps the balance and flag that are passed on to the deduction
				// screen.
				memberCardBalance = setting.getBalance();
				cardPayFlag = setting.isEnabled();
				balanceText.setText("会员卡余额：¥" + memberCardBalance);
				findViewById(R.id.pay_order_card_layout).setVisibility(View.VISIBLE);
			}
		}
	}

	void queryPayResult() {
		// The check runs on its own thread so the main thread is not blocked.
		new Thread(new AlipayAccountCheckRunnable(this)).start();
	}

	/**
	 * 订单串由 RsaSigner 签名；应用里没有签名私钥
	 */
	void startAlipayPay() {
		// The amount is payablePrice, the part left after any card deduction; e.g. a total of 50
		// with 12.3 deducted sends total_fee="37.7".
		String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + storeName + "\"&total_fee=\""
				+ payablePrice + "\"";
		String sign = RsaSigner.sign(orderInfo, null);
		// The signed order string goes to AlipayPayRunnable on a new thread, so the payment call
		// stays off the main thread.
		new Thread(new AlipayPayRunnable(this, orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"")).start();
	}

	void queryOrderStatus() {
		new PayOrderStatusThread(this).start();
	}

	void openOrderDetail() {
		Intent intent = new Intent(this, OrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("enterpriseId", enterpriseId);
		intent.putExtra("storeId", storeId);
		// an order page that opened this screen is closed, so one page of the order stays
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// finish() closes this screen as well, so going back does not return to the checkout.
		finish();
	}

	// 应用未集成微信支付
	boolean isWxPaySupported() {
		return false;
	}

	void sendWxPayRequest() {
		ToastUtil.showToast(this, "不支持微信支付");
	}

	/**
	 * {"payList":[{"payId","payPrice"}...]}：会员卡抵扣一项，余下金额一项
	 */
	JSONObject buildPayJson() {
		// Example: 10.5 taken from the card, 25.5 left and payType "1" give
		// {"payList":[{"payId":"3","payPrice":10.5},{"payId":"1","payPrice":25.5}]}.
		JSONArray payList = new JSONArray();
		try {
			if (useDeduction) {
				payList.put(new JSONObject().put("payId", "3").put("payPrice", deductedPrice));
			}
			// Cash on delivery always adds a payId "4" entry, even when payablePrice is 0. Online
			// payment adds its entry only when something is left, so a full card deduction sends
			// only the card entry.
			if (isPayOnDelivery) {
				payList.put(new JSONObject().put("payId", "4").put("payPrice", payablePrice));
			} else if (payablePrice > 0) {
				payList.put(new JSONObject().put("payId", payType).put("payPrice", payablePrice));
			}
			return new JSONObject().put("payList", payList);
		} catch (JSONException e) {
			// A JSON error yields an empty object with no payList.
			return new JSONObject();
		}
	}

	String buildPayJsonString() {
		return buildPayJson().toString();
	}

	private void selectPayType(String type) {
		payType = type;
		// At most one of the two icons shows as checked; any other type clears both.
		secondPayIcon.setImageResource("1".equals(type) ? R.drawable.checked : R.drawable.pay_type_unchecked);
		thirdPayIcon.setImageResource("2".equals(type) ? R.drawable.checked : R.drawable.pay_type_unchecked);
	}

	private void submit() {
		// A code typed into this screen is used only when the deduction screen returned none.
		if (useDeduction && TextUtils.isEmpty(verifyInput)) {
			verifyInput = secretInput.getText().toString();
		}
		// Checks run in order: card verification first, then a payment type when money is still
		// owed online.
		if (useDeduction && TextUtils.isEmpty(verifyInput)) {
			ToastUtil.showToast(this, cardPayFlag ? "请输入会员卡密码" : "请输入验证码");
		} else if (!isPayOnDelivery && payablePrice > 0 && TextUtils.isEmpty(payType)) {
			ToastUtil.showToast(this, "请选择支付方式");
		} else {
			// The button is disabled before the thread starts, so a second tap cannot send the
			// order twice.
			submitButton.setClickable(false);
			new PayOrderSubmitThread(this).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_order_back:
			finish();
			break;
		case R.id.pay_order_alipay_layout:
			selectPayType("1");
			break;
		case R.id.pay_order_wxpay_layout:
			selectPayType("2");
			break;
		case R.id.pay_order_send_code:
			new PayOrderSyncThread(this).start();
			break;
		case R.id.pay_order_card_more:
			// The deduction screen gets the balance, flag and total, and its answer is read in
			// onActivityResult under result code 200.
			Intent intent = new Intent(this, MembershipCardDeductionActivity.class);
			intent.putExtra("balance", memberCardBalance);
			intent.putExtra("payFlag", cardPayFlag);
			intent.putExtra("totalPrice", totalPrice);
			startActivityForResult(intent, 200);
			break;
		case R.id.pay_order_submit:
			submit();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 会员卡抵扣页返回 200：抵扣金额与密码或验证码
		if (resultCode == 200 && data != null) {
			useDeduction = data.getBooleanExtra("flag", false);
			deductedPrice = data.getDoubleExtra("flagPrice", 0);
			// Rounded to cents, half up; e.g. 50 - 12.3 gives 37.7, and a deduction equal to the
			// total leaves 0.
			payablePrice = new BigDecimal(totalPrice - deductedPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			verifyInput = data.getStringExtra("payExtra");
			remainingText.setText(String.valueOf(payablePrice));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_activity);
		Intent intent = getIntent();
		enterpriseId = intent.getStringExtra("enterpriseId");
		storeId = intent.getStringExtra("storeId");
		orderId = intent.getStringExtra("orderId");
		isPayOnDelivery = intent.getBooleanExtra("ispayondelivery", false);
		storeName = intent.getStringExtra("stroreName");
		// totalPayPrice must be a decimal string, since Double.parseDouble throws on a missing or
		// malformed value; both amounts start equal until a deduction is applied.
		totalPrice = payablePrice = Double.parseDouble(intent.getStringExtra("totalPayPrice"));
		submitButton = (Button) findViewById(R.id.pay_order_submit);
		deductionInput = (EditText) findViewById(R.id.pay_order_deduction);
		secretInput = (EditText) findViewById(R.id.pay_order_secret);
		remainingText = (TextView) findViewById(R.id.pay_order_remaining);
		balanceText = (TextView) findViewById(R.id.pay_order_balance);
		secondPayIcon = (ImageView) findViewById(R.id.pay_order_alipay_icon);
		thirdPayIcon = (ImageView) findViewById(R.id.pay_order_wxpay_icon);
		((TextView) findViewById(R.id.pay_order_store)).setText(storeName);
		((TextView) findViewById(R.id.pay_order_total)).setText("¥" + totalPrice);
		remainingText.setText(String.valueOf(payablePrice));
		// Cash on delivery hides the online choices, and submit then skips the payment-type check.
		findViewById(R.id.pay_order_payment_layout).setVisibility(isPayOnDelivery ? View.GONE : View.VISIBLE);
		int[] clickable = {R.id.pay_order_back, R.id.pay_order_alipay_layout, R.id.pay_order_wxpay_layout,
				R.id.pay_order_send_code, R.id.pay_order_card_more, R.id.pay_order_submit};
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		deductionInput.addTextChangedListener(new DeductionTextWatcher(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("getcheckstand");
		filter.addAction("payorder");
		filter.addAction("orderquery");
		receiver = new PayOrderReceiver(this);
		// Registered before the query thread starts, so the checkstand reply has a receiver when
		// it comes; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		new PayOrderQueryThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate; replies that come after this are not delivered.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
