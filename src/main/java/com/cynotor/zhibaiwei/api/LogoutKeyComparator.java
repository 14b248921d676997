/*
 * Puts the logout parameters in lowercase key order for signing, so "userId" precedes "userToken"
 * and mixed-case keys sort as if all lowercase.
 */
package com.cynotor.zhibaiwei.api;

import java.util.Comparator;

class LogoutKeyComparator implements Comparator
{

    final LoginApi loginApi;

    LogoutKeyComparator(LoginApi loginApi)
    {
        this.loginApi = loginApi;

    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareIgnoreCase((String) o1, (String) o2);
    }

    public int compareIgnoreCase(String s, String s1)
    {
        return s.toLowerCase().compareTo(s1.toLowerCase());
    }
}
