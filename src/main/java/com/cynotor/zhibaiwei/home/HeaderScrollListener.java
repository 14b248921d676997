/*
 * Fades the title bar's background in as the page scrolls down.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.view.ObservableScrollView;

/*
 * 首页滚动时标题栏由透明渐变为不透明
 */
class HeaderScrollListener implements ObservableScrollView.ScrollViewListener {
    final StoreFragment owner;
    private final ObservableScrollView scrollView;

    HeaderScrollListener(StoreFragment storeFragment, ObservableScrollView scrollView) {
        this.owner = storeFragment;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
        if (owner.titleBar.getBackground() != null) {
            // alpha equals y clamped to 0..255, so y=100 gives 100, y=400 gives 255 and a negative
            // overscroll gives 0. mutate stops the alpha change from reaching other views that
            // share the drawable.
            owner.titleBar.getBackground().mutate().setAlpha(Math.max(0, Math.min(255, y)));
        }
    }
}
