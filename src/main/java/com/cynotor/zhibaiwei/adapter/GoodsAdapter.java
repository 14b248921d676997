/*
 * Fills each goods list row with a product's price, name, monthly sales and current amount; the
 * amount is taken from the application-wide item list. getView reuses rows through a holder kept
 * as the row tag, writes the found amount into the product, and sets the count label and minus
 * button from it. The minus and plus buttons carry a shared tag and hand every click to the
 * callback from the constructor. loadIcon builds the image address from a relative path or falls
 * back to a drawable.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ItemTag;
import com.cynotor.zhibaiwei.model.ProductDetail;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private GoodsClickCallback clickListener;
    /**
     * getView casts each element to ProductDetail, so the list must hold only those.
     */
    private ArrayList items;
    private com.cynotor.zhibaiwei.image.ImageLoader imageLoader;

    public GoodsAdapter(Context context, ArrayList arrayList, GoodsClickCallback goodsClickListener) {
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = goodsClickListener;
        this.imageLoader = new com.cynotor.zhibaiwei.image.ImageLoader(context);
    }

    /**
     * Shows the image at a relative path, or a built-in drawable picked by type when the path is
     * empty or its file name has no dot. Only 1 and 2 have their own drawables; any other value
     * gets the default one.
     */
    private void loadIcon(String path, ImageView imageView, int type) {
        if (TextUtils.isEmpty(path)) {
            switch (type) {
                case 1:
                    imageView.setImageResource(R.drawable.spider);
                    return;
                case 2:
                    imageView.setImageResource(R.drawable.horse);
                    return;
                default:
                    imageView.setImageResource(R.drawable.snake);
                    return;
            }
        }
        // The path is normalised before joining: backslashes become slashes, the result is trimmed
        // and double slashes are halved, so " pics\b.png " becomes pics/b.png.
        String url = "http://www.images.example:8090/" + path.replace("\\", "/").trim().replace("//", "/");
        // A dot must appear after the last slash, so pics/b.png is displayed while pics/b gets the
        // drawable.
        if (url.substring(url.lastIndexOf("/")).contains(".")) {
            this.imageLoader.display(imageView, url, type);
            return;
        }
        switch (type) {
            case 1:
                imageView.setImageResource(R.drawable.spider);
                return;
            case 2:
                imageView.setImageResource(R.drawable.horse);
                return;
            default:
                imageView.setImageResource(R.drawable.snake);
                return;
        }
    }

    public void setItems(ArrayList arrayList) {
        this.items = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GoodsViewHolder holder;
        // A holder is built only for a newly inflated row; recycled rows fetch it from the tag.
        if (convertView == null)
        {
            holder = new GoodsViewHolder(this);
            convertView = this.inflater.inflate(R.layout.list_good, null);
            holder.priceText = ((TextView)convertView.findViewById(R.id.priceTextView));
            holder.nameText = ((TextView)convertView.findViewById(R.id.nameTextView));
            holder.salesText = ((TextView)convertView.findViewById(R.id.salesTextView));
            holder.icon = ((ImageView)convertView.findViewById(R.id.iconImageView));
            holder.countText = ((TextView)convertView.findViewById(R.id.countTextView));
            holder.minusView = ((ImageView)convertView.findViewById(R.id.minusImageView));
            holder.plusView = ((ImageView)convertView.findViewById(R.id.plusImageView));
            convertView.setTag(holder);
        }
        else
        {
            holder = (GoodsViewHolder)convertView.getTag();
        }
        ProductDetail product = (ProductDetail)this.items.get(position);
        holder.priceText.setText("¥ " + product.getCurrentPrice());
        holder.nameText.setText(product.getProductName());
        holder.salesText.setText("月销量：" + product.getProductSale());
        double quantity = 0;
        if (TApplication.instance.items.size() != 0)
        {
            // Take the amount over from matching entries in the application's item list
            for (int i = 0;i < TApplication.instance.items.size();i++)
            {
                ProductDetail storedItem = TApplication.instance.items.get(i);
                
                // Entries that differ in enterprise, store or product id are skipped; equals is
                // called on those ids, so none may be null.
                if  ((!storedItem.getEnterpriseId().equals(product.getEnterpriseId()))||(!storedItem.getStoreId().equals(product.getStoreId()))||(!product.getProductId().equals(storedItem.getProductId()))) {
                    continue;
                }
                // Without extra attributes, the first match's number is taken as it is and the
                // search ends. With them, all matches add up, so 1 and 4 give 5.
                if (!product.isExtraAttribute()) {
                    product.setProductNumber(storedItem.getProductNumber());
                    break;
                }
                quantity += storedItem.getProductNumber();
            }
            // A zero total changes nothing, so an unmatched product keeps its earlier number.
            if(quantity != 0)
            {
            	product.setProductNumber(quantity);
            }
        }
        else
        {
            // An empty application list resets the product to zero before the label is set below.
            product.setProductNumber(0.0);
            holder.countText.setText("");
        }
        if(product.getProductNumber() == 0){
        	holder.countText.setText("");
        }
        else{
        	// The amount is cut to an int for display, so 1.9 shows as 1.
        	holder.countText.setText(String.valueOf((int) product.getProductNumber()));
        }
        // The minus button is shown only when that whole amount is non-zero.
        if ((int)product.getProductNumber() != 0) {
            holder.minusView.setVisibility(View.VISIBLE);
        }
        else {
        	holder.minusView.setVisibility(View.GONE);
        }
        // One tag with the position and the row's count and minus views goes on both buttons, so
        // the callback gets them with either click.
        ItemTag itemTag = new ItemTag(position, holder.countText, holder.minusView);
        holder.minusView.setTag(itemTag);
        holder.plusView.setTag(itemTag);
        holder.minusView.setOnClickListener(this);
        holder.plusView.setOnClickListener(this);
        // Callers pass type 3, which falls to the default drawable when no image can be shown.
        loadIcon(product.getProductImageUrl(), holder.icon, 3);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        this.clickListener.onClickBack(view);
    }
}
