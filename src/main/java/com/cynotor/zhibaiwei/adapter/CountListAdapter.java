/*
 * Shows a list of Badge entries, one row per badge with its name and its number as text. Rows are
 * recycled through a CountViewHolder stored as the row tag. setItems swaps the list and asks for a
 * redraw.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.Badge;

import java.util.ArrayList;

public class CountListAdapter extends BaseAdapter {
	private ArrayList	 items;
	private Context		 context;

	public CountListAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
	}

	public void setItems(ArrayList items) {
		this.items = items;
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
		CountViewHolder holder;

		if (convertView == null) {
			holder = new CountViewHolder(this);
			convertView = View.inflate(this.context,
					R.layout.item_simple_text_view, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.titleText);
			holder.countText = (TextView) convertView
					.findViewById(R.id.countText);
			convertView.setTag(holder);
		} else {
			holder = (CountViewHolder) convertView.getTag();
		}

		// Elements must be Badge instances. The number is joined with an empty string so that
		// setText receives text rather than an int, which TextView would read as a resource id.
		Badge badge = (Badge) this.items.get(position);
		holder.nameText.setText(badge.getName());
		holder.countText.setText(badge.getNumber() + "");

		return convertView;
	}
}
