/*
 * Fills SearchResultActivity's cartItems from two paged result broadcasts: title-recommended
 * products and in-store product search. Both use the same paging rules. Page 1 replaces cartItems,
 * and later pages arrive in recommendList and are appended. A page shorter than 20, the page size
 * the request threads send, clears autoRefresh so the footer stops loading more. noResultLayout is
 * shown once paging ends or nothing came back, and showProductList redraws the rows.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class SearchResultReceiver extends BroadcastReceiver {
    final SearchResultActivity activity;







    SearchResultReceiver(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Matches the action's hash code, then checks equals. An action with neither name does
        // nothing, and a null action would throw.
        switch(action.hashCode()) {
        case -765268164:
            if (!action.equals("action_title_recommend_product")) {
                break;
            }

            // A failed request leaves the list and the paging flags as they were.
            if (!intent.getBooleanExtra("action_result", false)) {
                break;
            }

            Bundle bundle = intent.getBundleExtra("key_data");
            // The load-more listener bumps pageNumber before each request, so 1 means a fresh
            // search.
            if (this.activity.pageNumber == 1) {
                this.activity.cartItems = (ArrayList)bundle.getSerializable("list");
                // A null first page shows noResultLayout and returns without redrawing or changing
                // autoRefresh.
                if (this.activity.cartItems == null) {
                    this.activity.noResultLayout.setVisibility(View.VISIBLE);
                    return;
                }

                // Example: 12 items on page 1 set autoRefresh to false and show noResultLayout
                // while the 12 items are still listed. Exactly 20 items hide it and keep paging
                // on.
                if (this.activity.cartItems.size() < 20) {
                    this.activity.autoRefresh = false;
                    this.activity.noResultLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.noResultLayout.setVisibility(View.GONE);
                }

                this.activity.showProductList();
            } else {
                this.activity.recommendList = (ArrayList)bundle.getSerializable("list");
                // A later page is read without a null check. An empty page shows noResultLayout
                // and ends paging without redrawing.
                if (this.activity.recommendList.size() == 0) {
                    this.activity.noResultLayout.setVisibility(View.VISIBLE);
                    this.activity.autoRefresh = false;
                    return;
                }

                // Example: a second page of 7 items is appended, making 27 in cartItems, and
                // paging stops. A full page of 20 is appended and paging continues.
                if (this.activity.recommendList.size() < 20) {
                    this.activity.autoRefresh = false;
                    this.activity.cartItems.addAll(this.activity.recommendList);
                    this.activity.noResultLayout.setVisibility(View.VISIBLE);
                    this.activity.showProductList();
                } else {
                    // In this branch a full later page leaves noResultLayout's visibility as it
                    // was.
                    this.activity.cartItems.addAll(this.activity.recommendList);
                    this.activity.showProductList();
                }
            }
            break;
        case 1564208678:
            // Same paging rules as above, but the list comes directly as the key_data extra
            // instead of inside a Bundle.
            if (action.equals("StoreSearchGood")) {
                if (intent.getBooleanExtra("action_result", false)) {
                    if (this.activity.pageNumber == 1) {
                        this.activity.cartItems = (ArrayList)intent.getSerializableExtra("key_data");
                        if (this.activity.cartItems == null) {
                            this.activity.noResultLayout.setVisibility(View.VISIBLE);
                            return;
                        }

                        if (this.activity.cartItems.size() < 20) {
                            this.activity.autoRefresh = false;
                            this.activity.noResultLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.noResultLayout.setVisibility(View.GONE);
                        }

                        this.activity.showProductList();
                    } else {
                        this.activity.recommendList = (ArrayList)intent.getSerializableExtra("key_data");
                        if (this.activity.recommendList.size() == 0) {
                            this.activity.noResultLayout.setVisibility(View.VISIBLE);
                            this.activity.autoRefresh = false;
                            return;
                        }

                        if (this.activity.recommendList.size() < 20) {
                            this.activity.autoRefresh = false;
                            this.activity.cartItems.addAll(this.activity.recommendList);
                            this.activity.noResultLayout.setVisibility(View.VISIBLE);
                            this.activity.showProductList();
                        } else {
                            this.activity.cartItems.addAll(this.activity.recommendList);
                            // A full later page hides noResultLayout again.
                            this.activity.noResultLayout.setVisibility(View.GONE);
                            this.activity.showProductList();
                        }
                    }
                }
            }
        default:
        }
    }
}
