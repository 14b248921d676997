/*
 * Holds the three text views and five star images of one rating row, found once when the row is
 * inflated.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RatingViewHolder {
    final RatingAdapter owner;
    TextView subtitleText;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    TextView titleText;
    TextView captionText;

    RatingViewHolder(RatingAdapter ratingAdapter) {
        this.owner = ratingAdapter;
    }
}
