/*
 * Orders keys by their lowercase form for TakeDeliveryApi's validation map. A non-String key fails
 * the cast, a null key throws on toLowerCase, and keys that differ only in case collapse into one
 * entry.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class TakeDeliveryKeyComparator implements Comparator<Object>{  
    public int compareKeys(String str1, String str2){
        return str1.toLowerCase().compareTo(str2.toLowerCase());  
    }  

    @Override
    public int compare(Object o1, Object o2) {  
        return compareKeys((String)o1, (String)o2); 
    }  
}
