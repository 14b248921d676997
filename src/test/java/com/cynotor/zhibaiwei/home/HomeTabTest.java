/*
 * Drives the main screen's home tab against the test server and checks what it shows and where its
 * taps lead. `startMain` launches `MainActivity` and waits until the last card of each home
 * section has text, so every test begins with all three sections loaded. `card` reads a card's
 * label, and `started` takes the next activity the screen launched. Several tests change the
 * server's seed before launching, or stop the server, and then wait with `idleUntil` rather than
 * asserting at once, because every load finishes asynchronously.
 */
package com.cynotor.zhibaiwei.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.baidu.android.pushservice.PushManager;
import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.activity.LocationActivity;
import com.cynotor.zhibaiwei.activity.MainActivity;
import com.cynotor.zhibaiwei.activity.MyShopActivity;
import com.cynotor.zhibaiwei.activity.ProductDetailsActivity;
import com.cynotor.zhibaiwei.activity.SearchGoodActivity;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.my.ui.refresh.PullToRefreshListView;
import com.my.ui.refresh.PullToRefreshScrollView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HomeTabTest extends AppTestCase {
	private MainActivity main;

	/**
	 * Gives "" both when the card view is absent and when its label is still empty, so one
	 * emptiness check covers a section that is not loaded yet and a card left unfilled.
	 */
	private String card(int cardId, int textId) {
		View card = main.findViewById(cardId);
		return card == null ? "" : text(card.findViewById(textId));
	}

	private void startMain() {
		main = launch(MainActivity.class, null);
		// Waits on the ninth product card, the sixth recommended card and the fourth nearby card,
		// which are the last ones the default seed fills in each section.
		idleUntil(() -> !card(R.id.layout_product_item9, R.id.textName).isEmpty()
				&& !card(R.id.layoutItem6, R.id.textItemName).isEmpty() && !card(R.id.layout_shop_item4, R.id.textName).isEmpty());
	}

	private Intent started() {
		// The shadow hands out launched intents one at a time and removes each one it returns, so
		// each click that opens a screen needs exactly one call here, in the same order.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startUpRestoresTheSessionStartsPushAndFetchesTheToken() {
		// `commit` writes the saved session before the launch, so the app can read it back on
		// start; `StringHolder.token` is cleared so that the later non-null check proves a fresh
		// fetch happened.
		TApplication.instance.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE).edit()
				.putString(PrefKeys.userId, "1001").putString(PrefKeys.userToken, "token-1").commit();
		TApplication.instance.pushEnabled = true;
		StringHolder.token = null;
		startMain();
		assertEquals("1001", TApplication.instance.userId);
		assertEquals("token-1", TApplication.instance.userToken);
		assertTrue(PushManager.isPushEnabled(main));
		assertNotNull(StringHolder.token);
		// ten minutes on, a fresh token is asked for
		String first = StringHolder.token;
		// Moves the main looper's clock on 600 s, so a refresh scheduled ten minutes ahead runs;
		// the server answers `gettoken` with a new random UUID each time, so the token must
		// change.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
		idleUntil(() -> !first.equals(StringHolder.token));
		assertFalse(first.equals(StringHolder.token));
	}

	private static long tokenThreads() {
		// Counts the live threads whose class is named `MainTokenRefreshThread`. The tests compare
		// counts before and after rather than against a fixed number, because threads from other
		// screens may still be alive.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName().equals("MainTokenRefreshThread")).count();
	}

	@Test
	public void closingTheMainScreenEndsItsTokenThread() {
		long before = tokenThreads();
		// `setup()` takes the activity through create, start and resume, which should start
		// exactly one more token thread.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(before + 1, tokenThreads());
		screen.pause().stop().destroy();
		// The thread can end after `destroy` returns, so the test waits until the count falls back
		// to what it was.
		idleUntil(() -> tokenThreads() == before);
		assertEquals(before, tokenThreads());
	}

	@Test
	public void theLocationFixReachesTheAppAndTheHomeLabel() {
		startMain();
		assertEquals("人民广场", TApplication.instance.placeName);
		assertEquals("上海市", TApplication.instance.city);
		assertEquals(121.4737, TApplication.instance.longitude, 1e-5);
		assertEquals(31.2304, TApplication.instance.latitude, 1e-5);
		assertEquals("人民广场", text(main, R.id.textLocation));
	}

	@Test
	public void bottomTabsAndPagerFollowEachOther() {
		startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_main);
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.radio_group);
		// Checking the orders tab must move the pager to page 2, and going to page 3 must check
		// the "mine" tab, so both directions of the link are covered.
		tabs.check(R.id.order_center_tab);
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(3);
		assertEquals(R.id.mine_tab, tabs.getCheckedRadioButtonId());
	}

	@Test
	public void homeTabShowsEverySection() {
		startMain();
		assertEquals("附近商家", text(main, R.id.textTitle1));
		assertEquals("推荐商家", text(main, R.id.textTitle2));
		assertEquals("推荐商品", text(main, R.id.textTitle3));
		// nearest first
		assertEquals("鲜果时光", card(R.id.layout_shop_item1, R.id.textName));
		assertEquals("海之味", card(R.id.layout_shop_item4, R.id.textName));
		// the second section lists its own stores
		Set<String> recommended = new HashSet<String>();
		for (int item : new int[] {R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4, R.id.layoutItem5, R.id.layoutItem6}) {
			recommended.add(card(item, R.id.textItemName));
		}
		assertEquals(new HashSet<String>(Arrays.asList("社区生鲜", "速达超市", "街角花店", "老字号糕点", "茶叶铺子", "家电维修")), recommended);
		// The category pager has two pages and the advert strip holds one child with the default
		// seed.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.bannerPager)).getAdapter().getCount());
		assertEquals(1, ((LinearLayout) main.findViewById(R.id.layoutAdv)).getChildCount());
	}

	@Test
	public void shortSectionsFillTheirFirstCardsOnly() throws Exception {
		JSONArray titles = server.seed.getJSONArray("titles");
		// Each section is cut to one store or product, and the seed's store objects are the ones
		// the server serves, so these edits change the next answers. Only the first card of each
		// section can fill, and the second card reads "".
		titles.getJSONObject(0).put("storeIds", new JSONArray().put("200"));
		titles.getJSONObject(1).put("storeIds", new JSONArray().put("210"));
		titles.getJSONObject(2).put("productIds", new JSONArray().put("1001"));
		// a store with no rating and a product with no original price
		server.stores.get("200").put("storeLevel", JSONObject.NULL);
		server.products.get("1001").put("originalPrice", JSONObject.NULL);
		main = launch(MainActivity.class, null);
		idleUntil(() -> !card(R.id.layout_product_item1, R.id.textName).isEmpty()
				&& !card(R.id.layoutItem1, R.id.textItemName).isEmpty() && !card(R.id.layout_shop_item1, R.id.textName).isEmpty());
		assertEquals("鲜果时光", card(R.id.layout_shop_item1, R.id.textName));
		assertEquals("", card(R.id.layout_shop_item2, R.id.textName));
		assertEquals("", card(R.id.layoutItem2, R.id.textItemName));
		assertEquals("", card(R.id.layout_product_item2, R.id.textName));
		// A store whose `storeLevel` is null still gets all five star views.
		assertEquals(5, ((LinearLayout) main.findViewById(R.id.layout_shop_item1).findViewById(R.id.starContainerLayout)).getChildCount());
		// A null original price hides the struck-out price rather than showing an empty one.
		assertEquals(View.GONE, main.findViewById(R.id.layout_product_item1).findViewById(R.id.textOriginalPrice).getVisibility());
	}

	@Test
	public void eachAdvertOpensItsProductOrStore() throws Exception {
		// a picture path with no file type shows the placeholder
		server.seed.getJSONArray("adverts").getJSONObject(1).put("advertUrl", "images/banner2");
		startMain();
		ViewPager adverts = (ViewPager) main.findViewById(R.id.pagerPormotion);
		// Lays the pager out so that its advert pages exist as children to inspect and click.
		layOut(adverts, 200);
		assertEquals(R.drawable.project, shadowOf(((ImageView) adverts.getChildAt(1)).getDrawable()).getCreatedFromResId());
		Set<String> opened = new HashSet<String>();
		for (int i = 0; i < adverts.getChildCount(); i++) {
			adverts.getChildAt(i).performClick();
			Intent next = started();
			// A store advert carries no `productId`, so the concatenation records "null". The
			// results go into a set, so the check does not depend on the order in which the pager
			// adds its pages.
			opened.add(next.getComponent().getShortClassName() + " " + next.getStringExtra("storeId") + " " + next.getStringExtra("productId"));
		}
		assertEquals(new HashSet<String>(Arrays.asList(".activity.ProductDetailsActivity 200 1001", ".activity.MyShopActivity 201 null")), opened);
	}

	@Test
	public void theSortTabsSortAsTheirLabelsSay() {
		startMain();
		main.findViewById(R.id.layout_sort_1_2).performClick();
		// The sort reloads from the server, so the test waits for the first card to change before
		// checking it.
		idleUntil(() -> "社区生鲜".equals(card(R.id.layout_shop_item1, R.id.textName)));
		// fewest sales first
		assertEquals("销量", text(main, R.id.text_sort_1_2));
		assertEquals("社区生鲜", card(R.id.layout_shop_item1, R.id.textName));
		main.findViewById(R.id.layout_sort_1_1).performClick();
		idleUntil(() -> "鲜果时光".equals(card(R.id.layout_shop_item1, R.id.textName)));
		// nearest first
		assertEquals("距离", text(main, R.id.text_sort_1_1));
		assertEquals("鲜果时光", card(R.id.layout_shop_item1, R.id.textName));
	}

	@Test
	public void cardsCategoriesAndSearchOpenTheirScreens() {
		startMain();
		main.findViewById(R.id.layout_shop_item2).performClick();
		Intent shop = started();
		assertEquals(MyShopActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("201", shop.getStringExtra("storeId"));

		main.findViewById(R.id.layout_product_item1).performClick();
		assertEquals(ProductDetailsActivity.class.getName(), started().getComponent().getClassName());

		ViewPager categories = (ViewPager) main.findViewById(R.id.bannerPager);
		GridView firstPage = (GridView) categories.getChildAt(0);
		// Clicks the third cell on the first category page; the search screen must receive that
		// category's id, 3, and a `skip_tag` of 1.
		firstPage.performItemClick(null, 2, 2);
		Intent search = started();
		assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(3, search.getIntExtra("categoryId", 0));
		assertEquals(1, search.getIntExtra("skip_tag", 0));

		main.findViewById(R.id.editSearch).performClick();
		assertEquals(SearchGoodActivity.class.getName(), started().getComponent().getClassName());
	}

	/** A finger pulling down from near the bottom of the view, below the pagers. */
	private void pull(View view) {
		// Starts 5 px above the bottom edge and moves down 100 px and then 400 px, 50 ms apart,
		// before lifting at the last point, which is far enough to pass the refresh threshold.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() - 5;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + 400, 0));
	}

	@Test
	public void pullToRefreshReloadsAndStopsTheSpinner() {
		startMain();
		PullToRefreshScrollView refresh = (PullToRefreshScrollView) main.findViewById(R.id.refreshScrollView);
		// The first child of the refresh view is its header spinner.
		View spinner = refresh.getChildAt(0);
		// Stopping the server makes every request from the refresh fail.
		server.stop();
		// out of touch mode the first button takes the focus and the page scrolls to it
		refresh.getRefreshableView().scrollTo(0, 0);
		pull(refresh);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// the server is gone: each section fails, the screen keeps what it shows and the spinner stops
		idleUntil(() -> spinner.getVisibility() == View.GONE && lastToast() != null);
		assertEquals(View.GONE, spinner.getVisibility());
		assertTrue(lastToast().endsWith("失败"));
		assertEquals("鲜果时光", card(R.id.layout_shop_item1, R.id.textName));
	}

	@Test
	public void moreOpensTheAllShopsListWithPaging() {
		startMain();
		main.findViewById(R.id.buttonTitle1).performClick();
		View panel = main.findViewById(R.id.panel_all_center);
		assertEquals(View.VISIBLE, panel.getVisibility());
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
		// The list has one header row, so its count is 1 plus the number of stores: 10 from the
		// first page, then 11 once scrolling to the end loads a second page holding one more.
		idleUntil(() -> list.getAdapter() != null && list.getCount() == 1 + 10);
		assertEquals(1 + 10, list.getCount());
		scrollToEnd(list);
		idleUntil(() -> list.getCount() == 1 + 11);
		assertEquals(1 + 11, list.getCount());

		// Position 1 is the first store, because position 0 is the header.
		list.performItemClick(null, 1, 1);
		assertEquals(MyShopActivity.class.getName(), started().getComponent().getClassName());
		main.findViewById(R.id.back_button).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void theLocationLabelOpensLocationAndThePlaceChosenReloadsHome() {
		startMain();
		main.findViewById(R.id.textLocation).performClick();
		assertEquals(LocationActivity.class.getName(), started().getComponent().getClassName());
		// The new place is set on the application first, because the `action_location` broadcast
		// only tells the screen to reload and carries no data itself.
		TApplication.instance.setPlaceName("外滩");
		TApplication.instance.setLongitude(121.49);
		TApplication.instance.setLatitude(31.24);
		main.sendBroadcast(new Intent("action_location"));
		idleUntil(() -> "外滩".equals(text(main, R.id.textLocation)) && "外滩".equals(card(R.id.layout_shop_item1, R.id.textName)) == false
				&& !"鲜果时光".equals(card(R.id.layout_shop_item1, R.id.textName)));
		assertEquals("外滩", text(main, R.id.textLocation));
		// the nearest shop to the new place comes first
		assertFalse("鲜果时光".equals(card(R.id.layout_shop_item1, R.id.textName)));
	}
}
