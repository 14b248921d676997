/*
 * Keeps the text, icon and layout views of one member row, found once at inflation and stored as
 * the row's tag.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MemberViewHolder {
    final MemberAdapter owner;
    TextView badgeText;
    TextView nameText;
    ImageView iconView;
    LinearLayout clickRow;
    TextView detailText;
    TextView headerText;
    TextView genderText;
    LinearLayout rowBackground;

    MemberViewHolder(MemberAdapter memberAdapter) {
        this.owner = memberAdapter;
    }
}
