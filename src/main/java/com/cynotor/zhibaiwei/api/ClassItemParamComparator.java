/*
 * Orders request-parameter keys by plain String.compareTo, so case matters: "Z" sorts before "a"
 * because uppercase letters have lower char values.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class ClassItemParamComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareCaseSensitive(((String)o1), (String)o2);
    }

    public int compareCaseSensitive(String str1, String str2){
        return str1.compareTo(str2);
    }
}
