/*
 * Lists BannerItem entries as rows with a category name and an image. getView sets the text
 * directly and passes the image URL to loadImage. loadImage either hands a full URL to ImageLoader
 * or sets a local placeholder. Rows are reused through an ImageTextHolder kept in the view tag.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.BannerItem;
import com.cynotor.zhibaiwei.image.ImageLoader;

import java.util.ArrayList;

/**
 * Adapter for a flat list of image-and-text rows; every entry in items must be a BannerItem, because
 * getView casts each one.
 */
public class ImageTextAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * @param context
	 */
	public ImageTextAdapter(ArrayList items, Context context) {
		super();
		this.items = items;
		this.context = context;
		imageLoader = new ImageLoader(context);
	}
	
	/**
	 * type picks the placeholder: 1 gives head_default, 2 gives image_default and any other value
	 * gives the logo.
	 */
	private void loadImage(String url, ImageView imageView, int type) {
		if (TextUtils.isEmpty(url)) {
			// no image path: show the placeholder for this image type
			switch (type) {
			case 1:
				imageView.setImageResource(R.drawable.head_default);
				break;
			case 2:
				imageView.setImageResource(R.drawable.image_default);
				break;
			default:
				imageView.setImageResource(R.drawable.logo);
				break;
			}
		} else {
			// Backslashes become forward slashes, outer whitespace is dropped and doubled slashes
			// collapse, so "img\a.jpg" becomes "img/a.jpg" before the fixed server prefix is
			// added.
			String path = url.replace("\\", "/").trim();
			String fullUrl = "http://www.app-server.example:8090/" + path.replace("//", "/");

			// Only a last path segment that contains a dot is loaded: "/a.jpg" goes to ImageLoader
			// and "/folder" falls back to the placeholder. lastIndexOf never returns -1 here
			// because the prefix ends in a slash.
			if (fullUrl.substring(fullUrl.lastIndexOf("/")).contains(".")) {
				imageLoader.display(imageView, fullUrl, type);
			} else {
				switch (type) {
				case 1:
					imageView.setImageResource(R.drawable.head_default);
					break;
				case 2:
					imageView.setImageResource(R.drawable.image_default);
					break;
				default:
					imageView.setImageResource(R.drawable.logo);
					break;
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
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
		ImageTextHolder holder;
		if(convertView == null){
			holder = new ImageTextHolder(this);
			
			convertView = View.inflate(context, R.layout.list_item_imgtext, null);
			holder.image = (ImageView) convertView.findViewById(R.id.blog_img);
			holder.title = (TextView) convertView.findViewById(R.id.blog_title);
			
			convertView.setTag(holder);
		}else{
			holder = (ImageTextHolder) convertView.getTag();
		}
		
		holder.title.setText(((BannerItem) items.get(position)).getCategoryName());
		// Type 3 means a missing or extensionless image shows the logo placeholder.
		loadImage(((BannerItem) items.get(position)).getImageUrl(), holder.image, 3);
		return convertView;
	}

}
