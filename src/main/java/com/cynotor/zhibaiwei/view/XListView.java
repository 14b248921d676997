/*
 * Adds a refresh header and a load-more footer to a ListView and drives loading from its own
 * scroll callbacks. When the last row comes into view or the footer is tapped, retry sets a
 * loading flag and calls the FooterActionListener. The flag blocks repeat calls until stopLoadMore
 * clears it, which happens on any data change in the adapter, on setAdapter, or when the listener
 * calls it directly.
 */
package com.cynotor.zhibaiwei.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带刷新头与加载更多底部的列表：滚到最后一行时加载更多，加载结束前不再重复加载
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	View headerViewContent;
	int headerViewHeight;
	private final RefreshHeader header;
	private final LoadMoreFooter footer;
	private FooterActionListener lastItemListener;
	private boolean pullLoadEnable;
	private boolean loading;
	/**
	 * Makes sure the footer is added only once across repeated setAdapter calls.
	 */
	private boolean footerAdded;

	// 新数据到达时加载结束
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			stopLoadMore();
		}
	};

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new RefreshHeader(context);
		headerViewContent = header;
		addHeaderView(header);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
		footer = new LoadMoreFooter(context);
		footer.setOnClickListener(new RetryClickListener(this));
		// The list listens to its own scrolling; a later setOnScrollListener call would replace
		// this and stop load-more detection.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			// The footer is added before super.setAdapter so the list wraps the adapter together
			// with its header and footer.
			addFooterView(footer);
			footerAdded = true;
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			// Every adapter passed in gets the observer, so a notifyDataSetChanged from it ends
			// the current load.
			adapter.registerDataSetObserver(dataObserver);
		}
		stopLoadMore();
	}

	public void setPullRefreshEnable(boolean enable) {
		header.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			footer.show();
			footer.setState(0);
		} else {
			footer.hide();
		}
	}

	public void setOnScrollLastItemListener(FooterActionListener listener) {
		lastItemListener = listener;
	}

	public void stopLoadMore() {
		loading = false;
		footer.setState(0);
	}

	void retry() {
		// The loading flag makes this run once per load, however many scroll events arrive before
		// the data comes back.
		if (!loading && lastItemListener != null) {
			loading = true;
			if (pullLoadEnable) {
				// The footer state changes only when pull loading is enabled, but the listener is
				// called either way.
				footer.setState(2);
			}
			lastItemListener.onRetry();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Requires rows beyond the header and footer, so an empty list does not keep loading. It
		// fires once the last item is on screen: with 2 header and footer rows plus 10 data rows,
		// first visible 6 and 6 visible reaches the total of 12.
		if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			retry();
		}
	}
}
