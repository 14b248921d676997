/*
 * Shows map-search points of interest as plain name-and-address rows from one layout. setPois
 * replaces the list and triggers a redraw, and getCount and getItem read that list. Rows are
 * reused through a PoiHolder kept in the view tag, so each inflated row looks up its views once.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cynotor.zhibaiwei.R;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {
	private List<PoiInfo> pois;
	private Context context;

	/**
	 * @param pois
	 * @param context
	 */
	public PoiListAdapter(List<PoiInfo> pois, Context context) {
		super();
		this.pois = pois;
		this.context = context;
	}
	
	public void setPois(List<PoiInfo> pois) {
		this.pois = pois;
		this.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return pois.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiHolder holder;
		
		// With a single layout, any recycled view fits every position, so only a null convertView
		// needs inflating.
		if(convertView == null){
			holder = new PoiHolder(this);
			convertView = View.inflate(context, R.layout.list_item_poi_search, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.location_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.location_address);
			
			convertView.setTag(holder);
		}else{
			holder = (PoiHolder) convertView.getTag();
		}
		
		// The name and address come straight from the PoiInfo fields, with no prefix.
		holder.nameView.setText(pois.get(position).name);
		holder.addressView.setText(pois.get(position).address);
		return convertView;
	}

}
