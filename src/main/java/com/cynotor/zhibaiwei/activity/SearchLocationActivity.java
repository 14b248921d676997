/*
 * Searches map points of interest with the Baidu PoiSearch API and lists the results. The search
 * object is created in onCreate with this activity as its result listener, while the text watcher
 * and list click listener are each given the activity. Each result replaces the list contents
 * through one adapter.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.PoiListAdapter;

import java.util.List;

public class SearchLocationActivity extends BaseActivity implements
		View.OnClickListener, OnGetPoiSearchResultListener {
	PoiSearch poiSearch = null;
	private RelativeLayout backLayout;
	String skipTag;
	private AutoCompleteTextView keywordInput;
	private ImageView clearButton;
	private ListView resultList;
	private PoiListAdapter poiAdapter;
	List poiList;

	private void bindViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		keywordInput = (AutoCompleteTextView) findViewById(R.id.keyword_input);
		clearButton = (ImageView) findViewById(R.id.clear_keyword);
		resultList = (ListView) findViewById(R.id.place_list_view);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		keywordInput.addTextChangedListener(new PoiKeywordWatcher(this));
		resultList.setOnItemClickListener(new SearchLocationItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_keyword:
			keywordInput.setText("");
			break;
		case R.id.back_layout:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_search_location);
			Intent intent = getIntent();
			// Read as a string extra here, unlike the int "skip_tag" used by the goods search
			// screen.
			skipTag = intent.getStringExtra("skip_tag");
			// Created before bindListeners, so the text watcher never sees a null poiSearch.
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(this);
			bindViews();
			bindListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// getAllPoi can return null, and then the list keeps its previous contents.
		poiList = result.getAllPoi();
		if (poiList != null) {
			// The adapter is made once; later results are handed to it with setPois.
			if (poiAdapter == null) {
				poiAdapter = new PoiListAdapter(poiList, this);
				resultList.setAdapter(poiAdapter);
			} else {
				poiAdapter.setPois(poiList);
			}
		}
	}

}
