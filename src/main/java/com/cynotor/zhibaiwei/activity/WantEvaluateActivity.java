/*
 * Screen for rating and reviewing an order: the user taps one of five stars to set a score,
 * optionally types text, and submits through a background WantEvaluateThread. The order,
 * enterprise and store ids arrive as intent extras and are kept in package-private fields
 * alongside score, so other classes in this package can read them. The outcome comes back through
 * WantEvaluateReceiver on the wantEvaluate broadcast, registered in onCreate and removed in
 * onDestroy.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ToastUtil;

/**
 * <ul>
 * <li>'WantEvaluateActivity.java'</li>
 * <li>去评价界面</li>
 * </ul>
 */
public class WantEvaluateActivity extends BaseActivity implements View.OnClickListener {
    // Extra
    String orderId, enterpriseId, storeId;
    // 评分
    int score = 0;
    // 返回时是否回传结果
    boolean resultChanged = false;

    // Model
    private WantEvaluateReceiver resultReceiver;

    // Views
    LinearLayout contentLayout;
    private RelativeLayout backLayout;
    private ImageView starIcon1, starIcon2, starIcon3, starIcon4, starIcon5;
    private EditText contentEdit;
    private TextView submitText, scoreHint;
    /**
     * Title-bar right icon and text, both hidden in initViews because this screen uses neither.
     */
    ImageView extraIcon;
    TextView extraText;

    /**
     * Must follow initViews, which assigns every view used here; the stars, submit and back
     * controls all route to onClick.
     */
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        starIcon1.setOnClickListener(this);
        starIcon2.setOnClickListener(this);
        starIcon3.setOnClickListener(this);
        starIcon4.setOnClickListener(this);
        starIcon5.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.title_back_layout);

        starIcon1 = (ImageView) findViewById(R.id.evaluate_star1);
        starIcon2 = (ImageView) findViewById(R.id.evaluate_star2);
        starIcon3 = (ImageView) findViewById(R.id.evaluate_star3);
        starIcon4 = (ImageView) findViewById(R.id.evaluate_star4);
        starIcon5 = (ImageView) findViewById(R.id.evaluate_star5);

        contentEdit = (EditText) findViewById(R.id.evaluate_edit_content);
        submitText = (TextView) findViewById(R.id.evaluate_submit_text);
        extraIcon = (ImageView) findViewById(R.id.title_right_image);

        extraText = (TextView) findViewById(R.id.title_right_text);

        extraIcon.setVisibility(View.GONE);
        extraText.setVisibility(View.GONE);

        scoreHint = (TextView) findViewById(R.id.evaluate_score_hint);
        contentLayout = (LinearLayout) findViewById(R.id.evaluate_content_layout);
        // The content area is forced visible here, so the text box always shows whatever the
        // layout's default is.
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A score of 0 means no star has been tapped yet, so submission is refused and the hint is
     * flagged. Empty content is allowed and is passed on as an empty string.
     */
    private void submitEvaluate() {
        if (score == 0) {
            scoreHint.setError("");
            ToastUtil.showToast(this, "请给评分！");
        } else {
            // 执行评论请求
            String content = contentEdit.getText().toString();
            new WantEvaluateThread(this, content).start();
        }
    }

    @Override
    public void onClick(View source) {
        switch (source.getId()) {
            // Star n sets score to n, shows the first n icons as search_stars_half and the rest as
            // search_stars. For example, tapping star 3 after star 5 lowers the score to 3 and
            // resets stars 4 and 5.
            case R.id.evaluate_star1:
                score = 1;
                starIcon1.setImageResource(R.drawable.search_stars_half);
                starIcon2.setImageResource(R.drawable.search_stars);
                starIcon3.setImageResource(R.drawable.search_stars);
                starIcon4.setImageResource(R.drawable.search_stars);
                starIcon5.setImageResource(R.drawable.search_stars);
                break;
            case R.id.evaluate_star2:
                score = 2;
                starIcon1.setImageResource(R.drawable.search_stars_half);
                starIcon2.setImageResource(R.drawable.search_stars_half);
                starIcon3.setImageResource(R.drawable.search_stars);
                starIcon4.setImageResource(R.drawable.search_stars);
                starIcon5.setImageResource(R.drawable.search_stars);
                break;
            case R.id.evaluate_star3:
                score = 3;
                starIcon1.setImageResource(R.drawable.search_stars_half);
                starIcon2.setImageResource(R.drawable.search_stars_half);
                starIcon3.setImageResource(R.drawable.search_stars_half);
                starIcon4.setImageResource(R.drawable.search_stars);
                starIcon5.setImageResource(R.drawable.search_stars);
                break;
            case R.id.evaluate_star4:
                score = 4;
                starIcon1.setImageResource(R.drawable.search_stars_half);
                starIcon2.setImageResource(R.drawable.search_stars_half);
                starIcon3.setImageResource(R.drawable.search_stars_half);
                starIcon4.setImageResource(R.drawable.search_stars_half);
                starIcon5.setImageResource(R.drawable.search_stars);
                break;
            case R.id.evaluate_star5:
                score = 5;
                starIcon1.setImageResource(R.drawable.search_stars_half);
                starIcon2.setImageResource(R.drawable.search_stars_half);
                starIcon3.setImageResource(R.drawable.search_stars_half);
                starIcon4.setImageResource(R.drawable.search_stars_half);
                starIcon5.setImageResource(R.drawable.search_stars_half);
                break;
            case R.id.evaluate_submit_text:
                submitEvaluate();
                break;
            case R.id.title_back_layout:
                // 回调结果表示
                if (resultChanged) {
                    setResult(277);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_evaluate);

        Intent passinIntent = getIntent();
        // getStringExtra returns null for any extra the caller left out, so these fields may be
        // null.
        orderId = passinIntent.getStringExtra("orderId");
        enterpriseId = passinIntent.getStringExtra("enterpriseId");
        storeId = passinIntent.getStringExtra("storeId");

        // 动态注册广播接收者
        IntentFilter intentFilter = new IntentFilter("wantEvaluate");
        resultReceiver = new WantEvaluateReceiver(this);
        registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }
}
