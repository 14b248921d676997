/*
 * Header whose visible height is its inner container's layout height, which starts at 0 and
 * changes through setVisiableHeight. setState moves among states 0, 1 and 2. In state 2 it hides
 * the arrow and shows the progress bar. It rotates the arrow up on entering state 1 and back down
 * on leaving it for state 0. The last state is kept, so a repeated call with the same state does
 * nothing.
 */
package com.cynotor.zhibaiwei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;

/**
 * 刷新组件
 */
@SuppressWarnings("unused")
public class RefreshHeader extends LinearLayout {
    /**
     * Length of each arrow rotation, in milliseconds.
     */
    private final int rotateDuration = 180;
    private Animation rotateUp;
    private Animation rotateDown;
    private LinearLayout container;
    private ImageView arrowView;
    private TextView statusText;
    private ProgressBar progressBar;
    /**
     * Starts at 0, so a first setState(0) returns early and leaves the status text as it was
     * inflated.
     */
    private int state = 0;


    /**
     * 构造方法
     *
     * @param context 上下文环境
     */
    public RefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // Height 0 means the header starts fully collapsed. Bottom gravity keeps the content
        // pinned to the bottom as the height grows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        this.addView(container, lp);
        this.setGravity(Gravity.BOTTOM);
        arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        statusText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        //初始化动画
        rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // In the layout editor only rotateUp exists, with no duration or fill, and rotateDown
        // stays null.
        if (!isInEditMode()) {
            rotateUp.setDuration(rotateDuration);
            // Fill-after keeps the arrow turned once the animation ends.
            rotateUp.setFillAfter(true);
            rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateDown.setDuration(rotateDuration);
            rotateDown.setFillAfter(true);
        }
    }

    /**
     * 获取组件可见高度
     */
    public int getVisiableHeight() {
        return container.getHeight();
    }

    /**
     * 设置组件状态
     *
     * @param state 状态常量
     */
    public void setState(int state) {
        if (state == this.state) return;
        //加载状态隐藏箭头、显示进度条，其他状态显示箭头
        if (state == 2) {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case 0:
                // Coming back from 1 plays the arrow back down. Coming back from 2 only clears any
                // animation, because the arrow was hidden.
                if (this.state == 1) {
                    arrowView.startAnimation(rotateDown);
                }
                if (this.state == 2) {
                    arrowView.clearAnimation();
                }
                this.statusText.setText(R.string.pulllistview_header_hint_normal);
                break;
            case 1:
                if (this.state != 1) {
                    arrowView.clearAnimation();
                    // Clearing first stops a running rotateDown before rotateUp starts.
                    arrowView.startAnimation(rotateUp);
                    this.statusText.setText(R.string.pulllistview_header_hint_ready);
                }
                break;
            case 2:
                this.statusText.setText(R.string.pulllistview_header_hint_loading);
                break;
        }
        this.state = state;
    }

    /**
     * 设置组件可见高度
     * @param headerSize
     */
    public void setVisiableHeight(int headerSize) {
        // Negative heights are clamped to 0.
        if (headerSize < 0) headerSize = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = headerSize;
        container.setLayoutParams(lp);
    }
}
