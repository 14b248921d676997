package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for Baidu's place-detail answer; the stand-in never gives one. */
public class PoiDetailResult extends SearchResult {
}
