/*
 * Handles a click on one spec option within a group of option views. The clicked option at index
 * is marked selected, and every other view in the group is drawn unselected. Each option view's
 * tag holds its spec row r, and the activity's selectedSpecIndexes[r] and specSelected[r] record
 * the choice for that row.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;

class ProductTabClickListener implements View.OnClickListener {

	final ProductDetailsActivity activity;
	private final View[] views;
	private final int index;

    ProductTabClickListener(ProductDetailsActivity activity,
                            View[] views, int index) {
		this.activity = activity;
		this.views = views;
		this.index = index;
	}

	public void onClick(View v) {
		for (int i = 0; i < views.length; i++) {
			ImageView icon = (ImageView) views[i]
					.findViewById(R.id.dialog_item_icon);
			TextView label = (TextView) views[i]
					.findViewById(R.id.dialog_item_label);
			if (index == i) {
				// The tag must be an Integer, or the cast fails when it is unboxed.
				int r = (Integer) views[i].getTag();
				// Example: with option 1 already recorded for row r, clicking option 1 changes
				// nothing. Clicking option 2 instead stores 2, clears the quantity text and hides
				// the minus button.
				if (activity.selectedSpecIndexes[r] != i) {
					activity.quantityText.setText("");
					activity.minusButton
							.setVisibility(View.GONE);
					activity.selectedSpecIndexes[r] = i;
					activity.specSelected[r] = true;
					icon.setVisibility(View.VISIBLE);
					label.setBackgroundResource(R.drawable.shape_label_selected);
				}
			} else {
				icon.setVisibility(View.GONE);
				label.setBackgroundResource(R.drawable.shape_label_normal);
			}
		}
	}
}
