/*
 * Lists StoreLocation entries, one row each with address text, a real name, a gender label and a
 * phone number. setPersons replaces the list and triggers a redraw. Every element must be a
 * StoreLocation for getView's cast to hold. Rows are reused through a PersonHolder kept in the
 * view tag.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.StoreLocation;

import java.util.ArrayList;

public class PersonAdapter extends BaseAdapter {
	private Context context;
	private ArrayList persons;

	public PersonAdapter(Context context, ArrayList persons) {
		super();
		this.context = context;
		this.persons = persons;
	}
	
	public void setPersons(ArrayList persons){
		this.persons = persons;
		this.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return persons.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return persons.get(position);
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
		PersonHolder holder;
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_item_person, null);
			holder = new PersonHolder(this);
			
			holder.nameAgeView = (TextView) convertView.findViewById(R.id.location_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.address_phone);
			holder.genderView = (TextView) convertView.findViewById(R.id.address_gender);
			holder.cityView = (TextView) convertView.findViewById(R.id.address_city);
			
			convertView.setTag(holder);
		}else{
			holder = (PersonHolder) convertView.getTag();
		}
		
		StoreLocation store = (StoreLocation) persons.get(position);
		// The first line joins the address detail and the address name with three spaces.
		// phoneView then gets the real name and cityView gets the phone number.
		holder.nameAgeView.setText(store.getAddressDetail() + "   " + store.getAddressName());
		holder.phoneView.setText(store.getRealName());
		// isMale true shows 男 (male) and false shows 女 (female). Both branches write text, so a
		// recycled row never keeps its old label.
		if (store.isMale()) {
			holder.genderView.setText("男");
		} else {
			holder.genderView.setText("女");
		}
		holder.cityView.setText(store.getPhone());

		return convertView;
	}

}
