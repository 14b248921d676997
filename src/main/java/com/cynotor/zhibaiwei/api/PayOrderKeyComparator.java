/*
 * Compares keys by their lowercase form, so the payorder signing map sorts its keys ignoring case.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class PayOrderKeyComparator implements Comparator {
    public int compare(String lhs, String rhs) {
        return lhs.toLowerCase().compareTo(rhs.toLowerCase());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compare((String)o1, (String)o2);
    }	
}
