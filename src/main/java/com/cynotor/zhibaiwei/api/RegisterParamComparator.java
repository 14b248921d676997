/*
 * Lowercases both keys before comparing, so register's key order ignores case, and keys differing
 * only in case compare as equal.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

// Orders parameter names case-insensitively.
class RegisterParamComparator implements Comparator<String> {

	final AccountService owner;

	RegisterParamComparator(AccountService accountService) {
		owner = accountService;
	}

	public int compare(String o1, String o2) {
		String s = o1.toLowerCase();
		String s1 = o2.toLowerCase();
		return s.compareTo(s1);
	}
}
