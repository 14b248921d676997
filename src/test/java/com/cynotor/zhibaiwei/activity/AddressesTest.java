/*
 * Exercises the address book and the location pickers against the test server, logged in as one
 * account before each test. Addresses are seeded with direct saveaddress requests and read back
 * with getaddresslist, so the checks compare what the screens did with what the server stored.
 * Map, search, location and city screens are driven by item clicks, raw touch events and results
 * delivered with receiveResult instead of starting the next screen. Index 0 of the server's list
 * is treated as the default address throughout.
 */
package com.cynotor.zhibaiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.StoreLocation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class AddressesTest extends AppTestCase {
	@Before
	public void logInFirst() throws Exception {
		// Runs before every test so that each address request and each screen acts for the same
		// user.
		logIn("13100000001", "secret1");
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Returns the list in the server's order, so getJSONObject(0) is the address the tests treat
	 * as the default.
	 */
	private JSONArray addresses() {
		return ask("getaddresslist").optJSONArray("addressList");
	}

	/**
	 * Every seeded address has the same place, phone and coordinates, with latitude 31.2304. Only
	 * realName differs, so the tests tell rows apart by name.
	 */
	private void saveAddress(String name) throws Exception {
		ask(new JSONObject().put("action", "saveaddress").put("realName", name).put("sex", true).put("addressName", "人民广场")
				.put("addressDetail", "1号楼").put("phone", "13800000000").put("storeLatitude", "31.2304").put("storeLongitude", "121.4737"));
	}

	/**
	 * Opens the book with skip_tag "user". The wait only needs addresses to be non-null, so it
	 * also returns when the list is empty.
	 */
	private CommonAddressActivity book() {
		CommonAddressActivity screen = launch(CommonAddressActivity.class, new Intent().putExtra("skip_tag", "user"));
		idleUntil(() -> screen.addresses != null);
		return screen;
	}

	@Test
	public void theListPutsTheDefaultFirstAndATapMakesAnotherTheDefault() throws Exception {
		saveAddress("张三");
		saveAddress("李四");
		CommonAddressActivity screen = book();
		// The address saved first is shown first.
		assertEquals("张三", ((StoreLocation) screen.addresses.get(0)).getRealName());
		ListView list = (ListView) screen.findViewById(R.id.common_address_list);
		// The row view is built straight from the adapter instead of a laid-out list. Tapping its
		// clickRow on row 1 must move "李四" to the front, both on the screen and on the server.
		list.getAdapter().getView(1, null, list).findViewById(R.id.clickRow).performClick();
		idleUntil(() -> "李四".equals(((StoreLocation) screen.addresses.get(0)).getRealName()));
		assertEquals("李四", addresses().getJSONObject(0).getString("realName"));
	}

	@Test
	public void anEmptyListShowsItsEmptyState() {
		// With no saved address, the hint layout is visible and the list is gone.
		CommonAddressActivity screen = book();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.common_address_no_address_hint_layout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.common_address_list).getVisibility());
	}

	@Test
	public void anAddressIsAddedWithAPlacePickedOnTheMap() throws Exception {
		AddAddressActivity screen = launch(AddAddressActivity.class, null);
		// Saving with an empty name must put an error on the name field rather than finish the
		// screen.
		screen.findViewById(R.id.save).performClick();
		assertTrue(((EditText) screen.findViewById(R.id.name)).getError() != null);
		type(screen, R.id.name, "王五");
		type(screen, R.id.phone_number, "13700000000");
		screen.findViewById(R.id.location).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImportLocationActivity.class.getName(), map.getComponent().getClassName());
		// Delivers what the map screen returns: code 100 with the address name and detail,
		// latitude 31.24 and longitude 121.49.
		shadowOf(screen).receiveResult(map, 100, new Intent().putExtra("addressName", "外滩").putExtra("addressDetail", "中山东一路")
				.putExtra("latitude", 31.24).putExtra("longitude", 121.49));
		screen.findViewById(R.id.save).performClick();
		idleUntil(screen::isFinishing);
		// 105 is the result code the add screen sets once the server has saved the address.
		assertEquals(105, shadowOf(screen).getResultCode());
		JSONObject saved = addresses().getJSONObject(0);
		assertEquals("王五", saved.getString("realName"));
		assertEquals("外滩", saved.getString("addressName"));
		// The server returns the latitude as a number, so it is compared with a tolerance of 1e-6.
		assertEquals(31.24, saved.getDouble("storeLatitude"), 1e-6);
	}

	@Test
	public void aRowOpensItsEditorWhichSavesAndDeletes() throws Exception {
		saveAddress("张三");
		saveAddress("李四");
		CommonAddressActivity list = book();
		((ListView) list.findViewById(R.id.common_address_list)).performItemClick(null, 0, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		CompileAddressActivity screen = launch(CompileAddressActivity.class, edit);
		type(screen, R.id.input_name, "张三丰");
		// Choosing radioNo must store sex as false.
		screen.findViewById(R.id.radioNo).performClick();
		screen.findViewById(R.id.top_right_btn).performClick();
		idleUntil(screen::isFinishing);
		JSONObject saved = addresses().getJSONObject(0);
		assertEquals("张三丰", saved.getString("realName"));
		assertFalse(saved.getBoolean("sex"));
		// not swapped by the edit
		assertEquals(31.2304, saved.getDouble("storeLatitude"), 1e-6);

		// deleting the default address leaves the other as the default
		CompileAddressActivity delete = launch(CompileAddressActivity.class, edit);
		delete.findViewById(R.id.delete_button).performClick();
		idleUntil(delete::isFinishing);
		// One address is left after the delete.
		assertEquals(1, addresses().length());
		assertEquals("李四", addresses().getJSONObject(0).getString("realName"));
	}

	@Test
	public void theCurrentLocationComesFromASavedAddressOrAFix() throws Exception {
		saveAddress("张三");
		// A one-element array lets the anonymous receiver set a flag that the wait lambdas can
		// read.
		final boolean[] told = new boolean[1];
		TApplication.instance.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				told[0] = true;
			}
		}, new IntentFilter("action_location"), Context.RECEIVER_NOT_EXPORTED);
		LocationActivity screen = launch(LocationActivity.class, null);
		// Row 0 is the saved address. Picking it must set placeName to its addressName, broadcast
		// action_location and close the screen.
		idleUntil(() -> screen.locationItems != null);
		((ListView) screen.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		idleUntil(() -> told[0]);
		assertEquals("人民广场", TApplication.instance.placeName);
		assertTrue(screen.isFinishing());

		// The flag and placeName are reset, so the second part proves that the location row sets
		// them again on its own, with the city "上海市".
		told[0] = false;
		TApplication.instance.placeName = null;
		LocationActivity locate = launch(LocationActivity.class, null);
		locate.findViewById(R.id.relativelayout_location).performClick();
		idleUntil(() -> told[0]);
		assertEquals("人民广场", TApplication.instance.placeName);
		assertEquals("上海市", TApplication.instance.city);

		locate.findViewById(R.id.textview_city).performClick();
		Intent cities = shadowOf(locate).getNextStartedActivity();
		assertEquals(ChooseCityActivity.class.getName(), cities.getComponent().getClassName());
		// Returns code 100 with the extra "city"; the city text must change to the picked name.
		shadowOf(locate).receiveResult(cities, 100, new Intent().putExtra("city", "北京"));
		assertEquals("北京", text(locate, R.id.textview_city));
	}

	/**
	 * Sends an ACTION_DOWN and an ACTION_UP at the same point, 50 ms apart, straight to the view;
	 * x and y are relative to the view, not the screen.
	 */
	private static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aPointOnTheMapListsThePlacesNearIt() {
		ImportLocationActivity screen = launch(ImportLocationActivity.class, new Intent().putExtra("skip_tag", "AddAddressActivity"));
		// Before any tap, the first nearby place is "人民广场".
		idleUntil(() -> screen.poiResults != null);
		assertEquals("人民广场", ((PoiInfo) screen.poiResults.get(0)).name);
		View map = screen.findViewById(R.id.mapView);
		// far to the right of the centre: the Bund is nearest there
		tap(map, map.getWidth() / 2f + 1800, map.getHeight() / 2f - 800);
		idleUntil(() -> "外滩".equals(((PoiInfo) screen.poiResults.get(0)).name));
		assertEquals("外滩", ((PoiInfo) screen.poiResults.get(0)).name);
		((ListView) screen.findViewById(R.id.refresh_list)).performItemClick(null, 0, 0);
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(100, shadowOf(screen).getResultCode());
		assertEquals("外滩", result.getStringExtra("addressName"));
		assertEquals(31.24, result.getDoubleExtra("latitude", 0), 1e-6);
	}

	@Test
	public void placesAreSearchedByKeywordInTheCity() {
		// The search runs within TApplication.instance.city, so the city is set before typing.
		TApplication.instance.city = "上海市";
		SearchLocationActivity screen = launch(SearchLocationActivity.class, new Intent().putExtra("skip_tag", "AddAddressActivity"));
		type(screen, R.id.keyword_input, "不存在的地方");
		settle();
		// A keyword with no match leaves poiList null rather than empty.
		assertNull(screen.poiList);
		type(screen, R.id.keyword_input, "外滩");
		idleUntil(() -> screen.poiList != null);
		// Exactly one place matches "外滩", and picking it returns its name.
		assertEquals(1, screen.poiList.size());
		((ListView) screen.findViewById(R.id.place_list_view)).performItemClick(null, 0, 0);
		assertEquals("外滩", shadowOf(screen).getResultIntent().getStringExtra("addressName"));
	}

	@Test
	public void aCityIsChosenWithTheLetterIndex() {
		ChooseCityActivity screen = launch(ChooseCityActivity.class, null);
		ListView letters = (ListView) screen.findViewById(R.id.letter_list);
		ListView cities = (ListView) screen.findViewById(R.id.city_list);
		// Clicking "S" in the letter index must scroll the city list so that the entry "S" in
		// cityNames, which also holds the letter headers, is the first visible row.
		int s = screen.letters.indexOf("S");
		letters.performItemClick(null, s, s);
		// Gives the list a height of 800 so that getFirstVisiblePosition reflects a real layout.
		layOut(cities, 800);
		assertEquals(screen.cityNames.indexOf("S"), cities.getFirstVisiblePosition());
		int shanghai = screen.cityNames.indexOf("上海");
		// Picking "上海" returns code 100 with the extra "city".
		cities.performItemClick(null, shanghai, shanghai);
		assertEquals(100, shadowOf(screen).getResultCode());
		assertEquals("上海", shadowOf(screen).getResultIntent().getStringExtra("city"));
	}
}
