/*
 * Wraps an inflated footer layout whose inner container is shown or collapsed by setting its
 * height to wrap-content or to 0. The container's bottom margin can be read and set. setState
 * switches among a loaded-all message, a progress view and a normal hint.
 */
package com.cynotor.zhibaiwei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;

/**
 * 列表加载更多组件
 */
@SuppressWarnings("unused")
public class LoadMoreFooter extends LinearLayout {
    private Context context;
    private TextView messageView;
    private View progressView;
    /**
     * This is the inner container from the layout. The hide, show and margin methods all change
     * its LayoutParams, not this view's.
     */
    private View container;

    /**
     * 构造方法
     *
     * @param context 上下文环境
     */
    public LoadMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with a null parent, so its layout params are set explicitly after
        // addView.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        this.addView(moreView);
        moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.container = moreView.findViewById(R.id.xlistview_footer_container);
        this.progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
        this.messageView = (TextView) moreView.findViewById(R.id.xlistview_footer_tip);
    }

    /**
     * 隐藏加载更多组件
     */
    public void hide() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        // Height 0 collapses the container while leaving it attached.
        lp.height = 0;
        container.setLayoutParams(lp);
    }

    /**
     * 显示加载更多组件
     */
    public void show() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(lp);
    }

    /**
     * 判断当前组件的底部边距
     */
    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 设置加载更多组件底部边距
     */
    public void setBottomMargin(int height) {
        // A negative margin is ignored, and the previous margin stays in place.
        if (height < 0) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.bottomMargin = height;
        container.setLayoutParams(lp);
    }

    /**
     * 设置组件状态
     *
     * @param state 状态常量
     */
    public void setState(int state) {
        // Both views are hidden first so that only the one chosen below is shown.
        messageView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        messageView.setVisibility(View.INVISIBLE);
        // State 1 shows the loaded-all text and state 2 shows only the progress view. Any other
        // value, including 0, shows the normal hint.
        if (state == 1) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(R.string.pulllistview_footer_hint_loadall);
        } else if (state == 2) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(R.string.pulllistview_footer_hint_normal);
        }
    }
}
