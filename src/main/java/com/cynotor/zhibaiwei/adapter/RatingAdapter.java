/*
 * Shows a list of ProgressInfo entries as rating rows. Each row has a title from the phone field,
 * a time subtitle, a caption and five star images. Rows are recycled through a holder kept as the
 * view tag, and the star images are set from the entry's level. setItems swaps the list and
 * redraws.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.ProgressInfo;

import java.util.ArrayList;

public class RatingAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to ProgressInfo; it must not be null, since getCount
     * reads its size.
     */
    private ArrayList items;
    private Context context;

    public RatingAdapter(ArrayList arrayList, Context context) {
        this.items = arrayList;
        this.context = context;
    }

    /**
     * Replaces the list reference and asks the list to redraw.
     */
    public void setItems(ArrayList arrayList) {
        this.items = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
    	// Ids are plain positions, so they shift whenever the list changes.
    	return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RatingViewHolder ratingViewHolder;
        // The eight views are found once per inflated row and kept in the holder; recycled rows
        // read it back from the tag.
        if (view == null) {
        	ratingViewHolder = new RatingViewHolder(this);
            view = View.inflate(this.context, R.layout.list_balance_item, null);
            ratingViewHolder.star1 = (ImageView) view.findViewById(R.id.star1);
            ratingViewHolder.star2 = (ImageView) view.findViewById(R.id.star2);
            ratingViewHolder.star3 = (ImageView) view.findViewById(R.id.star3);
            ratingViewHolder.star4 = (ImageView) view.findViewById(R.id.star4);
            ratingViewHolder.star5 = (ImageView) view.findViewById(R.id.star5);
            ratingViewHolder.captionText = (TextView) view.findViewById(R.id.captionTextView);
            ratingViewHolder.titleText = (TextView) view.findViewById(R.id.ratingTitleTextView);
            ratingViewHolder.subtitleText = (TextView) view.findViewById(R.id.subtitleTextView);
            view.setTag(ratingViewHolder);
        }
        else {
        	ratingViewHolder = (RatingViewHolder) view.getTag();
        }
        ProgressInfo progressInfo = (ProgressInfo) this.items.get(i);
        // The title comes from the phone field and the subtitle from the time field.
        ratingViewHolder.titleText.setText(progressInfo.getPhone());
        ratingViewHolder.subtitleText.setText(progressInfo.getTime());
        ratingViewHolder.captionText.setText(progressInfo.getText());
        // Levels 1 to 5 fill that many stars from the left, so 3 gives full, full, full, empty,
        // empty. Any other level shows five empty stars.
        switch (progressInfo.getLevel()) {
            // Each case sets all five stars, because a recycled row would otherwise still show the
            // previous entry's stars.
            case 1:
            	ratingViewHolder.star1.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star2.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star3.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star4.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star5.setImageResource(R.drawable.empty_star);
                break;
            case 2:
            	ratingViewHolder.star1.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star2.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star3.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star4.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star5.setImageResource(R.drawable.empty_star);
                break;
            case 3:
            	ratingViewHolder.star1.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star2.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star3.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star4.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star5.setImageResource(R.drawable.empty_star);
                break;
            case 4:
            	ratingViewHolder.star1.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star2.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star3.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star4.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star5.setImageResource(R.drawable.empty_star);
                break;
            case 5:
            	ratingViewHolder.star1.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star2.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star3.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star4.setImageResource(R.drawable.full_star);
            	ratingViewHolder.star5.setImageResource(R.drawable.full_star);
                break;
            // Levels such as 0, 6 or a negative value land here, so a recycled row is fully
            // cleared.
            default:
            	ratingViewHolder.star1.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star2.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star3.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star4.setImageResource(R.drawable.empty_star);
            	ratingViewHolder.star5.setImageResource(R.drawable.empty_star);
                break;
        }
        return view;
    }
}
