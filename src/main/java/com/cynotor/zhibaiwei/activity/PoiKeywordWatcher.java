/*
 * Starts a place search each time the keyword field changes.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.cynotor.zhibaiwei.TApplication;

/**
 * 输入关键字时在当前城市搜索地点
 */
class PoiKeywordWatcher implements TextWatcher {
    final SearchLocationActivity activity;

    PoiKeywordWatcher(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field sends no search. The city comes from the shared application state, so
        // typing "park" searches for "park" in TApplication.instance.city.
        if (!TextUtils.isEmpty(s)) {
            activity.poiSearch.searchInCity(new PoiCitySearchOption().city(TApplication.instance.city).keyword(s.toString()));
        }
    }
}
