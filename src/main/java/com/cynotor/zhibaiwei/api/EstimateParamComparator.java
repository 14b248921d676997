/*
 * Orders request-parameter keys by their lower-cased text, so keys that differ only in case
 * compare equal and share one TreeMap entry.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class EstimateParamComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareIgnoreCase((String) o1, (String) o2);
    }

    public int compareIgnoreCase(String str1, String str2){
        return str1.toLowerCase().compareTo(str2.toLowerCase());
    }
}
