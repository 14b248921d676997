/*
 * Receives the clicked row area, tagged with its Integer position.
 */
package com.cynotor.zhibaiwei.adapter;

import android.view.View;

public interface MemberClickCallback {
    void onClickBack(View view);
}
