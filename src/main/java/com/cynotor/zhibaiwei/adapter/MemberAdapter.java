/*
 * Lists StoreLocation records as member rows showing an address line, real name, gender label and
 * phone. Rows are recycled through a holder kept in the view tag and alternate between a tinted
 * and a white background. Only the first row gets the vip icon and visible badge. Each row's
 * clickable area carries its position as an Integer tag and passes clicks to the callback given at
 * construction.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.StoreLocation;

import java.util.ArrayList;

public class MemberAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private MemberClickCallback clickListener;
    /**
     * Raw list whose elements getView casts to StoreLocation.
     */
    private ArrayList members;

    public MemberAdapter(Context context, ArrayList arrayList, MemberClickCallback memberClickListener) {
        this.context = context;
        this.members = arrayList;
        this.clickListener = memberClickListener;
    }

    /**
     * Replaces the list reference and asks the list view to redraw.
     */
    public void setMembers(ArrayList arrayList) {
        this.members = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    @Override
    public Object getItem(int i) {
        return this.members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MemberViewHolder memberViewHolder;

        // Views are found once per inflated row and kept in the holder; recycled rows read it back
        // from the tag.
        if (view == null) {
            view = View.inflate(this.context, R.layout.list_member_current, null);
            memberViewHolder = new MemberViewHolder(this);
            memberViewHolder.headerText = (TextView) view.findViewById(R.id.headerTextView);
            memberViewHolder.nameText = (TextView) view.findViewById(R.id.nameTextView);
            memberViewHolder.genderText = (TextView) view.findViewById(R.id.genderTextView);
            memberViewHolder.detailText = (TextView) view.findViewById(R.id.detailTextView);
            memberViewHolder.badgeText = (TextView) view.findViewById(R.id.badgeTextView);
            memberViewHolder.clickRow = (LinearLayout) view.findViewById(R.id.clickRow);
            memberViewHolder.iconView = (ImageView) view.findViewById(R.id.indicatorImageView);
            memberViewHolder.rowBackground = (LinearLayout) view.findViewById(R.id.rowBackground);
            view.setTag(memberViewHolder);
        } else {
            memberViewHolder = (MemberViewHolder) view.getTag();
        }

        // Odd positions take the tinted colour and even ones white; both branches set a colour, so
        // a recycled row drops the previous one.
        if(i%2 == 1)
        {
        	memberViewHolder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.color_e5edff));
        }
        else
        {
        	memberViewHolder.rowBackground.setBackgroundColor(Color.WHITE);
        }

        StoreLocation member = (StoreLocation) this.members.get(i);
        // The header joins the address detail and the address name with three spaces.
        memberViewHolder.headerText.setText(member.getAddressDetail() + "   " + member.getAddressName());
        memberViewHolder.nameText.setText(member.getRealName());
        
        // isMale picks one of two fixed labels.
        if (member.isMale()) {
        	memberViewHolder.genderText.setText("男");
        }
        else{
        	memberViewHolder.genderText.setText("女");
        }
        
        // Only position 0 gets the vip icon and a visible badge; every other row resets both,
        // which recycled rows need.
        if (i == 0) {
            memberViewHolder.iconView.setImageResource(R.drawable.vip);
            memberViewHolder.badgeText.setVisibility(View.VISIBLE);
        }
        else{
        	memberViewHolder.iconView.setImageResource(R.drawable.dynamic);
        	memberViewHolder.badgeText.setVisibility(View.GONE);
        }
        
        // The boxed position lets the callback read which row was tapped from the clicked view.
        memberViewHolder.clickRow.setTag(Integer.valueOf(i));
        memberViewHolder.clickRow.setOnClickListener(this);
        memberViewHolder.detailText.setText(member.getPhone());
        return view;
    }

    @Override
    public void onClick(View view) {
        this.clickListener.onClickBack(view);
    }
}
