/*
 * Drives a two-level list of category groups whose children are Credit entries, and draws one
 * chosen child with a distinct layout. Groups are a list of lists, indexed in parallel with the
 * title array. setSelected moves the highlight and redraws. Each child row shows the category
 * name, plus a badge with its cart count when that count is positive.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.Credit;

import java.util.List;

public class CategoryAdapter extends BaseExpandableListAdapter {
    /**
     * Read by group position, so it needs at least as many titles as there are groups.
     */
    private String[] groupTitles;
    private List groups;
    private Context context;
    /**
     * Both default to 0, so the first child of the first group is highlighted until setSelected is
     * called.
     */
    private int selectedGroup = 0;
    private int selectedChild = 0;

    public CategoryAdapter(List groups, Context context, String[] groupTitles) {
        this.groups = groups;
        this.context = context;
        this.groupTitles = groupTitles;
    }

    public Credit getChildItem(int groupPosition, int index) {
        return (Credit) ((List) this.groups.get(groupPosition)).get(index);
    }

    public List getGroupItems(int index) {
        return (List) this.groups.get(index);
    }

    public Object getChild(int groupPosition, int index) {
        return getChildItem(groupPosition, index);
    }

    public long getChildId(int groupPosition, int index) {
        return index;
    }

    public View getChildView(int groupPosition, int index, boolean isLastChild, View convertView, ViewGroup parent) {
    	View childView;
        // A new view is inflated on every call and convertView is ignored, so a recycled row never
        // keeps the wrong one of the two layouts.
        if ((groupPosition == this.selectedGroup) && (index == this.selectedChild)) {
        	childView = View.inflate(this.context, R.layout.list_category_child_select, null);
        }
        else {
        	childView = View.inflate(this.context, R.layout.list_category_child, null);
        }
        CategoryChildHolder holder = new CategoryChildHolder(this);
        holder.nameText = ((TextView) childView.findViewById(R.id.nameTextView));
        holder.nameText.setText(getChildItem(groupPosition, index).getCategoryName());
        holder.countBadge = ((TextView) childView.findViewById(R.id.countBadgeTextView));
        int i = getChildItem(groupPosition, index).getCartCount();
	    // A count of 0 or below hides the badge; for example, 3 shows "3" and 0 shows nothing.
	    if (i > 0) {
	    	holder.countBadge.setVisibility(View.VISIBLE);
	    	holder.countBadge.setText(String.valueOf(i));
	    }
        else{    
        	holder.countBadge.setVisibility(View.GONE);
        }
        return childView;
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
            view = View.inflate(this.context, R.layout.list_category_group, null);
        }
        // The group holder is local and not stored as a tag, so the title and arrow views are
        // looked up again on each call.
        CategoryGroupHolder categoryGroupHolder = new CategoryGroupHolder(this);
        categoryGroupHolder.titleText = (TextView) view.findViewById(R.id.titleTextView);
        categoryGroupHolder.arrowIcon = (ImageView) view.findViewById(R.id.indicatorImageView);
        categoryGroupHolder.titleText.setText(this.groupTitles[i]);
        // The arrow points down for an expanded group and left for a collapsed one.
        if (isExpanded) {
            categoryGroupHolder.arrowIcon.setImageResource(R.drawable.arrow_down);
        } else {
            categoryGroupHolder.arrowIcon.setImageResource(R.drawable.arrow_left);
        }
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int i, int childPosition) {
        return true;
    }

    public void setSelected(int groupPosition, int childPosition) {
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;
        notifyDataSetChanged();
    }
}
