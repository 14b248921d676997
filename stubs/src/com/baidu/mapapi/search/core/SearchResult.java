package com.baidu.mapapi.search.core;

/** Stand-in for a Baidu search answer: whether it found anything. */
public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
