/*
 * Shows orders as a two-level list. Each group is a ChannelInfo drawn as a store-name header, and
 * its children are the ProductDetail entries from its getEntries list. Every product row shows
 * quantity, name, price and an image fetched through the shared ImageLoader. Only the last row of
 * a group also shows the item total, the amount paid, and an action button whose label follows the
 * order state. Button taps reach the OnItemButtonClickListener with the button, which is tagged
 * with its ChannelInfo.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.image.ImageLoader;

import java.util.ArrayList;

public class ExpandableOrderAdapter extends BaseExpandableListAdapter implements
		OnClickListener {
	/**
	 * Raw list of ChannelInfo; group positions index into it directly.
	 */
	private ArrayList				groups;
	private Context					context;
	private OnItemButtonClickListener	clickListener;
	private ImageLoader				imageLoader;

	public ExpandableOrderAdapter(ArrayList groups, Context context,
			OnItemButtonClickListener l) {
		this.groups = groups;
		this.context = context;
		this.clickListener = l;

		// One loader per adapter, reused for every row image.
		imageLoader = new ImageLoader(context);
	}

	/**
	 * type only picks the placeholder: 1, 2 or anything else. A blank url shows the placeholder
	 * without a request.
	 */
	private void loadImage(String url, ImageView imageView, int type) {
		// A null or empty url sets the placeholder at once, and no request is made.
		if (TextUtils.isEmpty(url)) {
			switch (type) {
			case 1:
				imageView.setImageResource(R.drawable.ic_action_account_head);
				break;
			case 2:
				imageView.setImageResource(R.drawable.app_logo_cd);
				break;
			default:
				imageView.setImageResource(R.drawable.app_logo_bg);
				break;
			}
		} else {
			// Backslashes become slashes, surrounding spaces are trimmed, and each double slash in
			// the relative path becomes one before the server prefix is added, so the prefix's own
			// slashes are untouched. The replace runs once, so a triple slash still leaves a
			// double one. For example, upload\shop//a.jpg becomes upload/shop/a.jpg.
			url = "http://www.image-host.example:8090/"
					+ url.replace("\\", "/").trim().replace("//", "/");
			// Only the part after the last slash is tested. The prefix always contains a slash, so
			// lastIndexOf never returns -1. A name with a dot, such as a.jpg, is loaded; a path
			// like upload/shop falls back to the placeholder.
			if (url.substring(url.lastIndexOf("/")).contains(".")) {
				imageLoader.display(imageView, url, type);

			} else {
				switch (type) {
				case 1:
					imageView
					.setImageResource(R.drawable.ic_action_account_head);
					break;
				case 2:
					imageView.setImageResource(R.drawable.app_logo_cd);
					break;
				default:
					imageView.setImageResource(R.drawable.app_logo_bg);
					break;
				}
			}
		}
	}

	/**
	 * Both casts assume that groups holds ChannelInfo and that each entry list holds
	 * ProductDetail.
	 */
	public ProductDetail getChildItem(int groupPos, int childPos) {
		return (ProductDetail) ((ChannelInfo) groups.get(groupPos))
				.getEntries().get(childPos);
	}

	public ChannelInfo getGroupItem(int groupPos) {
		return (ChannelInfo) groups.get(groupPos);
	}

	public void setGroups(ArrayList groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_channel,
					null);
			childViewHolder = new ChildViewHolder(this);

			childViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.titleText);
			childViewHolder.totalText = (TextView) convertView
					.findViewById(R.id.total);
			childViewHolder.numberText = (TextView) convertView
					.findViewById(R.id.number);
			childViewHolder.priceText = (TextView) convertView
					.findViewById(R.id.buttonShowSchedule);

			childViewHolder.countText = (TextView) convertView
					.findViewById(R.id.buttonShowSchedule1);
			childViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.btnSort);
			childViewHolder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.timeLayout);

			childViewHolder.actionButton = (Button) convertView
					.findViewById(R.id.liveAction);

			// 为外层条目设置标签
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		// 订单汇总和操作按钮只显示在每组的最后一项
		if (isLastChild) {
			// The product total and the pay price come from the group, not from this child.
			childViewHolder.bottomLayout.setVisibility(View.VISIBLE);
			childViewHolder.countText.setText("（共" + getGroupItem(groupPosition)
					.getProductTotal() + "件商品）");
			childViewHolder.priceText.setText("¥ "
					+ getGroupItem(groupPosition).getTotalPayPrice());

			// The tag is the ChannelInfo itself, so the click listener receives the whole order
			// rather than a position.
			childViewHolder.actionButton.setTag(getGroupItem(groupPosition));
			childViewHolder.actionButton.setOnClickListener(this);
			// States 1, 6 and 8 show the button with their own label. State 2 and every other
			// state hide it, though the click handler stays attached.
			switch (getGroupItem(groupPosition).getState()) {
			case 1: // 待付款
				childViewHolder.actionButton.setVisibility(View.VISIBLE);
				childViewHolder.actionButton.setText("去付款");
				break;
			case 2: // 待发货
				childViewHolder.actionButton.setVisibility(View.GONE);
				break;
			case 6: // 待收货
				childViewHolder.actionButton.setVisibility(View.VISIBLE);
				childViewHolder.actionButton.setText("确认收货");
				break;
			case 8: // 待评价
				childViewHolder.actionButton.setVisibility(View.VISIBLE);
				childViewHolder.actionButton.setText("去评价");
				break;
			default:
				childViewHolder.actionButton.setVisibility(View.GONE);
				break;
			}
		} else {
			// This must be reset on other rows, because a recycled view may come from a last row
			// where the summary was shown.
			childViewHolder.bottomLayout.setVisibility(View.GONE);
		}

		// The quantity is turned into a string so that setText receives text rather than a number.
		childViewHolder.numberText.setText(getChildItem(groupPosition,
				childPosition).getProductNumber() + "");
		childViewHolder.titleText.setText(getChildItem(groupPosition,
				childPosition).getProductName());
		childViewHolder.totalText.setText(getChildItem(groupPosition,
				childPosition).getCurrentPrice());

		// Type 3 falls to the default placeholder in loadImage.
		loadImage(getChildItem(groupPosition, childPosition).getProductImageUrl(),
				childViewHolder.imageView, 3);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts children from the same entry list that getChildItem indexes.
		return ((ChannelInfo) groups.get(groupPosition)).getEntries().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Only the inflated view is reused. A new holder is made and the title view is looked up
		// on every call, and no tag is stored.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_sort, null);
		}

		GroupViewHolder holder = new GroupViewHolder(this);

		holder.titleText = (TextView) convertView
				.findViewById(R.id.tv_contact_item);
		holder.titleText
		.setText(((ChannelInfo) groups.get(groupPosition)).getStoreName());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift whenever the groups change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Set as the click handler of each action button, whose tag is its group's ChannelInfo.
		clickListener.onItemButtonClick(v);
	}

}
