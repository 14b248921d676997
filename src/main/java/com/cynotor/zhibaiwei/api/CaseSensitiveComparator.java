/*
 * Orders strings by plain String.compareTo, so case matters: "Zeta" sorts before "alpha" because
 * 'Z' (90) is below 'a' (97). It keeps the HomeRequestManager that built it.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

/**
 * 字符串排序区分大小写
 */
class CaseSensitiveComparator implements Comparator<String> {
	final HomeRequestManager manager;

	CaseSensitiveComparator(HomeRequestManager homeRequestManager) {
		this.manager = homeRequestManager;
	}

	public int compareCaseSensitive(String str1, String str2) {
		return	str1.compareTo(str2);
	}

	@Override
	public int compare(String str1, String str2) {
		return compareCaseSensitive(str1, str2);
	}
}
