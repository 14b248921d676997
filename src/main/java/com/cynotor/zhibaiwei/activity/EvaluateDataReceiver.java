/*
 * Handles the comment-page broadcast for EvaluateActivity, appending each page of scores to one of
 * two lists chosen by the scoreType extra, then refreshing the list. It reads and writes hasMore,
 * allComments and contentComments on the activity directly, so those fields are shared state. On a
 * failed request the key_data extra is shown as the toast message instead of being read as data.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.PageResult;

/**
 * <ul>
 * <li>'EvaluateDataReceiver.java'</li>
 * <li>拉取评论数据回调接收器</li>
 * </ul>
 */
class EvaluateDataReceiver extends BroadcastReceiver {
    final EvaluateActivity activity;

    EvaluateDataReceiver(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 请求结果
        boolean result = intent.getBooleanExtra("action_result", false);
        if (result) {
            // 数据
            PageResult pageResult = (PageResult) intent.getSerializableExtra("key_data");
            // 标识
            int mark = intent.getIntExtra("scoreType", 0);
            if (pageResult != null) {
                // 是否还有更多
                if (activity.hasMore) {
                    // 刷新
                    activity.updateStars(pageResult);
                    // 保存增量数据
                    switch (mark) {
                        case 1:
                            // The first page replaces the null list with the received list itself;
                            // later pages are appended to it.
                            if (activity.allComments == null) {
                                // 首次
                                activity.allComments = pageResult.getScores();
                            } else {
                                // 增量
                                activity.allComments.addAll(pageResult.getScores());
                            }
                            break;
                        case 2:
                            if (activity.contentComments == null) {
                                // 首次
                                activity.contentComments = pageResult.getScores();
                            } else {
                                // 增量
                                activity.contentComments.addAll(pageResult.getScores());
                            }
                            break;
                    }
                    // 不足一页说明没有更多
                    activity.hasMore = pageResult.getScores().size() >= 15;
                    // 刷新适配器
                    activity.refreshAdapter();
                } else {
                    ToastUtil.showToast(context, "获取数据失败");
                }
            }
        } else {
            ToastUtil.showToast(context, intent.getStringExtra("key_data"));
        }
    }
}
