/*
 * Shows the ratings of one store. onCreate reads enterpriseId and storeId from the intent, binds
 * the views, registers a receiver for the action "evaluate" and starts the first load on an
 * EvaluateLoadThread given this activity. The paging fields, filterType and the two comment lists
 * are package-private, so the thread, the receiver and the listeners in this package can share
 * them. refreshAdapter shows allComments or contentComments depending on filterType, and
 * updateStars paints the overall level and the tab counts from a PageResult. A last-item-visible
 * listener and a checked-change listener on the filter tabs are both built from this activity.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.RatingAdapter;
import com.cynotor.zhibaiwei.model.PageResult;
import com.my.ui.refresh.Mode;
import com.my.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

    private EvaluateDataReceiver evaluateReceiver;

    private RelativeLayout backButton;
    private ImageView star1, star2, star3, star4, star5;
    RadioGroup filterGroup;
    private RadioButton allTab, contentTab;
    private PullToRefreshListView listView;

    /**
     * Paging state, package-private so that other classes in this package can read and advance it;
     * both values start at 1.
     */
    int page = 1, pageCount = 1;
    private final int pageSize = 15;
    int filterType = 1; //1表示显示所有评论，2表示只显示有内容的评论。
    String storeId, enterpriseId;
    boolean hasMore = true;
    /**
     * Neither list is created in this class; refreshAdapter passes on whichever list filterType
     * selects.
     */
    ArrayList allComments, contentComments;
    RatingAdapter adapter;

    private void setListeners() {
        backButton.setOnClickListener(this);
        // bindViews sets the list to Mode.DISABLED, so reaching the last row is the paging trigger
        // wired here.
        listView.setOnLastItemVisibleListener(new EvaluateRefreshListener(this));
        filterGroup.setOnCheckedChangeListener(new EvaluateCheckedChangeListener(this));
    }

    /**
     * Each call creates and starts a new EvaluateLoadThread given this activity.
     */
    final void loadComments() {
        Thread t = new EvaluateLoadThread(this);
        t.start();
    }

    private void bindViews() {
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        star1 = (ImageView) findViewById(R.id.rating_star1);
        star2 = (ImageView) findViewById(R.id.rating_star2);
        star3 = (ImageView) findViewById(R.id.rating_star3);
        star4 = (ImageView) findViewById(R.id.rating_star4);
        star5 = (ImageView) findViewById(R.id.rating_star5);
        filterGroup = (RadioGroup) findViewById(R.id.radio_group);
        listView = (PullToRefreshListView) findViewById(R.id.refresh_list);
        listView.setMode(Mode.DISABLED);
        allTab = (RadioButton) findViewById(R.id.radioYes);
        contentTab = (RadioButton) findViewById(R.id.radioNo);
    }

    public void refreshAdapter() {
        // The first call creates the adapter and attaches it to the list, and later calls only
        // swap the items, so the list keeps a single adapter. A filterType other than 1 or 2 does
        // nothing; on the first call this leaves the list with no adapter.
        if (adapter == null) {
            switch (filterType) {
                case 1://显示全部评价
                    adapter = new RatingAdapter(allComments, this);
                    listView.setAdapter(adapter);
                    break;
                case 2://显示有内容的评价
                    adapter = new RatingAdapter(contentComments, this);
                    listView.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
        else {
            switch (filterType) {
                case 1://显示全部评价
                    adapter.setItems(allComments);
                    break;
                case 2://显示有内容的评价
                    adapter.setItems(contentComments);
                    break;
                default:
                    break;
            }
        }
    }

    public void updateStars(PageResult pageResult) {
        // getAllLevel sets how many of the five stars turn red, counting from the left. For
        // example, level 3 gives red, red, red, gray, gray. Any value outside 1 to 5 leaves the
        // stars unchanged.
        switch (pageResult.getAllLevel()) {
            case 1:
                star1.setImageResource(R.drawable.rating_star_red_big);
                star2.setImageResource(R.drawable.rating_star_gray_big);
                star3.setImageResource(R.drawable.rating_star_gray_big);
                star4.setImageResource(R.drawable.rating_star_gray_big);
                star5.setImageResource(R.drawable.rating_star_gray_big);
                break;
            case 2:
                star1.setImageResource(R.drawable.rating_star_red_big);
                star2.setImageResource(R.drawable.rating_star_red_big);
                star3.setImageResource(R.drawable.rating_star_gray_big);
                star4.setImageResource(R.drawable.rating_star_gray_big);
                star5.setImageResource(R.drawable.rating_star_gray_big);
                break;
            case 3:
                star1.setImageResource(R.drawable.rating_star_red_big);
                star2.setImageResource(R.drawable.rating_star_red_big);
                star3.setImageResource(R.drawable.rating_star_red_big);
                star4.setImageResource(R.drawable.rating_star_gray_big);
                star5.setImageResource(R.drawable.rating_star_gray_big);
                break;
            case 4:
                star1.setImageResource(R.drawable.rating_star_red_big);
                star2.setImageResource(R.drawable.rating_star_red_big);
                star3.setImageResource(R.drawable.rating_star_red_big);
                star4.setImageResource(R.drawable.rating_star_red_big);
                star5.setImageResource(R.drawable.rating_star_gray_big);
                break;
            case 5:
                star1.setImageResource(R.drawable.rating_star_red_big);
                star2.setImageResource(R.drawable.rating_star_red_big);
                star3.setImageResource(R.drawable.rating_star_red_big);
                star4.setImageResource(R.drawable.rating_star_red_big);
                star5.setImageResource(R.drawable.rating_star_red_big);
                break;
            default:
                break;
        }
        // Labels wrap the counts in full-width parentheses; for example, an all-score count of 12
        // gives 全部（12）.
        allTab.setText("全部（" + pageResult.getAllScoreCount() + "）");
        contentTab.setText("有内容（" + pageResult.getTextScoreCount() + "）");
    }

    @Override
    public void onClick(View view) {
        // Only the back button uses this listener; paging and the filter tabs have their own.
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate);
        Intent intent = getIntent();
        enterpriseId = intent.getStringExtra("enterpriseId");
        storeId = intent.getStringExtra("storeId");
        // The views are bound and the receiver is registered before loadComments, so both already
        // exist when the load thread starts.
        bindViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("evaluate");
        evaluateReceiver = new EvaluateDataReceiver(this);
        registerReceiver(evaluateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        loadComments();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(evaluateReceiver);
        super.onDestroy();
    }
}
