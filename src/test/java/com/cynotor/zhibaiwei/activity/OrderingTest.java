/*
 * Drives cart confirmation, payment and the order detail screen against MallServer, logged in as
 * one account before each test. Cart rows are built from getgdsdetail replies and added to
 * TApplication.instance.items, which is the cart the confirmation screen submits and empties.
 * checkout asks the server for the amount due before opening payment, and state reads an order's
 * state code from the server, so each test checks the server's view of the order. Orders in later
 * stages come from the placeOrder, shippedOrder and finishedOrder helpers.
 */
package com.cynotor.zhibaiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ProductJson;
import com.cynotor.zhibaiwei.model.ProductDetail;

import mallsrv.MallServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderingTest extends AppTestCase {
	@Before
	public void logInFirst() throws Exception {
		logIn("13300000001", "secret1");
	}

	/** A cart row as the store's screens make it. */
	private ProductDetail cartRow(String productId, int number) throws Exception {
		// Copies the name, prices, class and unit from the server's product reply, with unit
		// factor 1 and the given quantity, then adds the same object to the app's cart.
		JSONObject p = ask(new JSONObject().put("action", "getgdsdetail").put("enterpriseId", "100").put("storeId", "200").put("productId", productId));
		ProductDetail row = new ProductDetail();
		row.setEnterpriseId("100");
		row.setStoreId("200");
		row.setProductId(productId);
		row.setProductName(p.optString("productName"));
		row.setCurrentPrice(p.optString("currentPrice"));
		row.setOriginalPrice(p.optString("originalPrice"));
		row.setClsNo(p.optString("clsNo"));
		row.setUnitFactor(1);
		row.setUnitNo(p.optString("unitNo"));
		row.setProductNumber(number);
		TApplication.instance.items.add(row);
		return row;
	}

	private PayIndentActivity confirmation() throws Exception {
		// The default order is two of product "1005".
		return confirmation(cartRow("1005", 2));
	}

	private PayIndentActivity confirmation(ProductDetail... rows) {
		// The rows are copied into an ArrayList and passed as the Serializable extra "list",
		// together with enterprise "100" and store "200".
		ArrayList list = new ArrayList(Arrays.asList(rows));
		PayIndentActivity screen = launch(PayIndentActivity.class, new Intent().putExtra("enterpriseId", "100").putExtra("storeId", "200").putExtra("list", list));
		idleUntil(() -> screen.payData != null);
		return screen;
	}

	private OrderDetailActivity detail(String orderId) {
		OrderDetailActivity screen = launch(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId).putExtra("enterpriseId", "100").putExtra("storeId", "200"));
		idleUntil(() -> screen.order != null);
		return screen;
	}

	private PayOrderActivity checkout(String orderId, boolean onDelivery) throws Exception {
		// The payment screen is given the total the server reports, so the amounts it derives
		// start from the order's real price.
		String due = ask(new JSONObject().put("action", "getorderinfo").put("orderId", orderId).put("enterpriseId", "100").put("storeId", "200")).optString("totalPayPrice");
		PayOrderActivity screen = launch(PayOrderActivity.class, new Intent().putExtra("orderId", orderId).putExtra("enterpriseId", "100")
				.putExtra("storeId", "200").putExtra("ispayondelivery", onDelivery).putExtra("totalPayPrice", due).putExtra("stroreName", "鲜果时光"));
		idleUntil(() -> screen.payMethods != null);
		return screen;
	}

	private int state(String orderId) throws Exception {
		// Reads the order's state code directly from the server instead of from any screen.
		return server.orderState(orderId);
	}

	private static void type(android.app.Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void theConfirmationShowsGoodsPricesAndTheDefaultAddress() throws Exception {
		saveAddress();
		PayIndentActivity screen = confirmation(cartRow("1006", 2), cartRow("1004", 1));
		assertEquals("张三", text(screen, R.id.pay_indent_address_name_text));
		assertEquals("13800000000", text(screen, R.id.pay_indent_address_phone_text));
		LinearLayout goods = (LinearLayout) screen.findViewById(R.id.user_indent_container);
		// One view per cart row, in cart order, each showing its quantity as "× n".
		assertEquals(2, goods.getChildCount());
		assertEquals("× 2", text(goods.getChildAt(0).findViewById(R.id.user_indent_item_num)));
		assertEquals("× 1", text(goods.getChildAt(1).findViewById(R.id.user_indent_item_num)));
		// under 30 yuan the store's freight is due; no discount
		assertEquals("¥ 5.00", text(screen, R.id.pay_indent_freight_text));
		assertEquals("¥ 0.00", text(screen, R.id.pay_indent_discount_text));
		assertEquals("尽快送达", text(screen, R.id.pay_indent_paytype_text));
		assertEquals("商家配送", text(screen, R.id.pay_indent_delivery_text));
		// Only the currency prefix is checked for the payable amount.
		assertTrue(text(screen, R.id.pay_indent_payable_text).startsWith("¥ "));
	}

	@Test
	public void anotherAddressPickedReplacesTheShownOne() throws Exception {
		saveAddress();
		// A second address is saved after the first, so it sits at position 1 of the book.
		ask(new JSONObject().put("action", "saveaddress").put("realName", "李四").put("sex", false).put("addressName", "外滩")
				.put("addressDetail", "2号").put("phone", "13900000000").put("storeLatitude", "31.24").put("storeLongitude", "121.49"));
		PayIndentActivity screen = confirmation();
		screen.findViewById(R.id.pay_indent_address_layout).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		CommonAddressActivity book = launch(CommonAddressActivity.class, pick);
		idleUntil(() -> book.addresses != null);
		((ListView) book.findViewById(R.id.common_address_list)).performItemClick(null, 1, 1);
		assertTrue(book.isFinishing());
		// The book's result code and intent are handed to the confirmation screen by hand, which
		// stands for the return from the picker.
		shadowOf(screen).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		assertEquals("李四", text(screen, R.id.pay_indent_address_name_text));
	}

	@Test
	public void submittingEmptiesTheCartAndOpensPayment() throws Exception {
		saveAddress();
		PayIndentActivity screen = confirmation();
		// Submitting must start payment for the new order, leave the order in state 1 on the
		// server, and empty the shared cart.
		screen.findViewById(R.id.otherptype_pay_button).performClick();
		idleUntil(screen::isFinishing);
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("鲜果时光", pay.getStringExtra("stroreName"));
		assertEquals(1, state(pay.getStringExtra("orderId")));
		assertEquals(0, TApplication.instance.items.size());
	}

	@Test
	public void theOrdersSignatureWritesWholePricesAsTheyAreSent() {
		ProductDetail row = new ProductDetail();
		row.setCurrentPrice("100");
		row.setOriginalPrice("0");
		// Prices "100" and "0" must be written as bare numbers, with no quotes or decimals, at the
		// start of the row's object.
		String signed = ProductJson.toJsonStringWithPrices(new ArrayList<ProductDetail>(Arrays.asList(row)));
		assertTrue(signed, signed.startsWith("[{\"currentPrice\":100,\"originalPrice\":0,"));
	}

	@Test
	public void submittingWithoutAnAddressSaysSo() throws Exception {
		// No address was saved, so the submit is refused with a toast and the screen stays open.
		PayIndentActivity screen = confirmation();
		screen.findViewById(R.id.otherptype_pay_button).performClick();
		assertEquals("请设置收货地址！", lastToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void cashOnDeliveryGoesStraightToTheOrder() throws Exception {
		String orderId = placeOrder("1005");
		PayOrderActivity screen = checkout(orderId, true);
		// Submitting cash on delivery starts the order detail directly and leaves the order in
		// state 3.
		screen.findViewById(R.id.pay_order_submit).performClick();
		idleUntil(screen::isFinishing);
		Intent order = shadowOf(screen).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		// an order page below it is closed: one page of the order stays
		assertTrue((order.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(3, state(orderId));
	}

	@Test
	public void aCardDeductionLowersWhatAlipayIsAskedAndAlipayLeavesItUnpaid() throws Exception {
		String orderId = placeOrder("1005");
		PayOrderActivity screen = checkout(orderId, false);
		// The card layout is shown because the order is not paid on delivery.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_order_card_layout).getVisibility());
		type(screen, R.id.pay_order_deduction, "5");
		// Typing 5 lowers payablePrice by 5 at once, before anything is submitted.
		assertEquals(screen.totalPrice - 5, screen.payablePrice, 0.001);
		type(screen, R.id.pay_order_secret, "123456");
		screen.findViewById(R.id.pay_order_alipay_layout).performClick();
		screen.findViewById(R.id.pay_order_submit).performClick();
		// The Alipay payment is expected to fail. The order stays in state 1, yet the card in
		// payList position 1 shows "95.00", so the deduction of 5 was kept.
		idleUntil(() -> "支付失败".equals(lastToast()));
		assertEquals("支付失败", lastToast());
		assertEquals(1, state(orderId));
		assertEquals("95.00", ask(new JSONObject().put("action", "getcheckstand").put("orderId", orderId).put("enterpriseId", "100")
				.put("storeId", "200")).getJSONArray("payList").getJSONObject(1).getString("balance"));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aCardPaymentCoveringTheWholeAmountPaysTheOrder() throws Exception {
		String orderId = placeOrder("1005");
		PayOrderActivity screen = checkout(orderId, false);
		screen.findViewById(R.id.pay_order_card_more).performClick();
		Intent card = shadowOf(screen).getNextStartedActivity();
		assertEquals(MembershipCardDeductionActivity.class.getName(), card.getComponent().getClassName());
		// The card screen's result is flag true, flagPrice equal to the whole total, and the
		// password. payablePrice then drops to 0, and the submit leaves the order in state 2.
		shadowOf(screen).receiveResult(card, 200, new Intent().putExtra("flag", true).putExtra("flagPrice", screen.totalPrice).putExtra("payExtra", "123456"));
		assertEquals(0, screen.payablePrice, 0);
		screen.findViewById(R.id.pay_order_submit).performClick();
		idleUntil(screen::isFinishing);
		assertEquals(2, state(orderId));
	}

	@Test
	public void aDeductionPastTheBalanceOrTheAmountDueIsRefused() throws Exception {
		String orderId = placeOrder("1005");
		PayOrderActivity screen = checkout(orderId, false);
		// a decimal point alone is no amount yet
		type(screen, R.id.pay_order_deduction, ".");
		assertEquals(screen.totalPrice, screen.payablePrice, 0);
		// A card screen with balance "100" must refuse "." with the empty-amount toast.
		MembershipCardDeductionActivity card = launch(MembershipCardDeductionActivity.class, new Intent().putExtra("balance", "100"));
		type(card, R.id.price_edit, ".");
		card.findViewById(R.id.buy_button).performClick();
		assertEquals("抵扣金额不能为空", lastToast());
		// One more than the total must be refused with the toast about the amount due.
		type(screen, R.id.pay_order_deduction, String.valueOf(screen.totalPrice + 1));
		assertEquals("抵扣金额不能大于待支付金额", lastToast());
		// Pays 1 with payId "3" and 1 with payId "1" directly on the server, so that the next
		// checkout reads a lower card balance.
		ask(new JSONObject().put("action", "payorder").put("orderId", orderId).put("enterpriseId", "100").put("storeId", "200").put("payExtra", "123456")
				.put("payInfo", new JSONObject().put("payList", new org.json.JSONArray().put(new JSONObject().put("payId", "3").put("payPrice", 1))
						.put(new JSONObject().put("payId", "1").put("payPrice", 1)))));
		// the card now holds 99: more than that is refused by the screen
		PayOrderActivity again = checkout(orderId, false);
		// Setting memberCardBalance to 0.5 on the screen puts the balance below the typed 1, which
		// must give the toast about the total amount.
		again.memberCardBalance = "0.5";
		type(again, R.id.pay_order_deduction, "1");
		assertEquals("抵扣金额不能大于总金额", lastToast());
	}

	@Test
	public void theOrderDetailShowsTheOrderAndRefreshes() throws Exception {
		String orderId = placeOrder("1005");
		OrderDetailActivity screen = detail(orderId);
		assertEquals("待付款", text(screen, R.id.order_status));
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.product_container)).getChildCount());
		// The order is changed on the server behind the open screen, and refreshData must reload
		// it and show the cancelled status.
		server.shipOrder(orderId);
		ask(new JSONObject().put("action", "cancelorder").put("orderId", orderId).put("enterpriseId", "100").put("storeId", "200"));
		screen.refreshData();
		idleUntil(() -> "已取消".equals(text(screen, R.id.order_status)));
		assertEquals("已取消", text(screen, R.id.order_status));
	}

	@Test
	public void anUnpaidOrderIsCancelledButAFinishedOneIsNot() throws Exception {
		String orderId = placeOrder("1005");
		OrderDetailActivity screen = detail(orderId);
		// The bottom i_do button and the confirm in the dialog cancel an unpaid order, which
		// leaves it in state 0.
		screen.findViewById(R.id.bottom_line_all_info).findViewById(R.id.i_do).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancel_btn).performClick();
		idleUntil(() -> "已取消".equals(text(screen, R.id.order_status)));
		assertEquals(0, state(orderId));

		String shipped = shippedOrder("1005");
		OrderDetailActivity stale = detail(shipped);
		// Receipt is taken on the server after the detail has loaded, so the screen still offers
		// cancel. The server refuses the cancel with a toast, and the order stays in state 8.
		ask(new JSONObject().put("action", "takedelivery").put("orderId", shipped).put("enterpriseId", "100").put("storeId", "200"));
		stale.findViewById(R.id.bottom_line_all_info).findViewById(R.id.i_do).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancel_btn).performClick();
		idleUntil(() -> "该订单不能取消".equals(lastToast()));
		assertEquals("该订单不能取消", lastToast());
		assertEquals(8, state(shipped));
	}

	@Test
	public void receiptOfAShippedOrderIsConfirmed() throws Exception {
		String orderId = shippedOrder("1005");
		OrderDetailActivity screen = detail(orderId);
		assertEquals("商家已发货", text(screen, R.id.order_status));
		// On a shipped order, the i_do button in order_state confirms receipt; the status text
		// changes and the server reports state 8.
		View confirm = screen.findViewById(R.id.order_state).findViewById(R.id.i_do);
		confirm.performClick();
		idleUntil(() -> "交易完成".equals(text(screen, R.id.order_status)));
		assertEquals(8, state(orderId));
	}

	@Test
	public void theStoreIsCalledFromTheOrder() throws Exception {
		OrderDetailActivity screen = detail(placeOrder("1005"));
		screen.findViewById(R.id.shop_call_phone_img).performClick();
		Dialog phones = ShadowDialog.getLatestDialog();
		ListView list = (ListView) phones.findViewById(R.id.shop_phone_list_listview);
		// The dialog lists two phone numbers, and picking the first starts ACTION_DIAL with that
		// number.
		assertEquals(2, list.getCount());
		list.performItemClick(null, 0, 0);
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0512-60000000", dial.getDataString());
		// an order that has not loaded offers no number
		server.stop();
		// With the server stopped, the order never loads, so the screen has no number to offer and
		// shows a toast.
		OrderDetailActivity unloaded = launch(OrderDetailActivity.class, new Intent().putExtra("orderId", "1"));
		settle();
		unloaded.findViewById(R.id.shop_call_phone_img).performClick();
		assertEquals("抱歉，暂时没有商家电话！", lastToast());
		// server is set to a newly started MallServer, so the field refers to a running server
		// again.
		server = new MallServer().start();
	}

	@Test
	public void aFinishedOrderIsEvaluatedBoughtAgainAndAnUnpaidOnePaid() throws Exception {
		OrderDetailActivity finished = detail(finishedOrder("1005"));
		// On a finished order, the i_do button in order_state opens the evaluation screen, and the
		// bottom i_do opens the goods screen with one row put back in the cart.
		finished.findViewById(R.id.order_state).findViewById(R.id.i_do).performClick();
		assertEquals(WantEvaluateActivity.class.getName(), shadowOf(finished).getNextStartedActivity().getComponent().getClassName());
		finished.findViewById(R.id.bottom_line_all_info).findViewById(R.id.i_do).performClick();
		Intent again = shadowOf(finished).getNextStartedActivity();
		assertEquals(ClassificationOfGoodsActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(1, TApplication.instance.items.size());

		OrderDetailActivity unpaid = detail(placeOrder("1005"));
		unpaid.findViewById(R.id.order_state).findViewById(R.id.i_do).performClick();
		Intent pay = shadowOf(unpaid).getNextStartedActivity();
		assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
		// getBooleanExtra defaults to true here, so the check passes only when the extra is
		// present and false.
		assertFalse(pay.getBooleanExtra("ispayondelivery", true));
	}
}
