package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a place Baidu's search returns. */
public class PoiInfo {
	public String name;
	public String address;
	public String city;
	public LatLng location;
}
