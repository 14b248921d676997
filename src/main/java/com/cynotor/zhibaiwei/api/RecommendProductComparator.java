/*
 * Orders objects by casting both to String and comparing them lexicographically.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class RecommendProductComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareStrings((String)lhs, (String)rhs);
    }

    /**
     * Returns a negative, zero or positive value, as String.compareTo does; a null s1 throws.
     */
    public int compareStrings(String s1 , String s2){
        return s1.compareTo(s2) ;
    }
}
