package com.cynotor.zhibaiwei.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	private int loads;

	private void relayout(XListView list) {
		list.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsMoreAtTheEndOnceUntilLoadingStops() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity, null);
		list.setPullLoadEnable(true);
		list.setOnScrollLastItemListener(() -> loads++);
		activity.setContentView(list);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
		relayout(list);
		assertEquals(1, loads);

		relayout(list);
		assertEquals(1, loads);

		list.stopLoadMore();
		relayout(list);
		assertEquals(2, loads);
	}
}
