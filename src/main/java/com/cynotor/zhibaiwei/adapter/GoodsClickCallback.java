/*
 * Receives the minus or plus view clicked in a goods row.
 */
package com.cynotor.zhibaiwei.adapter;

import android.view.View;

public interface GoodsClickCallback {
    void onClickBack(View view);
}
