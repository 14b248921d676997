package com.baidu.mapapi.search.poi;

/** Stand-in for Baidu's question for places in a city by keyword. */
public class PoiCitySearchOption {
	String city;
	String keyword;

	public PoiCitySearchOption city(String city) {
		this.city = city;
		return this;
	}

	public PoiCitySearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}
}
