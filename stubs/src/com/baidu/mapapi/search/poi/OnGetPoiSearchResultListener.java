package com.baidu.mapapi.search.poi;

/** Stand-in for Baidu's place-search listener. */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
