/*
 * Drives the product detail screen and the store evaluation screens through Robolectric against
 * the test server behind AppTestCase. Each test opens a screen with an intent naming enterprise
 * 100, store 200 and a product. It then waits for the screen's data fields to fill, clicks real
 * views and checks the screen, the shared cart in TApplication.instance.items, the started intents
 * and the server's own lists. The tests depend on the seeded catalogue: product 1001 and its
 * option row, four recommendations, store "鲜果时光", and the product behind 1007.
 */
package com.cynotor.zhibaiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.my.ui.refresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ProductPageTest extends AppTestCase {
	/**
	 * The default intent for product 1001 in store 200; tests that need another product or an
	 * order add or overwrite extras on the returned intent.
	 */
	private static Intent apple() {
		return new Intent().putExtra("enterpriseId", "100").putExtra("storeId", "200").putExtra("productId", "1001");
	}

	/**
	 * Launches the detail screen and returns it only after its product field is set, so callers
	 * can read views filled from the server answer.
	 */
	private ProductDetailsActivity open(Intent intent) {
		ProductDetailsActivity screen = launch(ProductDetailsActivity.class, intent);
		idleUntil(() -> screen.product != null);
		return screen;
	}

	/**
	 * The spec container's child at index 1 is the row of selectable options, and index picks one
	 * option in that row.
	 */
	private static View option(ProductDetailsActivity screen, int index) {
		LinearLayout row = (LinearLayout) ((LinearLayout) screen.findViewById(R.id.product_details_specs)).getChildAt(1);
		return row.getChildAt(index);
	}

	@Test
	public void theProductPageShowsTheProduct() {
		ProductDetailsActivity screen = open(apple());
		assertEquals("苹果", text(screen, R.id.product_details_name));
		assertTrue(text(screen, R.id.product_details_price).startsWith("¥"));
		assertEquals("库存：50.0", text(screen, R.id.product_details_stock));
		assertEquals("鲜果时光", text(screen, R.id.product_details_store));
		// The pager adapter holds one page per product picture, so the count is the picture count
		// of the seeded product.
		assertEquals(2, ((ViewPager) screen.findViewById(R.id.product_details_pager)).getAdapter().getCount());
		assertEquals(4, ((LinearLayout) screen.findViewById(R.id.product_details_recommend)).getChildCount());
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.product_details_pictures)).getChildCount());
	}

	@Test
	public void aRecommendedProductOpensOnTopAndTheFirstPageKeepsItsOwn() {
		// Overwriting productId with 1007 opens a different product first, so the recommended
		// product opened from it can be told apart.
		ActivityController<ProductDetailsActivity> first = Robolectric.buildActivity(ProductDetailsActivity.class,
				apple().putExtra("productId", "1007")).setup();
		idleUntil(() -> first.get().product != null);
		((LinearLayout) first.get().findViewById(R.id.product_details_recommend)).getChildAt(0).performClick();
		// Pausing the first screen before following the started intent mirrors the lifecycle a
		// real screen switch goes through.
		first.pause();
		ProductDetailsActivity second = (ProductDetailsActivity) follow(first.get());
		idleUntil(() -> second.product != null);
		assertEquals("苹果", text(second, R.id.product_details_name));
		second.finish();
		// After the second screen finishes and the first resumes, both the shown name and the
		// product field must still be the first product's. This proves the second screen did not
		// overwrite state the first one reads.
		first.resume();
		assertEquals("土豆", text(first.get(), R.id.product_details_name));
		assertEquals("土豆", first.get().product.getProductName());
	}

	@Test
	public void theChosenOptionGoesIntoTheCartAndBuyingOpensTheConfirmation() throws Exception {
		ProductDetailsActivity screen = open(apple());
		screen.findViewById(R.id.product_details_add_cart).performClick();
		// Adding to the cart before any option is chosen must be refused with a toast and leave
		// the shared cart empty.
		assertEquals("请选择商品规格", lastToast());
		assertEquals(0, TApplication.instance.items.size());

		// Picking the first option and then pressing plus twice gives a quantity of 2.0. The
		// single cart row then carries attribute 1 with value 11 from that option.
		option(screen, 0).performClick();
		screen.findViewById(R.id.product_details_plus).performClick();
		screen.findViewById(R.id.product_details_plus).performClick();
		screen.findViewById(R.id.product_details_add_cart).performClick();
		ProductDetail row = (ProductDetail) TApplication.instance.items.get(0);
		assertEquals(2.0, row.getProductNumber(), 0);
		assertEquals("1", row.getSpecs()[0].getAttributeId());
		assertEquals("11", row.getSpecs()[0].getValueId());

		screen.findViewById(R.id.product_details_buy).performClick();
		Dialog cart = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) cart.findViewById(R.id.cart_dialog_list);
		assertEquals(1, rows.getCount());
		// The checkbox is reached through the adapter's getView, because the dialog's list has not
		// been laid out. Ticking it selects the one cart row for payment.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkBox).performClick();
		cart.findViewById(R.id.cart_dialog_pay_button).performClick();
		// While logged out, paying starts the login screen instead of the confirmation.
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The same dialog is reused after logging in, so the login state is read at the time of
		// the click and payment now opens PayIndentActivity.
		logIn("13400000001", "secret1");
		cart.findViewById(R.id.cart_dialog_pay_button).performClick();
		assertEquals(PayIndentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void collectingAProductLeavesTheStoreBelowAlone() throws Exception {
		// A favourite click while logged out only shows the login toast and sends nothing.
		ProductDetailsActivity loggedOut = open(apple());
		loggedOut.findViewById(R.id.product_details_favorite).performClick();
		assertEquals("请先登录！", lastToast());

		logIn("13400000002", "secret1");
		// The store page is opened and left alive first, so the test can check that favouriting a
		// product does not change that page's favourite button.
		MyShopActivity store = launch(MyShopActivity.class, apple());
		idleUntil(() -> "鲜果时光".equals(text(store, R.id.text_shop)));
		ProductDetailsActivity screen = open(apple());
		assertFalse(screen.favorite);
		screen.findViewById(R.id.product_details_favorite).performClick();
		idleUntil(() -> screen.favorite);
		assertTrue(screen.favorite);
		// The server must now list one favourite product and no favourite store, since a product
		// favourite must not also favourite its store.
		assertEquals(1, ask("getscproductlist").getJSONArray("storeList").length());
		assertEquals(0, ask("getscstorelst").getJSONArray("storeList").length());
		assertTrue(store.favoriteButton.isClickable());
	}

	@Test
	public void sharingTheProductShowsTheServicesAnswer() {
		ProductDetailsActivity screen = open(apple());
		screen.findViewById(R.id.product_details_share).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		((GridView) menu.findViewById(R.id.share_grid)).performItemClick(null, 1, 1);
		idleUntil(() -> lastToast() != null);
		assertEquals("分享失败", lastToast());
	}

	@Test
	public void aStoresEvaluationsAreSummedUpAndPaged() throws Exception {
		logIn("13400000003", "secret1");
		// Sixteen finished orders of product 1001 are each rated 4. Only the first three (i < 3)
		// carry text, so 16 is the total and 3 is the count with content.
		for (int i = 0; i < 16; i++) {
			String orderId = finishedOrder("1001");
			ask(new JSONObject().put("action", "saveestimatestore").put("orderId", orderId).put("enterpriseId", "100")
					.put("storeId", "200").put("scoreLevel", 4).put("scoreText", i < 3 ? "好吃" : ""));
		}
		EvaluateActivity screen = launch(EvaluateActivity.class, apple());
		idleUntil(() -> screen.allComments != null);
		// The first page returns 15 of the 16 evaluations, while the radio labels already show the
		// full totals from the summary.
		assertEquals(15, screen.allComments.size());
		assertEquals("全部（16）", text(screen.findViewById(R.id.radioYes)));
		assertEquals("有内容（3）", text(screen.findViewById(R.id.radioNo)));
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refresh_list)).getRefreshableView();
		// Scrolling to the end of the list asks for the next page; that brings the last evaluation
		// and clears hasMore.
		scrollToEnd(list);
		idleUntil(() -> screen.allComments.size() == 16);
		assertEquals(16, screen.allComments.size());
		assertFalse(screen.hasMore);

		((RadioGroup) screen.findViewById(R.id.radio_group)).check(R.id.radioNo);
		idleUntil(() -> screen.contentComments != null);
		assertEquals(3, screen.contentComments.size());
	}

	@Test
	public void aFinishedOrderIsEvaluatedOnce() throws Exception {
		logIn("13400000004", "secret1");
		// The order id comes from a freshly finished order of product 1001, and the same intent is
		// reused for the second attempt.
		Intent order = apple().putExtra("orderId", finishedOrder("1001"));
		WantEvaluateActivity screen = launch(WantEvaluateActivity.class, order);
		// Submitting with no star chosen is refused with a toast before anything is sent.
		screen.findViewById(R.id.evaluate_submit_text).performClick();
		assertEquals("请给评分！", lastToast());
		screen.findViewById(R.id.evaluate_star4).performClick();
		screen.findViewById(R.id.evaluate_submit_text).performClick();
		idleUntil(screen::isFinishing);
		// The evaluation screen finishes with result code 277 after the server accepts the
		// evaluation.
		assertEquals(277, shadowOf(screen).getResultCode());

		// A second evaluation of the same order is refused by the server: the screen shows the
		// refusal toast and stays open.
		WantEvaluateActivity again = launch(WantEvaluateActivity.class, order);
		again.findViewById(R.id.evaluate_star5).performClick();
		again.findViewById(R.id.evaluate_submit_text).performClick();
		idleUntil(() -> "该订单已评价".equals(lastToast()));
		assertEquals("该订单已评价", lastToast());
		assertFalse(again.isFinishing());
	}
}
