/*
 * Routes three broadcasts to OrderDetailActivity: order cancel, order details and delivery
 * confirmation. Cancel and delivery successes reload through refreshData; a loaded MediaInfo is
 * stored and shown through fillData.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.MediaInfo;

/**
 * OrderDetailActivity订单详情广播
 */
class OrderDetailReceiver extends BroadcastReceiver {

	final OrderDetailActivity activity;

	OrderDetailReceiver(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		switch (action.hashCode()) {
		// Each case matches the action's hash code, then rechecks the exact string, since
		// different strings can share a hash.
		case -1556916972: {
			if ("cancelorder".equals(action)) {
				boolean aresult = intent.getBooleanExtra("action_result",
						false);
				if (aresult) {
					String result = intent.getStringExtra("key_data");
					activity.cancelDialog.dismiss();

					// A successful cancel reply may still carry a message; only an empty or
					// literal "null" message reloads, and anything else is shown.
					if (TextUtils.isEmpty(result) || "null".equals(result)) {
						activity.refreshData();
					} else {
						ToastUtil.showToast(activity.getApplicationContext(),
								result);
					}
				}
			}
			break;
		}
		case 1890444902: {
			if ("getorderinfo".equals(action)) {
				// Ends the refresh animation whether or not the load succeeded.
				activity.refreshLayout.onRefreshComplete();
				boolean aresult = intent.getBooleanExtra("action_result",
						false);
				if (aresult) {
					activity.order = (MediaInfo) intent
							.getSerializableExtra("key_data");
					activity.fillData();
				}
			}
			break;
		}
		case -1309812357: {
			if ("takedelivery".equals(action)) {
				boolean aresult = intent.getBooleanExtra("action_result",
						false);
				if (aresult) {
					activity.refreshData();
				}
			}
			break;
		}
		}
	}
}
