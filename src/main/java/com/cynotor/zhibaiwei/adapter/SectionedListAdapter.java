/*
 * Lists strings for an indexed list, where the section of a row is the code of its upper-cased
 * first character. Items that also appear in disabledItems are drawn with a separate layout and
 * are reported as not enabled. Every other item uses the regular layout.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;

import java.util.List;

public class SectionedListAdapter extends BaseAdapter implements
		SectionIndexer {
	/**
	 * Checked against items with contains, so equals decides which rows are disabled.
	 */
	private List	disabledItems;
	private List	items;
	private Context	context;

	public SectionedListAdapter(Context context, List items, List disabledItems) {
		this.disabledItems = disabledItems;
		this.items = items;
		this.context = context;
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
	public int getPositionForSection(int section) {
		// Linear scan for the first row whose section matches. It returns -1 when none does, for
		// example section 'Q' when no item starts with q.
		for (int i = 0; i < items.size(); i++) {
			if (getSectionForPosition(i) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns a char code: "beijing" gives 'B', which is 66. Each item must be a non-empty
		// String, or the cast or charAt(0) throws.
		return ((String) items.get(position)).toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is inflated on each call, so a recycled row built
		// from the other layout is never reused.
		View view = null;
		if (disabledItems.contains(items.get(position))) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_contact_letter_sectioned_list, null);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_contact_sectioned_list, null);
		}
		TextView ctText = (TextView) view.findViewById(R.id.item_content_text);
		ctText.setText((CharSequence) items.get(position));
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false keeps the list from treating these rows as clickable.
		if (disabledItems.contains(items.get(position))) {
			return false;
		}
		return super.isEnabled(position);
	}

}
