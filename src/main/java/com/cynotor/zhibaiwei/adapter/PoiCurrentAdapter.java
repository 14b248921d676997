/*
 * Shows map-search points of interest as name-and-address rows. The first one is marked as the
 * current location, with its own layout and a name prefix. setPois replaces the list and triggers
 * a redraw.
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

public class PoiCurrentAdapter extends BaseAdapter {
	private List<PoiInfo> pois;
	private Context context;

	/**
	 * @param pois
	 * @param context
	 */
	public PoiCurrentAdapter(List<PoiInfo> pois, Context context) {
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
		TextView nameText;
		TextView addrText;
		
		// A new view is inflated on every call and convertView is ignored, since position 0 uses a
		// different layout and a recycled view could be the wrong kind. Both layouts must hold
		// location_name and location_address.
		if(position == 0){
			convertView = View.inflate(context, R.layout.list_item_address_first, null);
		}else{
			convertView = View.inflate(context, R.layout.list_item_address, null);
		}
		
		nameText = (TextView) convertView.findViewById(R.id.location_name);
		addrText = (TextView) convertView.findViewById(R.id.location_address);
		
		if(position == 0){
			// Only the first row gets the "[当前]" (current) prefix before the name.
			nameText.setText("[当前]" + pois.get(position).name);
		}else{
			nameText.setText(pois.get(position).name);
		}
		addrText.setText(pois.get(position).address);
		return convertView;
	}

}
