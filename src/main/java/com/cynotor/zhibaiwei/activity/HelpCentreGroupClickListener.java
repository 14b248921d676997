/*
 * Loads a help group's details lazily, the first time the group is tapped.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.cynotor.zhibaiwei.model.OrderGroup;

import java.util.ArrayList;

/**
 * <ul>
 * <li>'HelpCentreGroupClickListener.java'</li>
 * <li>帮助中心分组点击监听器</li>
 * </ul>
 */
class HelpCentreGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HelpCentreActivity activity;

    HelpCentreGroupClickListener(HelpCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // 初始化
        if (((OrderGroup) activity.helpGroups.get(i)).getDetails() == null) {
            ((OrderGroup) activity.helpGroups.get(i)).setDetails(new ArrayList());
            // 拉取数据
            activity.loadDetail(i);
        }
        // Returning false lets ExpandableListView handle the expand or collapse itself.
        return false;
    }
}
