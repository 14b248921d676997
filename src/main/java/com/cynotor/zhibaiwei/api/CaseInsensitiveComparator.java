/*
 * Orders strings by their lower-cased forms, so "userId" and "userid" compare equal and a TreeMap
 * using it keeps only the later value of the two.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

/**
 * 字符串忽略大小写排序
 */
class CaseInsensitiveComparator implements Comparator<String> {
	public int compareIgnoreCase(String str1, String str2) {
		return str1.toLowerCase().compareTo(str2.toLowerCase());
	}

	@Override
	public int compare(String str1, String str2) {
		return compareIgnoreCase(str1, str2);
	}
}
