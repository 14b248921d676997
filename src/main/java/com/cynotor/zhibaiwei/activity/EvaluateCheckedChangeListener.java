/*
 * Switches the comment filter and reuses a list already fetched for it.
 */
package com.cynotor.zhibaiwei.activity;

import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.R;

/**
 * 切换“全部”与“有内容”评论
 */
class EvaluateCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final EvaluateActivity activity;

    EvaluateCheckedChangeListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radioNo selects filter 2, whose list is contentComments; every other button is filter 1,
        // with allComments.
        activity.filterType = checkedId == R.id.radioNo ? 2 : 1;
        // Only a filter never loaded is fetched; hasMore is set again so paging can run for it.
        if ((activity.filterType == 1 ? activity.allComments : activity.contentComments) == null) {
            activity.hasMore = true;
            activity.loadComments();
        } else {
            activity.refreshAdapter();
        }
    }
}
