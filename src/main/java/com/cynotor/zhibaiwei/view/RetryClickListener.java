/*
 * Forwards any click on its view to the list's retry method.
 */
package com.cynotor.zhibaiwei.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final XListView listView;

	RetryClickListener(XListView listView)
	{
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.retry();
	}

}
