/*
 * Scrolls the city list to the group of a tapped index letter.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击字母索引，城市列表跳到该字母开头的分组
 */
class ChooseCityLetterClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    ChooseCityLetterClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The letter string itself is looked up among cityNames, so a group header has to be
        // stored there as an entry; a letter with no entry gives -1 and the list stays where it
        // is.
        int section = activity.cityNames.indexOf(activity.letters.get(position));
        if (section >= 0) {
            activity.cityList.setSelection(section);
        }
    }
}
