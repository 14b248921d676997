/*
 * Copies the header content's height into XListView after a layout pass, then unregisters itself
 * so it runs only once.
 */
package com.cynotor.zhibaiwei.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final XListView listView;

	HeaderHeightListener(XListView listView)
	{
		this.listView = listView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() 
	{
		listView.headerViewHeight = listView.headerViewContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
