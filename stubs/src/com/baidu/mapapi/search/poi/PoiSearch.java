package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's place search (a map service): the known places in the city whose name
 * holds the keyword, answered on the main looper.
 */
public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * This stub searches only the local place file, not Baidu's search service.
	 */
	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo place : Places.all()) {
			if ((option.city == null || place.city.contains(option.city) || option.city.contains(place.city))
					&& option.keyword != null && place.name.contains(option.keyword)) {
				found.add(place);
			}
		}
		final PoiResult result = new PoiResult(found);
		Places.MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}
}
