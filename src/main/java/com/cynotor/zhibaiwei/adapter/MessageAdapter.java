/*
 * Shows a list of OrderInfo entries as message rows with a title, a subtitle, a time text and a
 * status icon chosen by post type. The list comes in at construction or through setMessages, which
 * triggers a redraw. Each element must be an OrderInfo because getView casts it. Row views are
 * reused through a MessageHolder kept in the view tag.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.OrderInfo;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList messages;

	public MessageAdapter(Context context, ArrayList messages) {
		super();
		this.context = context;
		this.messages = messages;
	}
	
	/**
	 * The new list replaces the old reference, and notifying makes the list view rebind from it.
	 */
	public void setMessages(ArrayList messages){
		this.messages = messages;
		this.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return messages.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return messages.get(position);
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
		MessageHolder holder;
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_item_message, null);
			holder = new MessageHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.message_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.message_subtitle);
			holder.timeView = (TextView) convertView.findViewById(R.id.message_time);
			holder.iconView = (ImageView) convertView.findViewById(R.id.message_icon);
			
			convertView.setTag(holder);
		}else{
			holder = (MessageHolder) convertView.getTag();
		}
		
		OrderInfo message = (OrderInfo) messages.get(position);
		holder.titleView.setText(message.getTitle());
		// The subtitle view gets getData() and the time view gets getBody().
		holder.subtitleView.setText(message.getData());
		holder.timeView.setText(message.getBody());
		// Counts 1 and 2 both show the read icon, and 3 shows the new icon. Any other count shows
		// no icon, as a new row does.
		switch (message.getPostType()) {
		case 1:
			holder.iconView.setImageResource(R.drawable.message_read);
			break;
		case 2:
			holder.iconView.setImageResource(R.drawable.message_read);
			break;
		case 3:
			holder.iconView.setImageResource(R.drawable.message_new);
			break;

		default:
			// Clearing the drawable keeps a recycled row from showing the icon of the message it
			// held before.
			holder.iconView.setImageDrawable(null);
			break;
		}
		
		return convertView;
	}

}
