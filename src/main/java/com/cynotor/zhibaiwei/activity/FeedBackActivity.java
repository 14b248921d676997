/*
 * Collects a feedback message. The user opens a drop-down of six type options, picks one, enters a
 * phone number and some content, and submits. typeName, phone and content are package-private
 * copies taken when the user submits. A valid submission disables the submit button and starts a
 * FeedBackSubmitThread given this activity. A receiver for the action "FeedBack" stays registered
 * from onCreate until onDestroy.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ToastUtil;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backButton;
	private RelativeLayout typeButton;
	private EditText phoneInput;
	private EditText contentInput;
	/**
	 * Package-private so that other classes in this package can reach it; submitFeedback disables
	 * it.
	 */
	TextView submitButton;

	private TextView typeText;

	private LinearLayout typeList;
	private TextView typeOption1;
	private TextView typeOption2;
	private TextView typeOption3;
	private TextView typeOption4;
	private TextView typeOption5;
	private TextView typeOption6;

	String typeName, phone, content;
	/**
	 * Tracks whether typeList is visible. It starts false to match the GONE set in bindViews, and
	 * toggleTypeList changes the two together.
	 */
	private boolean isTypeListShown = false;

	private FeedBackReceiver receiver;

	private void bindViews() {
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		typeButton = (RelativeLayout) findViewById(R.id.type_button);
        typeText = (TextView) findViewById(R.id.selected_type);
		phoneInput = (EditText) findViewById(R.id.input_phone);
		contentInput = (EditText) findViewById(R.id.input_content);
		submitButton = (TextView) findViewById(R.id.submit);
		typeList = (LinearLayout) findViewById(R.id.type_list);
		typeOption1 = (TextView) findViewById(R.id.option1);
		typeOption2 = (TextView) findViewById(R.id.option2);
		typeOption3 = (TextView) findViewById(R.id.option3);
		typeOption4 = (TextView) findViewById(R.id.option4);
		typeOption5 = (TextView) findViewById(R.id.option5);
		typeOption6 = (TextView) findViewById(R.id.option6);

		typeList.setVisibility(View.GONE);
	}

	private void selectType(TextView textView) {
		// The cast requires the option's text to be a plain String. Selecting an option also
		// closes the list, because the list had to be open for the option to be tapped.
		String name = (String) textView.getText();
        typeText.setText(name);
		toggleTypeList();
	}

	private void setListeners() {
		typeButton.setOnClickListener(this);
		typeOption1.setOnClickListener(this);
		typeOption4.setOnClickListener(this);
		typeOption2.setOnClickListener(this);
		typeOption4.setOnClickListener(this);
		typeOption5.setOnClickListener(this);
		typeOption6.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		typeOption3.setOnClickListener(this);
	}

	private void submitFeedback() {
		phone = phoneInput.getText().toString();
		content = contentInput.getText().toString();
        // The type is read from the label, so until an option is picked it is the layout's initial
        // text; it is not checked.
        typeName = (String) typeText.getText();
		// Phone is checked before content, only the first empty one is flagged and toasted, and
		// nothing is sent.
		if (TextUtils.isEmpty(phone)) {
			phoneInput.setError("");
			ToastUtil.showToast(FeedBackActivity.this,"手机号码不能为空！");
		}
		else if (TextUtils.isEmpty(content)) {
			contentInput.setError("");
			ToastUtil.showToast(FeedBackActivity.this,"内容不能为空！");
		}
		else {
			// Disabled before the thread starts, so a second tap cannot start another submission.
			submitButton.setClickable(false);
			FeedBackSubmitThread feedBackThread = new FeedBackSubmitThread(this);
			feedBackThread.start();
		}
	}

	private void toggleTypeList() {
		if (isTypeListShown) {
			isTypeListShown = false;
			typeList.setVisibility(View.GONE);
		}
		else {
			isTypeListShown = true;
			typeList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		// Each option id passes its own TextView, so selectType copies the text of the option that
		// was tapped.
		switch (view.getId()) {
		case R.id.type_button:
			toggleTypeList();
			break;
		case R.id.option1:
			selectType(typeOption1);
			break;
		case R.id.option2:
			selectType(typeOption2);
			break;
		case R.id.option3:
			selectType(typeOption3);
			break;
		case R.id.option4:
			selectType(typeOption4);
			break;
		case R.id.option5:
			selectType(typeOption5);
			break;
		case R.id.option6:
			selectType(typeOption6);
			break;
		case R.id.submit:
			submitFeedback();
			break;
		case R.id.top_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		IntentFilter filter = new IntentFilter();
		filter.addAction("FeedBack");
		receiver = new FeedBackReceiver(this);
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

		bindViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
