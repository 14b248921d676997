/*
 * Shows help topics in an expandable list. onCreate binds the views, starts a
 * HelpCentreLoadThread, registers a receiver for the actions "HelpCentre" and "HelpCentreDetail",
 * then wires a back listener and a group-click listener. helpGroups is package-private state that
 * refreshAdapter hands to a single ExpandableGroupAdapter, and loadDetail starts a
 * HelpCentreDetailThread for one group position.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.ExpandableGroupAdapter;

import java.util.ArrayList;

public class HelpCentreActivity extends BaseActivity {

	private ExpandableListView helpList;
	private RelativeLayout backButton;

	ArrayList helpGroups;

    private ExpandableGroupAdapter adapter;

	private HelpCentreReceiver helpReceiver;

	private void loadHelp() {
		HelpCentreLoadThread t = new HelpCentreLoadThread(this);
		t.start();
	}

	private void setListeners() {
		backButton.setOnClickListener(new HelpCentreBackListener(HelpCentreActivity.this));
		helpList.setOnGroupClickListener(new HelpCentreGroupClickListener(this));
	}

	private void bindViews() {
		helpList = (ExpandableListView) findViewById(R.id.help_centre_list);
		backButton = (RelativeLayout) findViewById(R.id.top_back);
	}

	final void refreshAdapter() {
        // The first call creates the adapter and attaches it; later calls give the current
        // helpGroups to that same adapter.
        if(adapter == null) {
            adapter = new ExpandableGroupAdapter(helpGroups, this);
            helpList.setAdapter(adapter);
        }
        else{
            adapter.setGroups(helpGroups);
        }
	}

    public void loadDetail(int groupPosition){
        // groupPosition is passed to the thread unchanged, and each call starts a new thread.
        HelpCentreDetailThread t = new HelpCentreDetailThread(this, groupPosition);
        t.start();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_centre);
        bindViews();
		IntentFilter filter = new IntentFilter();
		filter.addAction("HelpCentre");
        filter.addAction("HelpCentreDetail");
		helpReceiver = new HelpCentreReceiver(this);
        loadHelp();
		registerReceiver(helpReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		setListeners();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(helpReceiver);
		super.onDestroy();
	}
}
