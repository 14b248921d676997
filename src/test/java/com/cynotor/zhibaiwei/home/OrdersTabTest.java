/*
 * Checks the orders tab in the main screen: orders are listed by status and page by page, each
 * order's button acts as its state says, and a logged-out user sees a message. Each test first
 * makes orders on the server through `AppTestCase` helpers, then calls `openTab` and waits for the
 * fragment's lists to reach the expected sizes. `pressButtonOf` builds an order's last child row
 * straight from the adapter, so its button can be clicked without scrolling the list.
 */
package com.cynotor.zhibaiwei.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.activity.MainActivity;
import com.cynotor.zhibaiwei.activity.OrderDetailActivity;
import com.cynotor.zhibaiwei.activity.PayOrderActivity;
import com.cynotor.zhibaiwei.activity.WantEvaluateActivity;
import com.my.ui.refresh.PullToRefreshExpandableListView;

import org.junit.Test;

public class OrdersTabTest extends AppTestCase {
	private MainActivity main;
	private OrderListFragment tab;

	private void openTab() {
		main = launch(MainActivity.class, null);
		((RadioGroup) main.findViewById(R.id.radio_group)).check(R.id.order_center_tab);
		// A `FragmentPagerAdapter` tags page 2 of this pager "android:switcher:<pager id>:2". The
		// fragment only exists once that page is created, so the test waits for the tag before
		// reading the fragment.
		idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_main + ":2") != null);
		tab = (OrderListFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_main + ":2");
	}

	private ExpandableListView list() {
		return ((PullToRefreshExpandableListView) main.findViewById(R.id.list_order)).getRefreshableView();
	}

	/** The action button of an order, as its row shows it. */
	private void pressButtonOf(int order) {
		ExpandableListAdapter adapter = list().getExpandableListAdapter();
		int last = adapter.getChildrenCount(order) - 1;
		// The button sits on the last child row of the order's group. Passing a null `convertView`
		// makes the adapter build a fresh row with its click handling attached.
		adapter.getChildView(order, last, true, null, list()).findViewById(R.id.liveAction).performClick();
	}

	@Test
	public void ordersAreListedByStatusPageByPage() throws Exception {
		logIn("13200000001", "secret1");
		// That makes 15 unpaid orders, plus one shipped and one finished, for 17 in all. The first
		// page holds 15, and scrolling to the end loads the other 2.
		for (int i = 0; i < 15; i++) {
			placeOrder("1005");
		}
		shippedOrder("1005");
		finishedOrder("1005");
		openTab();
		idleUntil(() -> tab.allOrders.size() == 15);
		assertEquals(15, tab.allOrders.size());
		assertEquals(main.getPackageName(), sentTo("order"));
		scrollToEnd(list());
		idleUntil(() -> tab.allOrders.size() == 17);
		assertEquals(17, tab.allOrders.size());

		tab.tabGroup.check(R.id.tab_delivered_order);
		idleUntil(() -> tab.deliveredOrders.size() == 1);
		assertEquals(1, tab.deliveredOrders.size());
		tab.tabGroup.check(R.id.tab_unpaid_order);
		idleUntil(() -> tab.unpaidOrders.size() == 15);
		assertEquals(15, tab.unpaidOrders.size());
	}

	@Test
	public void anOrderOpensAndItsButtonActsAsItsStateSays() throws Exception {
		logIn("13200000002", "secret1");
		placeOrder("1005");
		String shipped = shippedOrder("1005");
		finishedOrder("1005");
		openTab();
		idleUntil(() -> tab.allOrders.size() == 3);
		// newest first: finished, shipped, unpaid
		list().performItemClick(null, 0, 0);
		assertEquals(OrderDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		pressButtonOf(0);
		assertEquals(WantEvaluateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		pressButtonOf(2);
		Intent pay = shadowOf(main).getNextStartedActivity();
		assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
		pressButtonOf(1);
		idleUntil(() -> {
			try {
				// `orderState` throws until the order can be read, so any failure counts as "not
				// yet" and the test keeps waiting for state 8.
				return server.orderState(shipped) == 8;
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals(8, server.orderState(shipped));
	}

	@Test
	public void loggedOutTheTabSaysSo() {
		openTab();
		// With no login the server refuses the order list with 请先登录, and the tab shows that text
		// as a toast.
		idleUntil(() -> lastToast() != null);
		assertEquals("请先登录", lastToast());
	}
}
