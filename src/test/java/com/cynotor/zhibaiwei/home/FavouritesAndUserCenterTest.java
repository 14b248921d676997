/*
 * Covers the main screen's favourites tab and user centre tab, and the photo screen they use. Each
 * test launches MainActivity through openTab, which checks a tab and waits for that tab's view.
 * started then takes the next intent the main screen started. Favourites are switched on and off
 * on the server through ask, and receiveResult returns control to the main screen the way a closed
 * sub-screen would. The lists are then checked for reloading.
 */
package com.cynotor.zhibaiwei.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.activity.MainActivity;
import com.cynotor.zhibaiwei.activity.MembershipCardActivity;
import com.cynotor.zhibaiwei.activity.MyShopActivity;
import com.cynotor.zhibaiwei.activity.PhotographActivity;
import com.cynotor.zhibaiwei.activity.ProductDetailsActivity;
import com.my.ui.refresh.PullToRefreshExpandableListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class FavouritesAndUserCenterTest extends AppTestCase {
	/**
	 * Set by openTab and read by started and the tests. Each test must call openTab before using
	 * it.
	 */
	private MainActivity main;

	/**
	 * Launches a new main screen, switches to the given tab, and waits until the view the tab
	 * shows exists.
	 */
	private void openTab(int tab, int view) {
		main = launch(MainActivity.class, null);
		((RadioGroup) main.findViewById(R.id.radio_group)).check(tab);
		idleUntil(() -> main.findViewById(view) != null);
	}

	/**
	 * Each call takes the next started intent off the shadow's queue, so two calls in a row return
	 * two different starts.
	 */
	private Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Counts only data rows by removing the list's header and footer rows from its count.
	 */
	private static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void favouriteShopsPageAndProductsGroupByStore() throws Exception {
		logIn("13900000001", "secret1");
		// Sixteen stores, 200 to 215, are favourited, and one product of store 201 is favourited
		// as well.
		for (int store = 200; store < 216; store++) {
			ask(new JSONObject().put("action", "savescproorsto").put("storeId", String.valueOf(store)));
		}
		ask(new JSONObject().put("action", "savescproorsto").put("storeId", "201").put("productId", "1001"));
		openTab(R.id.nearby_tab, R.id.list_attention_shops);
		ListView shops = (ListView) main.findViewById(R.id.list_attention_shops);
		// The first page shows 15 shops; selecting the last row loads the sixteenth.
		idleUntil(() -> rows(shops) == 15);
		assertEquals(15, rows(shops));
		shops.setSelection(shops.getCount() - 1);
		idleUntil(() -> rows(shops) == 16);
		assertEquals(16, rows(shops));
		shops.performItemClick(null, 1, 1);
		Intent shop = started();
		assertEquals("200", shop.getStringExtra("storeId"));
		// un-favourited on its page: back on the list, it is gone
		ask(new JSONObject().put("action", "savescproorsto").put("storeId", "200"));
		shadowOf(main).receiveResult(shop, Activity.RESULT_CANCELED, null);
		idleUntil(() -> rows(shops) == 15);
		shops.performItemClick(null, 1, 1);
		assertEquals("201", started().getStringExtra("storeId"));

		((RadioGroup) main.findViewById(R.id.tabs_attention)).check(R.id.tab_collect_product);
		ExpandableListView products = ((PullToRefreshExpandableListView) main.findViewById(R.id.list_attention_product)).getRefreshableView();
		idleUntil(() -> products.getExpandableListAdapter() != null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.list_attention_product).getVisibility());
		assertEquals(1, products.getExpandableListAdapter().getGroupCount());
		// Flat position 1 is the product under the only store group and opens its detail. Position
		// 0 is the group row itself and opens the store page.
		products.performItemClick(null, 1, 0);
		Intent product = started();
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("1001", product.getStringExtra("productId"));
		products.performItemClick(null, 0, 0);
		assertEquals(MyShopActivity.class.getName(), started().getComponent().getClassName());
		// Switching the product favourite off and returning from its page reloads the grouped
		// list, leaving no groups.
		ask(new JSONObject().put("action", "savescproorsto").put("storeId", "201").put("productId", "1001"));
		shadowOf(main).receiveResult(product, Activity.RESULT_CANCELED, null);
		idleUntil(() -> products.getExpandableListAdapter().getGroupCount() == 0);
		assertEquals(0, products.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void favouritesOfAnEndedSessionSayTheyFailed() throws Exception {
		logIn("13900000009", "secret1");
		// The session is ended on the server after login, so the favourites request fails and the
		// tab shows the failure toast.
		ask("logoutuser");
		openTab(R.id.nearby_tab, R.id.list_attention_shops);
		idleUntil(() -> "获取收藏失败".equals(lastToast()));
		assertEquals("获取收藏失败", lastToast());
	}

	@Test
	public void userCenterShowsTheUserAndOpensEachEntry() throws Exception {
		logIn("13900000002", "secret1");
		openTab(R.id.mine_tab, R.id.textView_user_name);
		idleUntil(() -> text(main, R.id.textView_user_name).length() > 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_user_info).getVisibility());
		assertEquals("13900000002", text(main, R.id.textView_user_name));
		// The phone is shown masked, keeping only its first three and last three digits.
		assertEquals("139*****002", text(main, R.id.textView_user_phone));
		assertEquals(main.getPackageName(), sentTo("getusercenter"));
		main.findViewById(R.id.layout_user_members).performClick();
		assertEquals(MembershipCardActivity.class.getName(), started().getComponent().getClassName());
		// Each of these entries must start some screen when the user is logged in; what it starts
		// is not checked here.
		for (int entry : new int[] {R.id.imageView_user_personal_data, R.id.imageView_user_chat, R.id.layout_user_address,
				R.id.layout_user_feedback, R.id.layout_user_help, R.id.imageView_user_setting}) {
			main.findViewById(entry).performClick();
			assertNotNull(started());
		}
	}

	@Test
	public void userCenterEntriesAskToLogInWhenLoggedOut() {
		// Logged out, the login layout is shown, and the members entry shows the login toast
		// instead of starting anything.
		openTab(R.id.mine_tab, R.id.textView_user_login);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_user_login).getVisibility());
		main.findViewById(R.id.layout_user_members).performClick();
		assertEquals("请先登录！", lastToast());
		assertNull(started());
		main.findViewById(R.id.textView_user_login).performClick();
		assertNotNull(started());
	}

	@Test
	public void aPickedAvatarIsUploadedAndServedBack() throws Exception {
		logIn("13900000003", "secret1");
		openTab(R.id.mine_tab, R.id.imageView_user_head);
		idleUntil(() -> text(main, R.id.textView_user_name).length() > 0);
		main.findViewById(R.id.imageView_user_head).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_choose).performClick();
		Intent picker = started();
		// the gallery writes the cropped picture where the app asked
		File picture = new File(new File(Environment.getExternalStorageDirectory(), "upload"), "upload.png");
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		shadowOf(main).receiveResult(picker, Activity.RESULT_OK, null);
		// The upload is confirmed by the user centre answer getting a photo path under avatars/,
		// which the server then serves with status 200.
		idleUntil(() -> ask("getusercenter").optJSONObject("user").optString("userPhotoUrl").length() > 0);
		String path = ask("getusercenter").getJSONObject("user").getString("userPhotoUrl");
		assertTrue(path.startsWith("avatars/"));
		java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL("http://www.shop-host.example:8090/" + path).openConnection();
		assertEquals(200, get.getResponseCode());
	}

	@Test
	public void aPhotoTakenIsCroppedAndHandedBack() throws Exception {
		PhotographActivity camera = launch(PhotographActivity.class, null);
		// The photo screen starts the camera on launch. After the test writes a 300 by 300 JPEG at
		// upload/upload.jpeg, RESULT_OK makes it start the crop step.
		Intent capture = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File photo = new File(new File(Environment.getExternalStorageDirectory(), "upload"), "upload.jpeg");
		Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(photo));
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		// The crop step's RESULT_OK makes the screen finish with result code 458.
		shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());
		assertEquals(458, shadowOf(camera).getResultCode());
	}

	@Test
	public void sharingTheAppShowsTheServicesAnswer() throws Exception {
		openTab(R.id.mine_tab, R.id.layout_user_share);
		main.findViewById(R.id.layout_user_share).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		((GridView) menu.findViewById(R.id.share_grid)).performItemClick(null, 1, 1);
		idleUntil(() -> lastToast() != null);
		assertEquals("分享失败", lastToast());
	}

	@Test
	public void callingCustomerServiceDialsTheServicePhone() throws Exception {
		logIn("13900000004", "secret1");
		openTab(R.id.mine_tab, R.id.layout_user_call);
		idleUntil(() -> text(main, R.id.textView_user_name).length() > 0);
		main.findViewById(R.id.layout_user_call).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shows the service phone number; its call button starts ACTION_CALL with that
		// number as a tel: URI.
		assertEquals("4008001234", text(dialog.findViewById(R.id.textView_calling)));
		dialog.findViewById(R.id.textView_calling_call).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
	}
}
