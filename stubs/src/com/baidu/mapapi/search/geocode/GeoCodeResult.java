package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for Baidu's address-to-point answer; the stand-in never gives one. */
public class GeoCodeResult extends SearchResult {
}
