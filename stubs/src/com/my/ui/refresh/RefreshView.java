package com.my.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's base view: a header above a real scrolling view.
 * Pulled down from the top and released far enough, it shows "refreshing" and calls the refresh
 * listener until onRefreshComplete; a list calls the last-item listener when a scroll comes to
 * rest with its last row in view. Children given in XML go into the scrolling view.
 */
public abstract class RefreshView<T extends View> extends LinearLayout {
	/** Told when a pull starts. */
	public interface OnPullEventListener {
		void onPullEvent(RefreshView refreshView);
	}

	private final T refreshableView;
	private final TextView header;
	private final int threshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener refreshListener;
	private OnPullEventListener pullEventListener;
	private OnLastItemVisibleListener lastItemListener;
	private boolean lastItemShown;
	private boolean refreshing;
	private float downY = -1;

	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(NO_ID);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (scrollState == SCROLL_STATE_IDLE && lastItemShown && lastItemListener != null) {
						lastItemListener.onLastItemVisible();
					}
				}

				@Override
				public void onScroll(AbsListView view, int first, int visible, int total) {
					lastItemShown = total > 0 && first + visible >= total;
				}
			});
		}
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AbsListView)) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnPullEventListener(OnPullEventListener listener) {
		pullEventListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	/**
	 * Empty here, so the flag is ignored and only a touch pull can start a refresh; in the library
	 * it switches the header's own overscroll effect at the content edges on or off.
	 */
	public void setPullToRefreshOverScrollEnabled(boolean enabled) {
	}

	/**
	 * The header is hidden at once here, while the library scrolls it back out of view with an
	 * animation.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	private boolean canPull() {
		return mode != Mode.DISABLED && !refreshing && !refreshableView.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = canPull() ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && event.getY() - downY > 8) {
			if (pullEventListener != null) {
				pullEventListener.onPullEvent(this);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (downY < 0) {
			return false;
		}
		float pulled = (event.getY() - downY) / 2;
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			header.setVisibility(VISIBLE);
			header.setText(pulled > threshold ? "松开刷新" : "下拉刷新");
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			downY = -1;
			if (pulled > threshold && refreshListener != null) {
				refreshing = true;
				header.setText("正在刷新…");
				refreshListener.onRefresh(this);
			} else {
				header.setVisibility(GONE);
			}
		}
		return true;
	}
}
