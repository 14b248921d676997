/*
 * Exercises the shopping flow: store and goods search, scanned codes, search results, category
 * browsing, the store page and the cart dialog. All of them share the cart in
 * TApplication.instance.items and the test server behind AppTestCase. Most tests open a screen for
 * store 200, wait for its data list to fill, then press plus or minus and tick rows through the
 * row helper. They check the cart size and quantities, the dialog state, and the intent started at
 * the end. Some tests change server data or stop the server to reach the error paths.
 */
package com.cynotor.zhibaiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.ContactInfo;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.Record;
import com.my.ui.refresh.PullToRefreshListView;
import com.zxing.activity.CaptureActivity;

import mallsrv.MallServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class ShoppingTest extends AppTestCase {
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * The intent for store 200 with its shop name; callers add a search key or other extras as
	 * needed.
	 */
	private static Intent store200() {
		return new Intent().putExtra("enterpriseId", "100").putExtra("storeId", "200").putExtra("shopName", "鲜果时光");
	}

	private static ListView storeList(SearchGoodActivity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.refresh_listview)).getRefreshableView();
	}

	/**
	 * Lays the list out tall enough to create its rows, then turns an adapter position into a
	 * child index by subtracting the first visible position. Each call lays the list out again, so
	 * it also sees rows changed by the previous click.
	 */
	private static View row(ListView list, int position, int id) {
		layOut(list, 4000);
		return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
	}

	@Test
	public void storesAreFoundByCategoryAndKeyword() {
		// skip_tag 1 puts the search screen in store-search mode; with category 1 the first load
		// returns two stores.
		SearchGoodActivity screen = launch(SearchGoodActivity.class, new Intent().putExtra("skip_tag", 1).putExtra("categoryId", 1));
		idleUntil(() -> screen.storeList != null);
		assertEquals(2, screen.storeList.size());
		// Typing the keyword narrows the list to one store, store 210, which the item click then
		// opens on its store page.
		type(screen, R.id.textfield_search_good, "社区");
		idleUntil(() -> screen.storeList.size() == 1);
		assertEquals("210", ((Record) screen.storeList.get(0)).getStoreId());
		storeList(screen).performItemClick(null, 1, 1);
		Intent shop = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyShopActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("210", shop.getStringExtra("storeId"));
	}

	@Test
	public void aStoreSearchWithNoResultSaysSo() {
		SearchGoodActivity screen = launch(SearchGoodActivity.class, new Intent().putExtra("skip_tag", 1));
		// A keyword that matches no store ends in the no-result toast.
		type(screen, R.id.textfield_search_good, "不存在的店");
		idleUntil(() -> lastToast() != null);
		assertEquals("抱歉，没有您要搜索的店铺！", lastToast());
	}

	@Test
	public void goodsInAStoreAreSuggestedAndTheHistoryIsKept() {
		SearchGoodActivity screen = launch(SearchGoodActivity.class, store200());
		idleUntil(() -> screen.hotWords != null);
		assertEquals(6, screen.hotWords.size());
		// each hot word finds goods of the store
		ViewGroup tags = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.flow_container)).getChildAt(0);
		for (int i = 0; i < tags.getChildCount(); i++) {
			// The product list is cleared before each tag click, so the wait only ends on the
			// answer for that tag. The tag's text is the failure message if it finds nothing.
			screen.productList = null;
			tags.getChildAt(i).performClick();
			idleUntil(() -> screen.productList != null);
			assertTrue(text(tags.getChildAt(i)), screen.productList.size() > 0);
		}
		// The field is emptied first, so typing the single character starts a new search and
		// records it as the latest history entry.
		screen.searchInput.setText("");
		screen.productList = null;
		type(screen, R.id.textfield_search_good, "苹");
		idleUntil(() -> screen.productList != null);
		assertEquals("苹", screen.historyList.get(0));
		((ListView) screen.findViewById(R.id.list)).performItemClick(null, 0, 0);
		Intent results = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("苹果", results.getStringExtra("key"));
		screen.findViewById(R.id.clear_button).performClick();
		assertEquals(0, screen.historyList.size());
	}

	@Test
	public void withTheServerDownTheSearchScreensStillClearAndComeBack() throws Exception {
		// With the server stopped, clearing must still show the scroll view. The results and
		// category screens must survive a full stop-and-restart lifecycle before any goods arrive.
		// The field is then given a started server so later tests can reach it.
		server.stop();
		SearchGoodActivity search = launch(SearchGoodActivity.class, store200());
		settle();
		search.findViewById(R.id.clear_button).performClick();
		assertEquals(View.VISIBLE, search.findViewById(R.id.scroll_view).getVisibility());
		// back from another screen before any goods came
		for (Class<? extends Activity> screen : Arrays.asList(SearchResultActivity.class, ClassificationOfGoodsActivity.class)) {
			ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen, store200().putExtra("key", "果")).setup();
			settle();
			// Walking the activity through pause, stop, restart, start and resume checks that
			// coming back with no loaded data does not finish the screen.
			shown.pause().stop().restart().start().resume();
			assertFalse(shown.get().isFinishing());
		}
		server = new MallServer().start();
	}

	@Test
	public void aScannedCodeIsSearched() {
		SearchGoodActivity screen = launch(SearchGoodActivity.class, store200());
		screen.findViewById(R.id.barcode_layout).performClick();
		Intent scanner = shadowOf(screen).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
		// The scanner's RESULT_OK with the code in a result extra makes the search screen open the
		// results screen for that code. The results screen finds one product.
		shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "6900000001001"));
		SearchResultActivity results = (SearchResultActivity) follow(screen);
		idleUntil(() -> results.cartItems != null);
		assertEquals(1, results.cartItems.size());
		assertEquals("苹果", ((ProductDetail) results.cartItems.get(0)).getProductName());
	}

	/**
	 * Opens the results for the key "果" in store 200 and returns once the result list is set; the
	 * seeded data gives two products.
	 */
	private SearchResultActivity fruitResults() {
		SearchResultActivity screen = launch(SearchResultActivity.class, store200().putExtra("key", "果"));
		idleUntil(() -> screen.cartItems != null);
		return screen;
	}

	@Test
	public void searchResultsFillTheCartAndPay() throws Exception {
		logIn("13500000001", "secret1");
		SearchResultActivity screen = fruitResults();
		assertEquals(2, screen.cartItems.size());
		ListView list = (ListView) screen.findViewById(R.id.products_listview);
		// Two plus clicks on one result row make a single cart entry with quantity 2.0, not two
		// entries.
		row(list, 2, R.id.plusImageView).performClick();
		row(list, 2, R.id.plusImageView).performClick();
		assertEquals(1, TApplication.instance.items.size());
		assertEquals(2.0, ((ProductDetail) TApplication.instance.items.get(0)).getProductNumber(), 0);

		screen.findViewById(R.id.cart_layout).performClick();
		Dialog cart = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) cart.findViewById(R.id.cartList);
		assertEquals(1, rows.getCount());
		// Row 0 of the cart dialog is the one entry; ticking it selects it for payment. Because
		// the user is logged in, paying goes straight to the confirmation.
		row(rows, 0, R.id.checkBox).performClick();
		cart.findViewById(R.id.bton_pay).performClick();
		Intent confirm = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayIndentActivity.class.getName(), confirm.getComponent().getClassName());
		// The confirmation receives the ticked rows as a serializable list, so only the one ticked
		// entry is passed.
		assertEquals(1, ((ArrayList) confirm.getSerializableExtra("list")).size());
	}

	@Test
	public void minusAtOneRemovesTheRowAndPayingNeedsGoodsAndALogin() {
		SearchResultActivity screen = launch(SearchResultActivity.class, store200().putExtra("key", "纸"));
		idleUntil(() -> screen.cartItems != null);
		ListView list = (ListView) screen.findViewById(R.id.products_listview);
		// One plus on each of two rows gives two cart entries, each with quantity one.
		row(list, 1, R.id.plusImageView).performClick();
		row(list, 2, R.id.plusImageView).performClick();
		screen.findViewById(R.id.cart_layout).performClick();
		Dialog cart = ShadowDialog.getLatestDialog();
		// Paying with nothing ticked is refused with a toast.
		cart.findViewById(R.id.bton_pay).performClick();
		assertEquals("请选择需要购买的商品", lastToast());
		ListView rows = (ListView) cart.findViewById(R.id.cartList);
		// Ticking row 1 and paying while logged out starts the login screen instead of the
		// confirmation.
		row(rows, 1, R.id.checkBox).performClick();
		cart.findViewById(R.id.bton_pay).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// the ticked row keeps its tick when the row above it goes
		row(rows, 0, R.id.minusButton).performClick();
		assertEquals(1, TApplication.instance.items.size());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_count).getVisibility());
		// Minus on the last entry at quantity one empties the cart, and the dialog closes itself.
		row(rows, 0, R.id.minusButton).performClick();
		assertEquals(0, TApplication.instance.items.size());
		assertTrue(!cart.isShowing());
	}

	@Test
	public void aHomeSectionListsItsProductsPageByPage() {
		// A home page section of product style with id 3 is passed in, instead of a search key, to
		// list that section's products.
		ContactInfo title = new ContactInfo();
		title.setTitleId("3");
		title.setTitleName("推荐商品");
		title.setTitleStyle("product");
		title.setTitleTag("product");
		SearchResultActivity screen = launch(SearchResultActivity.class, new Intent().putExtra("skip_tag", 1).putExtra("FirstPageTitleEntity", title));
		idleUntil(() -> screen.cartItems != null);
		assertEquals(20, screen.cartItems.size());
		ListView list = (ListView) screen.findViewById(R.id.products_listview);
		// Selecting the last row and laying the list out, through the row call whose result is
		// unused, reaches the end of the list. That makes the screen load the second page of 20.
		list.setSelection(list.getCount() - 1);
		row(list, 1, R.id.nameTextView);
		idleUntil(() -> screen.cartItems.size() == 40);
		assertEquals(40, screen.cartItems.size());
	}

	@Test
	public void aStoresGoodsAreBrowsedByCategoryAndSearched() {
		ClassificationOfGoodsActivity screen = launch(ClassificationOfGoodsActivity.class, store200().putExtra("storeName", "鲜果时光"));
		ExpandableListView categories = (ExpandableListView) screen.findViewById(R.id.classification_of_goods_category_list);
		idleUntil(() -> screen.products != null && screen.products.size() > 0);
		assertEquals(3, categories.getExpandableListAdapter().getGroupCount());
		assertEquals(4, screen.products.size());
		// Calling onChildClick directly picks sub-category 1 of group 0, which holds three
		// products with "西红柿" first.
		screen.onChildClick(categories, null, 0, 1, 0);
		idleUntil(() -> screen.products.size() == 3);
		assertEquals("西红柿", ((ProductDetail) screen.products.get(0)).getProductName());
		row((ListView) screen.findViewById(R.id.classification_of_goods_goods_list), 1, R.id.plusImageView).performClick();
		row((ListView) screen.findViewById(R.id.classification_of_goods_goods_list), 1, R.id.plusImageView).performClick();
		assertEquals(1, TApplication.instance.items.size());
		// the sub-category's badge counts its goods in the cart
		View badge = categories.getExpandableListAdapter().getChildView(0, 1, false, null, categories).findViewById(R.id.countBadgeTextView);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", text(badge));

		// Typing into the screen's search field filters the store's goods to one product.
		type(screen, R.id.classification_of_goods_general_search_edit, "薯");
		idleUntil(() -> screen.products.size() == 1);
		assertEquals("薯片", ((ProductDetail) screen.products.get(0)).getProductName());
	}

	@Test
	public void aStoreThatCannotBeReadSaysSo() throws Exception {
		// A JSON null in place of the store's phone list makes the store page unable to read the
		// store, and it shows the failure toast.
		server.stores.get("200").put("storePhoneList", JSONObject.NULL);
		MyShopActivity screen = launch(MyShopActivity.class, store200());
		idleUntil(() -> lastToast() != null);
		assertEquals("获取数据失败", lastToast());
	}

	@Test
	public void theStorePageShowsTheStoreAndItsActions() throws Exception {
		logIn("13500000002", "secret1");
		// Two goods of store 200 with quantity one are put straight into the shared cart. The
		// store page then opens with a cart that has two rows.
		for (String id : new String[] {"1001", "1002"}) {
			ProductDetail goods = new ProductDetail();
			goods.setEnterpriseId("100");
			goods.setStoreId("200");
			goods.setProductId(id);
			goods.setCurrentPrice("5.00");
			goods.setOriginalPrice("6.00");
			goods.setProductNumber(1);
			TApplication.instance.items.add(goods);
		}
		// The phone list holds an empty entry and one number, to check that empty numbers are left
		// out of the dialog.
		server.stores.get("200").put("storePhoneList", new JSONArray().put("").put("051260000000"));
		MyShopActivity screen = launch(MyShopActivity.class, store200());
		idleUntil(() -> "鲜果时光".equals(text(screen, R.id.text_shop)));
		assertEquals("鲜果时光", text(screen, R.id.text_shop));
		assertEquals("苹果", text(screen.findViewById(R.id.product_1).findViewById(R.id.text_shop)));
		assertTrue(text(screen.findViewById(R.id.product_9).findViewById(R.id.text_shop)).length() > 0);
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.shop_banner)).getChildCount());

		screen.findViewById(R.id.shop_favorite).performClick();
		// The favourite click is checked on the server: the account's store favourites must reach
		// one entry.
		idleUntil(() -> ask("getscstorelst").optJSONArray("storeList").length() == 1);
		assertEquals(1, ask("getscstorelst").getJSONArray("storeList").length());

		screen.findViewById(R.id.shop_description_layout).performClick();
		ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.shop_description_layout);
		// an empty number is left out
		assertEquals(1, phones.getCount());
		phones.performItemClick(null, 0, 0);
		// Picking the one phone entry starts an intent whose data is the tel: URI of that number.
		assertEquals("tel:051260000000", shadowOf(screen).getNextStartedActivity().getDataString());

		// no evaluations yet: the link opens nothing
		screen.findViewById(R.id.shop_evaluate).performClick();
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		screen.findViewById(R.id.shop_search).performClick();
		assertEquals(SearchGoodActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen.findViewById(R.id.cart_detail).performClick();
		Dialog cart = ShadowDialog.getLatestDialog();
		// Row 1 is ticked, and minus on row 0 at quantity one removes that row. The selected count
		// must stay visible and paying must still open the confirmation.
		row((ListView) cart.findViewById(R.id.cart_dialog_list), 1, R.id.checkBox).performClick();
		// the ticked row keeps its tick when the row above it goes
		row((ListView) cart.findViewById(R.id.cart_dialog_list), 0, R.id.minusButton).performClick();
		assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_dialog_selected_count).getVisibility());
		cart.findViewById(R.id.cart_dialog_pay_button).performClick();
		assertEquals(PayIndentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
