/*
 * Restarts the search from page one whenever the search text really changes.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框内容改变时从第一页重新搜索
 */
class SearchTextWatcher implements TextWatcher {
    final SearchResultActivity activity;

    SearchTextWatcher(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Clearing the scan code makes a typed keyword replace any earlier scan-based search, and
     * resetting pageNumber to 1 drops paging from the old keyword.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Skips the reload when the text matches the current key, for example when the same value
        // is set back into the box.
        if (text.equals(activity.searchKey)) {
            return;
        }
        activity.searchKey = text;
        activity.clearSearchLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        activity.scanCode = null;
        activity.pageNumber = 1;
        activity.autoRefresh = true;
        // skipTag 1 reloads through loadFirstPageData; every other value goes through
        // loadSearchData.
        if (activity.skipTag == 1) {
            activity.loadFirstPageData();
        } else {
            activity.loadSearchData();
        }
    }
}
