/*
 * Shows a pull-to-refresh message list backed by the shared messages field. onCreate registers a
 * receiver for the "getmessagelist" action before starting the first load through
 * MessageLoadThread, so the receiver exists before that thread runs. onDestroy unregisters the
 * receiver. refreshList binds the current list to the view.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.MessageAdapter;
import com.my.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * MessageActivty类：消息页面，展现消息列表
 */
public class MessageActivty extends Activity {
	int pageIndex = 1;
	int pageSize = 20;
	boolean hasMore = true;
	/**
	 * A raw list handed to the adapter, and passed in again on every refreshList call.
	 */
	ArrayList messages = new ArrayList();
	private MessageAdapter adapter;
	private MessageReceiver receiver;

	/**
	 * 加载数据
	 */
	final void loadMessages() {
		new MessageLoadThread(this).start();
	}

	/**
	 * 展示列表的控件
	 */
	private PullToRefreshListView listView;

	/**
	 * 初始化视图并绑定监听
	 */

	private void initViews() {

		// 返回逻辑
		((RelativeLayout) findViewById(R.id.back_rel))
				.setOnClickListener(new MessageBackClickListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.shopping_activity_list);
		listView.setOnLastItemVisibleListener(new MessageRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	/**
	 * 刷新列表
	 */
	public void refreshList() {
		// The adapter is created and attached only on the first call. Later calls reuse it and
		// give it the current list.
		if (adapter == null) {
			adapter = new MessageAdapter(this, messages);
			listView.setAdapter(adapter);
		} else {
			adapter.setMessages(messages);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity);

		/**
		 * 注册广播接受消息
		 */
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("getmessagelist");
		receiver = new MessageReceiver(this);
		// RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
		registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		initViews();

		loadMessages();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate. Without it, the receiver would stay registered
		// after the activity is destroyed.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
