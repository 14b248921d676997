/*
 * Opens SearchLocationActivity from the search bar and waits for its result under request code
 * 103. It forwards skipTag so the search screen knows which caller the picked location is for.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;

/**
 * <ul>
 * <li>'ImportLocationSearchClickListener.java'</li>
 * <li>搜索条监听器</li>
 * </ul>
 */
class ImportLocationSearchClickListener implements View.OnClickListener {
    final ImportLocationActivity activity;

    ImportLocationSearchClickListener(ImportLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchLocationActivity.class);
        intent.putExtra("skip_tag", activity.skipTag);
        activity.startActivityForResult(intent, 103);
    }
}
