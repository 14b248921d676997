/*
 * Base class for app tests. Before each test it starts a new MallServer, fetches a token from it
 * into StringHolder.token and pauses the Choreographer; after each test it stops the server.
 * Static helpers drive the app's screens under Robolectric, advancing the main looper while the
 * app's background threads reach the server. The instance helpers build server-side state such as
 * a logged-in user, addresses and orders by calling the server directly with the logged-in user's
 * id and token.
 */
package com.cynotor.zhibaiwei;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.StringHolder;

import mallsrv.MallServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs each test against a fresh mall server stand-in, with the app's screens in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * A new instance is created for each test.
	 */
	protected MallServer server;

	@Before
	public void startServer() throws Exception {
		server = new MallServer().start();
		// the token the main screen fetches at start-up, which other screens' requests wait for
		StringHolder.token = server.answer(new JSONObject().put("action", "gettoken")).getString("token");
		// frames advance only with idle(): some screens animate for ever
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs a call and idles the main looper until the app broadcasts the given action. */
	public static Intent await(String action, Runnable call) {
		// An array holder lets the anonymous receiver store the intent that this method returns.
		final Intent[] received = new Intent[1];
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received[0] = intent;
			}
		};
		// The receiver is registered before the call runs, so a broadcast sent during the call
		// itself is still caught.
		TApplication.instance.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		call.run();
		idleUntil(() -> received[0] != null);
		TApplication.instance.unregisterReceiver(receiver);
		// Running out of time is not a failure on its own; this assertion reports it with the
		// action's name.
		assertNotNull("no broadcast " + action, received[0]);
		return received[0];
	}

	/** Runs the main looper in 10 ms steps of its clock while background work answers, for at most ten seconds. */
	public static void idleUntil(BooleanSupplier done) {
		idleUntil(done, 10000);
	}

	/** Lets any background work that a step started answer, when nothing should change. */
	public static void settle() {
		// The condition never holds, so this always runs for the full 500 ms.
		idleUntil(() -> false, 500);
	}

	private static void idleUntil(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		// The deadline is in real time, not looper time; each round advances the looper clock by
		// 10 ms and sleeps 5 ms so background threads can post their results.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early without failing the test.
				return;
			}
		}
	}

	/** Lays a view out at once, 480 wide and the given height, so its rows exist. */
	public static void layOut(View view, int height) {
		// EXACTLY specs force this size whatever the view's own layout params say.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, height);
	}

	/** A finger scrolling the list to its end and letting go there. */
	public static void scrollToEnd(AbsListView list) {
		// Selecting the last row and laying out at height 800 puts the end of the list on screen
		// before the touch starts.
		list.setSelection(list.getCount() - 1);
		layOut(list, 800);
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y 700, moves up in five 40 px steps to 500, then lifts, making a
		// 200 px drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, 700 - i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 500, 0));
		// One second of looper time lets the scroll finish and its callbacks run, such as an
		// XListView load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen the activity started last, launched as the app would. */
	public static Activity follow(Activity from) {
		// Takes the started intent off the shadow's queue, so each call moves on by one screen.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		try {
			// The class comes from the intent's component name, so only explicit intents can be
			// followed.
			return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	public static String text(View view) {
		// Throws ClassCastException when the view is not a TextView, and NullPointerException when
		// the id is not found.
		return ((TextView) view).getText().toString();
	}

	/** The package the app's last broadcast of this action was addressed to. */
	public static String sentTo(String action) {
		java.util.List<Intent> sent = shadowOf(TApplication.instance).getBroadcastIntents();
		// The search runs from the newest broadcast back, so the latest broadcast with this action
		// wins.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (action.equals(sent.get(i).getAction())) {
				return sent.get(i).getPackage();
			}
		}
		throw new AssertionError("no broadcast " + action);
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Registers a user on the server and keeps the session as the app's login does. */
	protected void logIn(String phone, String password) throws Exception {
		// Registers first, then logs in: the code returned by getauthcode is passed to reguser.
		JSONObject code = server.answer(new JSONObject().put("action", "getauthcode").put("phone", phone));
		server.answer(new JSONObject().put("action", "reguser").put("username", phone).put("password", password)
				.put("code", code.getString("code")).put("sex", true));
		JSONObject session = server.answer(new JSONObject().put("action", "loginuser").put("username", phone).put("password", password));
		TApplication.instance.userId = session.getString("userId");
		TApplication.instance.userToken = session.getString("userToken");
		// commit writes synchronously, so screens created next read the same session that the
		// fields hold.
		TApplication.instance.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE).edit()
				.putString(PrefKeys.userId, TApplication.instance.userId)
				.putString(PrefKeys.userToken, TApplication.instance.userToken).commit();
	}

	/** Saves an address for the logged-in user on the server, and returns its id. */
	protected String saveAddress() throws Exception {
		ask(new JSONObject().put("action", "saveaddress").put("realName", "张三").put("sex", true).put("addressName", "人民广场")
				.put("addressDetail", "1号楼").put("phone", "13800000000").put("storeLatitude", "31.2304").put("storeLongitude", "121.4737"));
		// Returns the id of the first address listed, which is the new one while the user has only
		// one address.
		return ask(new JSONObject().put("action", "getaddresslist")).getJSONArray("addressList").getJSONObject(0).getString("addressId");
	}

	/** Places an unpaid order for two of a product of store 200 (enterprise 100), and returns its id. */
	protected String placeOrder(String productId) throws Exception {
		// Each order saves a new address first, so the user's address list grows by one per order.
		String addressId = saveAddress();
		return ask(new JSONObject().put("action", "submitorder").put("addressId", addressId).put("enterpriseId", "100")
				.put("storeId", "200").put("Distribution", "商家配送").put("wayTime", "尽快送达")
				.put("productList", new org.json.JSONArray().put(new JSONObject().put("productId", productId).put("productNumber", 2))))
				.getString("orderId");
	}

	/** Places an order, pays it on delivery, and lets the store accept and ship it; returns its id. */
	protected String shippedOrder(String productId) throws Exception {
		String orderId = placeOrder(productId);
		ask(new JSONObject().put("action", "payorder").put("orderId", orderId).put("enterpriseId", "100").put("storeId", "200")
				.put("payInfo", new JSONObject().put("payList", new org.json.JSONArray().put(new JSONObject().put("payId", "4")))));
		// The store-side steps go through the server's own methods, not through ask.
		server.acceptOrder(orderId);
		server.shipOrder(orderId);
		return orderId;
	}

	/** A shipped order whose receipt the user confirmed. */
	protected String finishedOrder(String productId) throws Exception {
		String orderId = shippedOrder(productId);
		ask(new JSONObject().put("action", "takedelivery").put("orderId", orderId).put("enterpriseId", "100").put("storeId", "200"));
		return orderId;
	}

	/** Asks the server directly, as the logged-in user. */
	protected JSONObject ask(JSONObject request) {
		try {
			// put returns the same object, so the caller's request is changed to carry the user's
			// id and token.
			return server.answer(request.put("userId", TApplication.instance.userId).put("userToken", TApplication.instance.userToken));
		} catch (Exception e) {
			// Checked failures become AssertionError so that tests need no throws clauses.
			throw new AssertionError(e);
		}
	}

	protected JSONObject ask(String action) {
		try {
			return ask(new JSONObject().put("action", action));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
