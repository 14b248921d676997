/*
 * Shows a list of account rows, each bound to a RegionInfo that supplies a store name, balance,
 * points and card number. The caller hands over the list at construction or replaces it with
 * setAccounts, which triggers a redraw. getCount and getItem read that same list. getView reuses
 * row views through an AccountHolder kept in the view's tag and colours rows by position.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.RegionInfo;
import com.cynotor.zhibaiwei.image.ImageLoader;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
	/**
	 * Raw list; every element must be a RegionInfo, because getView casts each entry it binds.
	 */
	private ArrayList accounts;
	private Context context;
	private ImageLoader imageLoader;

	/**
	 * @param accounts
	 * @param context
	 */
	public AccountAdapter(ArrayList accounts, Context context) {
		super();
		this.accounts = accounts;
		this.context = context;
		imageLoader = new ImageLoader(context);
	}
	
	/**
	 * Swapping the reference and notifying makes the list view ask getCount again and rebind the
	 * visible rows from the new list.
	 */
	public void setAccounts(ArrayList accounts){
		this.accounts = accounts;
		this.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return accounts.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return accounts.get(position);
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
		AccountHolder holder;
		
		// Only a fresh row is inflated and has its child views looked up; a reused row gets the
		// same holder back from its tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_item_account, null);
			holder = new AccountHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.account_name);
			holder.balanceView = (TextView) convertView.findViewById(R.id.account_balance);
			holder.pointsView = (TextView) convertView.findViewById(R.id.account_points);
			holder.idView = (TextView) convertView.findViewById(R.id.account_id);
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.account_row);
			
			convertView.setTag(holder);
		}else{
			holder = (AccountHolder) convertView.getTag();
		}
		
		// Odd positions get the silver colour and even ones white, so position 3 is silver and
		// position 0 is white. Both branches set a colour because a recycled row keeps the
		// background of the position it showed before.
		if(position % 2 == 1){
			holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.sliver));
		}else{
			holder.rowLayout.setBackgroundColor(Color.WHITE);
		}
		
		RegionInfo info = (RegionInfo) accounts.get(position);
		holder.nameView.setText(info.getStoreName());
		// Balance and points each get a fixed label put before the raw getter value.
		holder.balanceView.setText("余额：" + info.getBalance());
		holder.pointsView.setText("积分：" + info.getIntegral());
		holder.idView.setText(info.getCardNumber());
		
		return convertView;
	}

}
