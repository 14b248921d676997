/*
 * Lets the user enter a new user name and submits it by starting ModificationUserNameThread.
 * onCreate builds the views, registers a non-exported receiver for the "ModificationUserName"
 * action, then binds the click handlers. onDestroy unregisters that receiver. An empty name only
 * marks the field and shows a toast. A non-empty name disables the submit button and starts the
 * thread.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ToastUtil;

/**
 * ModificationUserNameActivity类：修改用户名页面，注册广播
 * 展现修改用户名的页面
 */
public class ModificationUserNameActivity extends BaseActivity implements
		View.OnClickListener {
	Button submitButton;
	private ModificationUserNameReceiver receiver;
	private RelativeLayout backLayout;
	private EditText nameEdit;
	/**
	 * Stored in a field rather than a local, and assigned in submitName just before the thread
	 * starts, so it holds the latest submitted text.
	 */
	String newName;

	/**
	 * 初始化视图
	 */
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rel);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		submitButton = (Button) findViewById(R.id.submit_button);
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 提交修改的名称
	 */

	private void submitName() {
		newName = nameEdit.getText().toString();
		if (!TextUtils.isEmpty(newName)) {
			// 不为空的时候，设置提交按钮为不可点
			submitButton.setClickable(false);
			new ModificationUserNameThread(this).start();
		} else {
			nameEdit.setError("");
			ToastUtil.showToast(ModificationUserNameActivity.this, "不能为空");
		}
	}

	/**
	 * 处理点击事件
	 * 1.处理返回
	 * 2.处理提交修改名字
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rel:
			finish();
			break;
		case R.id.submit_button:
			submitName();
			break;
		default:
			break;
		}
	}

	/**
	 * 重写打开Activity方法
	 * 1.绑定布局文件
	 * 2.初始化视图
	 * 3.注册广播
	 * 4.绑定监听
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modification_user_name_activity);
		initViews();
		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("ModificationUserName");
		receiver = new ModificationUserNameReceiver(this);
		// Registered before bindListeners runs, so the receiver already exists by the time the
		// first submission can start.
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		bindListeners();
	}

	/**
	 * 重写activity生命周期销毁方法
	 */
	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate, so the receiver does not outlive the
		// activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
