/*
 * Compares String keys after lowercasing both, so "appVersion" sorts after "action" and "orderId"
 * before "passTag"; differences only in case compare equal.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class OrderInfoParamComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		String s1 = (String) o1;
		String s2 = (String) o2;
		return compareIgnoreCase(s1, s2);
	}

	public int compareIgnoreCase(String str1, String str2) {
		str1 = str1.toLowerCase();
		str2 = str2.toLowerCase();
		
		return str1.compareTo(str2);
	}

}
