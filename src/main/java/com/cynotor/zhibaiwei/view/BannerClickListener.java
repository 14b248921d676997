/*
 * Opens a detail screen for the banner item whose position was fixed when its page was built. With
 * itemType 1, the item's tag chooses between a product screen and a store screen. With any other
 * itemType, only the product screen is tried. The product screen opens only when the product id is
 * non-empty and does not parse to 0. Every Intent launched here carries the item's enterprise id
 * and store id.
 */
package com.cynotor.zhibaiwei.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cynotor.zhibaiwei.activity.MyShopActivity;
import com.cynotor.zhibaiwei.activity.ProductDetailsActivity;
import com.cynotor.zhibaiwei.model.AdverEntity;

class BannerClickListener implements View.OnClickListener
{
	final BannerAdapter adapter;
	/**
	 * This is an index into items, not into pages, because the adapter already maps the trailing
	 * copy page to 0.
	 */
	private final int position;

	BannerClickListener(BannerAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		// The clicked item is written to the banner's shared currentItem field before it is used.
		adapter.banner.currentItem = (AdverEntity) adapter.banner.items.get(position);
		if (adapter.banner.itemType == 1) 
		{
			switch (adapter.banner.currentItem.getTag()) 
			{
			case "product":
				// An empty id, or one that parses to 0, makes the click do nothing. A non-numeric
				// id makes parseInt throw NumberFormatException.
				if (TextUtils.isEmpty(adapter.banner.currentItem.getProductId())
						|| Integer.parseInt(adapter.banner.currentItem.getProductId()) == 0) 
				{

				} 
				else 
				{
					Intent productDetail = new Intent(adapter.banner.context,
							ProductDetailsActivity.class);
					productDetail.putExtra("enterpriseId",
							adapter.banner.currentItem.getEnterpriseId());
					productDetail.putExtra("storeId",
							adapter.banner.currentItem.getStoreId());
					productDetail.putExtra("productId",
							adapter.banner.currentItem.getProductId());

					adapter.banner.context.startActivity(productDetail);
				}
				break;
			case "store":
				Intent intent = new Intent(adapter.banner.context, MyShopActivity.class);
				intent.putExtra("enterpriseId",
						adapter.banner.currentItem.getEnterpriseId());
				intent.putExtra("storeId",
						adapter.banner.currentItem.getStoreId());
				adapter.banner.context.startActivity(intent);
				break;
			// Tags other than product and store are ignored.
			default:
				break;
			}
		}
		else
		{
			if (TextUtils.isEmpty(adapter.banner.currentItem.getProductId())
					|| Integer.parseInt(adapter.banner.currentItem.getProductId()) == 0) 
			{

			} 
			else 
			{
				Intent productDetail = new Intent(adapter.banner.context, ProductDetailsActivity.class);
				productDetail.putExtra("enterpriseId",
						adapter.banner.currentItem.getEnterpriseId());
				productDetail.putExtra("storeId",
						adapter.banner.currentItem.getStoreId());
				productDetail.putExtra("productId",
						adapter.banner.currentItem.getProductId());

				adapter.banner.context.startActivity(productDetail);
			}
		
		}
	}

}
