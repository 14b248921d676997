/*
 * Binds a list of ProductDetail items to rows that each show a name, a quantity, a check icon, and
 * minus and plus icons. The adapter keeps no check logic of its own. The caller passes a boolean
 * array whose entry at each position picks the checked or unchecked drawable. Every icon tap goes
 * to one OnCheckBoxClickListener along with the clicked view, whose tag holds the row position.
 * When the caller changes items or states, it swaps them in through the setters, which ask the
 * list to redraw.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.ProductDetail;

import java.util.ArrayList;

public class CheckableListAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context				context;
	/**
	 * Raw list; getView casts each element to ProductDetail.
	 */
	private ArrayList			items;
	private OnCheckBoxClickListener	clickListener;

	/**
	 * Indexed by row position, so it must be at least as long as items, or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private boolean[]			checkedStates;

	public CheckableListAdapter(Context context, ArrayList items,
			OnCheckBoxClickListener clickListener, boolean[] checkStates) {
		this.context = context;
		this.items = items;
		this.clickListener = clickListener;
		this.checkedStates = checkStates;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void setCheckedStates(boolean[] checkedStates) {
		this.checkedStates = checkedStates;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableViewHolder viewHolder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_check_view, null);
			viewHolder = new CheckableViewHolder(this);

			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.titleText);
			viewHolder.countText = (TextView) convertView
					.findViewById(R.id.sales);
			viewHolder.minusButton = (ImageView) convertView
					.findViewById(R.id.minusButton);
			viewHolder.plusButton = (ImageView) convertView
					.findViewById(R.id.plusButton);

			viewHolder.checkBox = (ImageView) convertView
					.findViewById(R.id.checkBox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CheckableViewHolder) convertView.getTag();
		}

		// The else branch must clear the text, because a recycled row still holds the quantity of
		// its previous item. A positive quantity is cast to int before display.
		if (((ProductDetail) items.get(position)).getProductNumber() > 0) {
			viewHolder.countText
					.setText(((int) ((ProductDetail) items.get(position))
							.getProductNumber()) + "");
		} else {
			viewHolder.countText.setText("");
		}
		viewHolder.titleText.setText(((ProductDetail) items.get(position))
				.getProductName());

		if (checkedStates[position]) {
			viewHolder.checkBox.setImageResource(R.drawable.clicked_check);
		} else {
			viewHolder.checkBox.setImageResource(R.drawable.unclicked_check);
		}

		// Tags are rewritten on every bind because a recycled row still carries its old position.
		// The listener reads this Integer tag to learn which row was tapped.
		viewHolder.checkBox.setTag(position);
		viewHolder.checkBox.setOnClickListener(this);

		viewHolder.minusButton.setTag(position);
		viewHolder.minusButton.setOnClickListener(this);

		viewHolder.plusButton.setTag(position);
		viewHolder.plusButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The check, minus and plus icons all share this handler, so the listener must tell them
		// apart by the view it receives.
		clickListener.onCheckBoxClick(v);
	}

}
