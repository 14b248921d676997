/*
 * Copies the tapped history entry into searchInput. The row position is used directly as the index
 * into historyList, so the list and the adapter must keep the same order.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchGoodHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchGoodActivity activity;




    SearchGoodHistoryClickListener(SearchGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.searchInput.setText((CharSequence)this.activity.historyList.get(position));
    }
}
