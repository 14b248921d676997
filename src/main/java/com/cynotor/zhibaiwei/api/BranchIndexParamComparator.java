/*
 * Orders keys by plain String.compareTo, so uppercase letters sort before lowercase ones.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

// Orders parameter names case-sensitively.
class BranchIndexParamComparator implements Comparator<String> {

	public int compare(String o1, String o2) {
		return o1.compareTo(o2);
	}
}
