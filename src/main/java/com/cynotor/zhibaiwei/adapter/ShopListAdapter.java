/*
 * Lists stores from Record objects, each row showing an image, name, note, slogan, distance and a
 * five-star rating. Rows are recycled through ShopViewHolder. Each bind loads the image through
 * the shared ImageLoader and measures distance with ToastUtil.getDistance against the coordinates
 * in TApplication.instance. It then rebuilds the stars with showStars. setItems swaps the list and
 * asks the list view to redraw.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.Record;
import com.cynotor.zhibaiwei.image.ImageLoader;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;

public class ShopListAdapter extends BaseAdapter {
	/**
	 * Created once from the constructor's context and used for every row inflation.
	 */
	private LayoutInflater	inflater;
	private ArrayList		items;
	private Context			context;
	private ImageLoader		imageLoader;

	public ShopListAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		imageLoader = new ImageLoader(context);
	}

	/**
	 * Makes five fresh star views and clears the layout before adding them, so recycled rows never
	 * keep old stars. The first star is preset on and each level fills the rest. For example,
	 * level 2 gives on, on, off, off, off, while 0 and any value outside 0 to 5 give all off.
	 */
	private void showStars(ShopViewHolder holder, Record record) {
		ImageView imageView1 = new ImageView(this.context);
		ImageView imageView2 = new ImageView(this.context);
		ImageView imageView3 = new ImageView(this.context);
		ImageView imageView4 = new ImageView(this.context);
		ImageView imageView5 = new ImageView(this.context);
		imageView1.setImageResource(R.drawable.ic_star_on);
		holder.starsLayout.removeAllViews();
		// The level is an int here, so the cases are numbers rather than the strings
		// ProductListAdapter switches on.
		switch (record.getStoreLevel()) {
		case 0:
			imageView1.setImageResource(R.drawable.ic_star_off);
			imageView2.setImageResource(R.drawable.ic_star_off);
			imageView3.setImageResource(R.drawable.ic_star_off);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;

		// Level 1 relies on the preset first star.
		case 1:
			imageView2.setImageResource(R.drawable.ic_star_off);
			imageView3.setImageResource(R.drawable.ic_star_off);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case 2:
			imageView2.setImageResource(R.drawable.ic_star_on);
			imageView3.setImageResource(R.drawable.ic_star_off);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case 3:
			imageView2.setImageResource(R.drawable.ic_star_on);
			imageView3.setImageResource(R.drawable.ic_star_on);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case 4:
			imageView2.setImageResource(R.drawable.ic_star_on);
			imageView3.setImageResource(R.drawable.ic_star_on);
			imageView4.setImageResource(R.drawable.ic_star_on);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case 5:
			imageView2.setImageResource(R.drawable.ic_star_on);
			imageView3.setImageResource(R.drawable.ic_star_on);
			imageView4.setImageResource(R.drawable.ic_star_on);
			imageView5.setImageResource(R.drawable.ic_star_on);
			break;
		default:
			imageView1.setImageResource(R.drawable.ic_star_off);
			imageView2.setImageResource(R.drawable.ic_star_off);
			imageView3.setImageResource(R.drawable.ic_star_off);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		}

		holder.starsLayout.addView(imageView1);
		holder.starsLayout.addView(imageView2);
		holder.starsLayout.addView(imageView3);
		holder.starsLayout.addView(imageView4);
		holder.starsLayout.addView(imageView5);

	}

	/**
	 * type only picks the placeholder (1, 2 or other), and the path is normalised as in
	 * ExpandableOrderAdapter.
	 */
	private void loadImage(String url, ImageView imageView, int type) {
		// A null or empty url shows the placeholder for the type, and no request is made.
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
			// Backslashes become slashes and each double slash becomes one: a\b//c.jpg turns into
			// a/b/c.jpg. Then the fixed server prefix is put in front.
			url = "http://www.image-host.example:8090/"
					+ url.replace("\\", "/").trim().replace("//", "/");
			// The image is loaded only when the last segment contains a dot. The prefix guarantees
			// a slash, so lastIndexOf is never -1.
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

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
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
		ShopViewHolder shopViewHolder;

		if (convertView == null) {
			shopViewHolder = new ShopViewHolder(this);
			convertView = inflater.inflate(R.layout.item_shop, null);

			shopViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_photo);

			shopViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_contact_item);
			shopViewHolder.starsLayout = (LinearLayout) convertView
					.findViewById(R.id.starLayout);
			shopViewHolder.addressText = (TextView) convertView
					.findViewById(R.id.address);

			shopViewHolder.scoreText = (TextView) convertView
					.findViewById(R.id.score);
			shopViewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.distance);
			shopViewHolder.divider = convertView.findViewById(R.id.divider);

			// 为条目设置标签
			convertView.setTag(shopViewHolder);
		} else {
			shopViewHolder = (ShopViewHolder) convertView.getTag();
		}

		// Both branches are needed because a recycled row keeps the divider state from its last
		// use.
		if (position == 0) {
			shopViewHolder.divider.setVisibility(View.GONE);
		} else {
			shopViewHolder.divider.setVisibility(View.VISIBLE);
		}

		Record record = (Record) items.get(position);

		// Type 3 selects the default placeholder.
		loadImage(record.getStoreImageUrl(), shopViewHolder.imageView, 3);

		shopViewHolder.nameText.setText(record.getStoreName());
		shopViewHolder.scoreText.setText(record.getStoreNote());
		shopViewHolder.addressText.setText(record.getStoreSlogan());
		// getLongitude and getLatitude must be numeric strings. Double.parseDouble throws
		// NumberFormatException otherwise, and NullPointerException on null.
		int dist = ToastUtil.getDistance(
				Double.parseDouble(record.getLongitude()),
				Double.parseDouble(record.getLatitude()),
				TApplication.instance.longitude,
				TApplication.instance.latitude);
		// Below 1000 the text shows the value plus one in metres, so 250 shows as <251m.
		if (dist < 1000) {
			shopViewHolder.distanceText.setText("<" + (dist + 1) + "m");
		} else {
			// Whole hundreds plus one, in tenths of a km: 1000 gives 11 and then 1.1, and 4999
			// gives 50 and then 5.0, shown as <5.0km.
			double km = (dist / 100 + 1) * 1.0 / 10;
			shopViewHolder.distanceText.setText("<" + km + "km");
		}
		// showStars rebuilds the star layout for this record after the text fields are set.
		showStars(shopViewHolder, record);
		return convertView;
	}

}
