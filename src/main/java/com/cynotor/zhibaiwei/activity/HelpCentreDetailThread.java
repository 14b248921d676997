/*
 * Fetches the details of one help group on a background thread. It looks up that group's help id
 * by its position in helpGroups and passes the position along as well.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.HelpApi;
import com.cynotor.zhibaiwei.model.OrderGroup;

/**
 * <ul>
 * <li>'HelpCentreDetailThread.java'</li>
 * </ul>
 */
class HelpCentreDetailThread extends Thread {
    final HelpCentreActivity activity;
    private final int index;

    HelpCentreDetailThread(HelpCentreActivity activity, int itemIndex) {
        this.activity = activity;
        index = itemIndex;
    }

    @Override
    public void run() {
        HelpApi.fetchHelpDetail(((OrderGroup) activity.helpGroups.get(index)).getHelpId(), index);
    }
}
