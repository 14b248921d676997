/*
 * Lowercases both keys before comparing: "userToken" sorts after "username" ('t' > 'n'). Keys
 * differing only in case count as one TreeMap key.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

// 构造排序器，忽略字母大小写
class HelpDetailComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareIgnoreCase((String) lhs, (String) rhs);
    }

    public int compareIgnoreCase(String s1, String s2) {
        return s1.toLowerCase().compareTo(s2.toLowerCase());
    }
}
