/*
 * Backs a two-level expandable list. Each group is an OrderGroup, shown as a title with an open or
 * closed arrow. Its children are the ServiceTag entries of its getDetails() list, shown as a title
 * and a body. Group and child rows reuse views through GroupHolder and ChildHolder kept in the
 * view tag. setGroups replaces the whole list and notifies the view, and counts and rows are then
 * read from the new list.
 */
package com.cynotor.zhibaiwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.OrderGroup;
import com.cynotor.zhibaiwei.model.ServiceTag;

import java.util.ArrayList;

/**
 * Two-level adapter: groups must hold OrderGroup items, and each getDetails() list must hold
 * ServiceTag items, or the casts throw.
 */
public class ExpandableGroupAdapter extends BaseExpandableListAdapter {
	private ArrayList groups;
	private Context context;

	/**
	 * @param context
	 */
	public ExpandableGroupAdapter(ArrayList groups, Context context) {
		super();
		this.groups = groups;
		this.context = context;
	}
	
	/**
	 * Typed lookup used by getChild. The index goes into the group's details list, so
	 * childPosition must be below getChildrenCount(groupPosition).
	 */
	public ServiceTag getChildItem(int groupPosition, int childPosition){
		return (ServiceTag) ((OrderGroup)groups.get(groupPosition)).getDetails().get(childPosition);
	}
	
	public OrderGroup getGroupItem(int groupPosition){
		return (OrderGroup) groups.get(groupPosition);
	}

	public void setGroups(ArrayList groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChild(int, int)
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildId(int, int)
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions within one group, so the first child of every group gets id 0;
		// hasStableIds returning false matches this.
		return childPosition;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_item_child, null);
			holder = new ChildHolder(this);
			holder.detailView = (TextView) convertView.findViewById(R.id.child_detail);
			holder.titleView = (TextView) convertView.findViewById(R.id.child_title);
			
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder) convertView.getTag();
		}
		
		// The details list is checked for null before it is indexed. Each text is read by looking
		// the group and tag up again rather than through getChildItem, with the same result.
		if(getGroupItem(groupPosition).getDetails() != null){
			holder.titleView.setText(((ServiceTag) getGroupItem(groupPosition).getDetails().get(childPosition)).getTitle());
			holder.detailView.setText(((ServiceTag) getGroupItem(groupPosition).getDetails().get(childPosition)).getBody());
		}
		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// The size of the group's details list decides how many child rows an expanded group
		// shows.
		return ((OrderGroup) groups.get(groupPosition)).getDetails().size();
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroup(int)
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupCount()
	 */
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.list_item_group, null);
			holder = new GroupHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.group_arrow);
			
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder) convertView.getTag();
		}
		
		holder.titleView.setText(getGroupItem(groupPosition).getTitle());
		
		// Collapsed groups show group_close and expanded ones group_open. Setting the image in
		// both branches keeps a recycled group row from showing the state of the group it held
		// before.
		if(isExpanded == false){
			holder.arrowView.setImageResource(R.drawable.group_close);
		}else{
			holder.arrowView.setImageResource(R.drawable.group_open);
		}
		
		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#hasStableIds()
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes child rows unselectable, so they take no selection or child
		// clicks.
		return false;
	}

}
