/*
 * Lets the home screen pass its "more" request, packed in a Bundle, to the host Activity.
 */
package com.cynotor.zhibaiwei.home;

import android.os.Bundle;

/**
 * 首页把“更多”请求交给所在的 Activity
 */
public interface ResultCallback {
    void onResult(Bundle result);
}
