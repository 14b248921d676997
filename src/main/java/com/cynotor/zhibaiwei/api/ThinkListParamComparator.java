/*
 * Case-insensitive key order: both keys are lowercased before compareTo, so Key and key compare as
 * equal.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

// Orders parameter names case-insensitively.
class ThinkListParamComparator implements Comparator<String> {

	ThinkListParamComparator() {
	}

	public int compare(String o1, String o2) {
		String s = o1.toLowerCase();
		String s1 = o2.toLowerCase();
		return s.compareTo(s1);
	}
}
