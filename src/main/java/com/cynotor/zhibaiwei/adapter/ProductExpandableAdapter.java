/*
 * Backs a two-level product list in which each group is a list of ProductDetail items, titled from
 * a parallel list of titles. Child rows are recycled through a holder stored in the view tag and
 * show name, price and image. Group headers show only their title. setData swaps both lists
 * together and redraws, and loadIcon turns a relative image path into an address or falls back to
 * a drawable.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.model.ProductDetail;

import java.util.ArrayList;
import java.util.List;

public class ProductExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Read by group position, so it must have an entry for every group; each entry is cast to
     * CharSequence.
     */
    private ArrayList groupTitles;
    /**
     * A list of lists: the outer index is the group and the inner one is the child.
     */
    private List groups;
    private Context context;
    private com.cynotor.zhibaiwei.image.ImageLoader imageLoader;

    public ProductExpandableAdapter(List list, Context context, ArrayList arrayList) {
        this.groups = list;
        this.context = context;
        this.groupTitles = arrayList;
        this.imageLoader = new com.cynotor.zhibaiwei.image.ImageLoader(context);
    }

    /**
     * Shows the image at a relative path, or a built-in drawable picked by type when the path is
     * empty or its file name has no dot. Only 1 and 2 have their own drawables.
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
        // Before joining, backslashes turn into slashes, the path is trimmed and double slashes
        // are halved, so p\c.gif becomes p/c.gif.
        String url = "http://www.images.example:8090/" + path.replace("\\", "/").trim().replace("//", "/");
        // Only the last path segment is checked for a dot, so p/c.gif loads while p.d/c falls
        // back.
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

    public ProductDetail getChildItem(int i, int childPosition) {
        return (ProductDetail) ((List) this.groups.get(i)).get(childPosition);
    }

    public List getGroupItems(int i) {
        return (List) this.groups.get(i);
    }

    /**
     * Replace both lists in one call so titles and groups stay in step.
     */
    public void setData(List list, ArrayList arrayList) {
        this.groups = list;
        this.groupTitles = arrayList;
        notifyDataSetChanged();
    }

    public Object getChild(int i, int childPosition) {
        return getChildItem(i, childPosition);
    }

    public long getChildId(int i, int childPosition) {
        return childPosition;
    }

    public View getChildView(int i, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ProductChildHolder productChildHolder;
        // Views are found only when a row is first inflated; recycled rows reuse the holder from
        // the tag.
        if (view == null) {
            View childView = View.inflate(this.context, R.layout.list_product_child, null);
            productChildHolder = new ProductChildHolder(this);
            productChildHolder.nameText = (TextView) childView.findViewById(R.id.nameTextView);
            productChildHolder.priceText = (TextView) childView.findViewById(R.id.priceTextView);
            productChildHolder.iconView = (ImageView) childView.findViewById(R.id.productImageView);
            childView.setTag(productChildHolder);
            view = childView;
        } else {
            productChildHolder = (ProductChildHolder) view.getTag();
        }
        // The child's name goes to DebugLog under the tag "login" on every bind.
        DebugLog.log("login", getChildItem(i, childPosition).getProductName());
        productChildHolder.nameText.setText(getChildItem(i, childPosition).getProductName());
        productChildHolder.priceText.setText("价格：" + getChildItem(i, childPosition).getCurrentPrice());
        // Type 3 has no drawable of its own, so the default one covers missing or dot-less paths.
        loadIcon(getChildItem(i, childPosition).getProductImageUrl(), productChildHolder.iconView, 3);
        return view;
    }

    public int getChildrenCount(int i) {
        return ((List) this.groups.get(i)).size();
    }

    public Object getGroup(int i) {
        return getGroupItems(i);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int i) {
        return i;
    }

    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(this.context, R.layout.list_product_group, null);
        }
        // This holder is not kept as a tag, so the title view is looked up on every call.
        ProductGroupHolder productGroupHolder = new ProductGroupHolder(this);
        productGroupHolder.titleText = (TextView) view.findViewById(R.id.groupTitleTextView);
        productGroupHolder.titleText.setText((CharSequence) this.groupTitles.get(i));
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int i, int childPosition) {
        return true;
    }
}
