package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for Baidu's point-to-places answer: the point and the places near it. */
public class ReverseGeoCodeResult extends SearchResult {
	private final LatLng location;
	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(LatLng location, List<PoiInfo> poiList) {
		this.location = location;
		this.poiList = poiList;
	}

	public LatLng getLocation() {
		return location;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
