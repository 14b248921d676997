/*
 * Compares keys by their lowercase form, so keys differing only in case would collide in the
 * submitorder map.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class SubmitOrderKeyComparator implements Comparator {
    public int compare(String lhs, String rhs) {
        return lhs.toLowerCase().compareTo(rhs.toLowerCase());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compare((String)lhs, (String)rhs);
    }
}
