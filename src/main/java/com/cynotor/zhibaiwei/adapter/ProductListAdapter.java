/*
 * Lists stores from ProductInfo records. Each row shows an image, name, note, slogan, sales count,
 * a distance and a five-star rating. getView recycles rows through ProductViewHolder and loads the
 * image through the shared ImageLoader. It measures the distance with ToastUtil.getDistance from
 * the record's coordinates to those held in TApplication.instance, then rebuilds the star row on
 * every bind. setItems swaps the list and asks for a redraw.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.ProductInfo;
import com.cynotor.zhibaiwei.image.ImageLoader;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {
	private ArrayList	items;
	private Context		context;
	private ImageLoader	imageLoader;

	public ProductListAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
		imageLoader = new ImageLoader(context);
	}

	/**
	 * Rebuilds the rating row from scratch: five new ImageViews are made and the layout is cleared
	 * first, so a recycled row never keeps stars from an earlier item. The first star starts on
	 * and each case sets the rest. For example, "3" gives on, on, on, off, off, while "0" and any
	 * unknown string give five off.
	 */
	private void setLevelStars(ProductViewHolder holder, ProductInfo data) {
		ImageView imageView1 = new ImageView(this.context);
		ImageView imageView2 = new ImageView(this.context);
		ImageView imageView3 = new ImageView(this.context);
		ImageView imageView4 = new ImageView(this.context);
		ImageView imageView5 = new ImageView(this.context);
		imageView1.setImageResource(R.drawable.ic_star_on);
		holder.starsLayout.removeAllViews();
		String levelStr = data.getStoreLevel();
		// A switch on a String compares with equals, and a null level throws NullPointerException
		// here.
		switch (levelStr) {
		case "0":
			imageView1.setImageResource(R.drawable.ic_star_off);
			imageView2.setImageResource(R.drawable.ic_star_off);
			imageView3.setImageResource(R.drawable.ic_star_off);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		// Level "1" leaves the first star in its preset on state.
		case "1":
			imageView2.setImageResource(R.drawable.ic_star_off);
			imageView3.setImageResource(R.drawable.ic_star_off);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case "2":
			imageView2.setImageResource(R.drawable.ic_star_on);
			imageView3.setImageResource(R.drawable.ic_star_off);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case "3":
			imageView2.setImageResource(R.drawable.ic_star_on);
			imageView3.setImageResource(R.drawable.ic_star_on);
			imageView4.setImageResource(R.drawable.ic_star_off);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case "4":
			imageView2.setImageResource(R.drawable.ic_star_on);
			imageView3.setImageResource(R.drawable.ic_star_on);
			imageView4.setImageResource(R.drawable.ic_star_on);
			imageView5.setImageResource(R.drawable.ic_star_off);
			break;
		case "5":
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
	 * A blank url shows the placeholder for the type. Otherwise the path is normalised and
	 * prefixed, and it is loaded only when its last segment contains a dot.
	 */
	private void loadImage(String url, ImageView imageView, int type) {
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
			// For example, a path such as shop//b.png becomes shop/b.png before the fixed server
			// prefix is put in front.
			url = "http://www.image-host.example:8090/"
					+ url.replace("\\", "/").trim().replace("//", "/");
			// The prefix always supplies a slash, so lastIndexOf never returns -1 here.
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
		ProductViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ProductViewHolder(this);
			convertView = View.inflate(context, R.layout.item_shop, null);

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_photo);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_contact_item);

			viewHolder.starsLayout = (LinearLayout) convertView
					.findViewById(R.id.starLayout);

			viewHolder.subtitleText = (TextView) convertView
					.findViewById(R.id.address);
			viewHolder.brandText = (TextView) convertView
					.findViewById(R.id.score);
			viewHolder.distanceText = (TextView) convertView
					.findViewById(R.id.distance);

			viewHolder.salesText = (TextView) convertView
					.findViewById(R.id.sales);

			viewHolder.divider = convertView.findViewById(R.id.divider);

			// 为条目设置标签
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder) convertView.getTag();
		}

		// The first row hides its divider and every other row shows it. Both branches are needed
		// because a recycled row keeps its last visibility.
		if (position == 0) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}

		ProductInfo record = (ProductInfo) items.get(position);

		// Type 3 selects the default placeholder whenever no image is loaded.
		loadImage(record.getStoreImageUrl(), viewHolder.imageView, 3);

		viewHolder.nameText.setText(record.getStoreName());
		viewHolder.brandText.setText(record.getStoreNote());
		viewHolder.subtitleText.setText(record.getStoreSlogan());
		viewHolder.salesText.setText("月销量：" + record.getStoreSale() + "份");
		// getLongitude and getLatitude are passed to ToastUtil.getDistance as the first two
		// coordinates, so each must parse as a double.
		int dist = ToastUtil.getDistance(Double.valueOf(record.getLongitude()),
				Double.valueOf(record.getLatitude()),
				TApplication.instance.longitude, TApplication.instance.latitude);
		// Below 1000 the value plus one is shown in metres, so 0 shows as <1m and 999 as <1000m.
		if (dist < 1000) {
			viewHolder.distanceText.setText("<" + (dist + 1) + "m");
		} else {
			// Integer division drops to whole hundreds, then one hundred is added and the result
			// is shown in km with one decimal. For example, 2345 gives 23, then 24, then 2.4,
			// shown as <2.4km, and 1000 gives <1.1km.
			double km = (dist / 100 + 1) * 1.0 / 10;
			viewHolder.distanceText.setText("<" + km + "km");
		}
		// setLevelStars clears and refills this row's star layout for the current record.
		setLevelStars(viewHolder, record);
		return convertView;
	}

}
