/*
 * Runs a goods or store search screen in one of two modes chosen by the "skip_tag" extra. With 1
 * it lists stores for a category in a pull-to-refresh list; otherwise it searches products of one
 * store and shows saved search history and hot-search tags. Work runs on threads started here, and
 * results come back as broadcasts to a receiver that is given this activity and registered in
 * onCreate. Search history lives in historyList, is read from shared preferences as a JSON array
 * under "history_search" at start, and is written back in onDestroy.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crash.report.agent.CrashReporter;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.CountListAdapter;
import com.cynotor.zhibaiwei.adapter.ShopListAdapter;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.view.FlowLayout;
import com.my.ui.refresh.Mode;
import com.my.ui.refresh.PullToRefreshListView;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchGoodActivity extends Activity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private RelativeLayout scanLayout;
	private LinearLayout historyLayout;
	private LinearLayout resultLayout;
	private LinearLayout flowContainer;
	RelativeLayout clearLayout;
	private ScrollView scrollView;
	private Button clearButton;
	private FlowLayout flowLayout;
	private LinearLayout hotTagsContainer;
	private LinearLayout historyTagsLayout;
	private ListView listView;
	private PullToRefreshListView refreshListView;
	private ListView historyListView;
	private ArrayAdapter historyAdapter;
	ShopListAdapter storeAdapter;
	EditText searchInput;
	ArrayList productList;
	ArrayList storeList;
	ArrayList hotWords;
	/**
	 * Created up front so history code can add, test and clear it before anything is loaded; the
	 * history ArrayAdapter is built over this same list object.
	 */
	ArrayList historyList = new ArrayList();
	String keyword;
	String enterpriseId;
	String storeId;
	String shopName;
	int skipTag;
	/**
	 * Page 1 makes storeSearchResult replace the store list; any higher value makes it append.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Zero means no category was passed, and no category store search is started.
	 */
	int categoryId = 0;
	private SearchGoodReceiver receiver;
	CountListAdapter productAdapter;
	

	private void bindViews() {
		clearLayout = (RelativeLayout) findViewById(R.id.clear_layout);
		flowContainer = (LinearLayout) findViewById(R.id.flow_container);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		historyLayout = (LinearLayout) findViewById(R.id.history_layout);
		resultLayout = (LinearLayout) findViewById(R.id.result_layout);
		searchInput = (EditText) findViewById(R.id.textfield_search_good);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
		listView = (ListView) findViewById(R.id.list);
		
		scanLayout = (RelativeLayout) findViewById(R.id.barcode_layout);
		historyListView = (ListView) findViewById(R.id.historyListView);
		clearButton = (Button) findViewById(R.id.clear_button);
		// Pulling is turned off; further pages are requested through the last-item-visible
		// listener set in bindListeners.
		refreshListView.setPullToRefreshOverScrollEnabled(false);
		refreshListView.setMode(Mode.DISABLED);
		hotTagsContainer= (LinearLayout) findViewById(R.id.layout_flow);
	}

	/**
	 * 绑定控件的监听器
	 */
	private void bindListeners() {
		scanLayout.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchGoodTextWatcher(this));
		refreshListView
				.setOnLastItemVisibleListener(new SearchGoodLoadMoreListener(
						this));
		refreshListView.setOnItemClickListener(new SearchGoodShopClickListener(this));
		historyListView.setOnItemClickListener(new SearchGoodHistoryClickListener(this));
		clearButton.setOnClickListener(this);
		listView.setOnItemClickListener(new SearchGoodResultClickListener(this));
	}

	/**
	 * 加载搜索历史
	 */
	private void loadHistory() {
		// The stored value is a JSON array of strings, newest first, as written by onDestroy. If
		// parsing fails partway, entries already read stay in historyList, a crash report upload
		// is started, and the adapter is still refreshed.
		String searchHistory = getSharedPreferences(PrefKeys.userInfo, 0)
				.getString("history_search", null);
		if (searchHistory != null) {
			try {
				JSONArray jsonArray = new JSONArray(searchHistory);
				for (int i = 0; i < jsonArray.length(); ++i) {
					String historyTemp = jsonArray.getString(i);
					historyList.add(historyTemp);
				}
			} catch (JSONException e) {
				CrashReporter.uploadFiles(true);
			}
		}
		updateHistoryAdapter();
	}

	private void loadHotSearch() {
		SearchGoodThread thread = new SearchGoodThread(this);
		thread.start();
	}

	/**
	 * 加载商家列表
	 * 
	 * @param intent
	 */
	final void storeSearchResult(Intent intent) {
		boolean result = intent.getBooleanExtra("action_result", false);
		if (result) {
			ArrayList stores = (ArrayList) intent.getSerializableExtra("key_data");
			if (pageIndex == 1) {
				if (stores.size() == 0) {
					ToastUtil.showToast(this, "抱歉，没有您要搜索的店铺！");
				} else {
					storeList = stores;
					updateStoreList();
				}
			} else {
				if (stores.size() == 0) {
					ToastUtil.showToast(this, "抱歉，已经到底部了！");
				} else {
					storeList.addAll(stores);
					updateStoreList();
				}
			}
		}
	}
	
	/**
	 * 更新商家列表
	 */
	private void updateStoreList() {
		// The adapter is made once on the list inside the pull-to-refresh view; later calls pass
		// the current list through setItems.
		if (this.storeAdapter == null) {
			ListView list = refreshListView.getRefreshableView();
			this.storeAdapter = new ShopListAdapter(this, storeList);
			list.setAdapter(this.storeAdapter);
			DebugLog.log("TextWatcher", "adapter");
		} else {
			storeAdapter.setItems(storeList);
		}
	}

	private void updateHistoryAdapter() {
		if (this.historyAdapter == null) {
			this.historyAdapter = new ArrayAdapter(this,
					R.layout.single_hint_view, historyList);
			historyListView.setAdapter(this.historyAdapter);
		} else {
			// ArrayAdapter keeps the historyList object itself, so in-place changes only need this
			// notification.
			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更新历史界面的显示
	 */
	final void updateHistoryVisibility() {
		// Either history or the hot-tag scroll area is shown, never both, and the result panel is
		// hidden in each case.
		if (historyList.size() > 0) {
			historyLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
		} else {
			historyLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 刷新热词标签
	 */
	final void refreshHotTags(){
		// Both branches draw the hot words: with history they go in a single horizontal row under
		// hotTagsContainer, otherwise in the wrapping flow layout in flowContainer.
		if(historyList.size()>0){
			buildHistoryTags();
		}else{
			buildHotTags();
			}
	}

	/**
	 * 创建流式标签布局
	 */
	private void buildHotTags() {
		// The flow layout is reused: its tags are cleared and it is detached before being added
		// again, since adding a view that already has a parent throws. hotWords must be non-null
		// here.
		if (flowLayout == null) {
			flowLayout = new FlowLayout(this);
			flowLayout.setHorizontalSpacing(ToastUtil.dpToPx(this, 11.0F));
			flowLayout.setVerticalSpacing(ToastUtil.dpToPx(this, 11.0F));
		} else {
			flowLayout.removeAllViews();
			flowContainer.removeView(flowLayout);
		}
		TextView[] textViews = new TextView[hotWords.size()];
		for (int i = 0; i < hotWords.size(); ++i) {
			textViews[i] = (TextView) View.inflate(this,
					R.layout.single_hot_search_view, null);
			final String hintString = (String) hotWords.get(i);
			textViews[i].setText(hintString);
			textViews[i]
					.setOnClickListener(new SearchGoodTagClickListener(this, hintString));
			flowLayout.addView(textViews[i]);
		}
		flowContainer.addView(flowLayout);
	}
	/**
	 * 创建横向热词标签布局
	 */
	private void buildHistoryTags() {
		// The row is reused the same way as the flow layout; when hotWords is still null it is
		// left empty and detached.
		if (this.historyTagsLayout == null) {
			this.historyTagsLayout = new LinearLayout(this);
		} else {
			this.historyTagsLayout.removeAllViews();
			hotTagsContainer.removeView(this.historyTagsLayout);
		}
		if (this.hotWords != null) {
			TextView[] textViews = new TextView[hotWords.size()];
			for (int i = 0; i < textViews.length; ++i) {
				textViews[i] = (TextView) View.inflate(this,
						R.layout.single_hot_search_view, null);
				final String hintString = (String) hotWords.get(i);
				textViews[i].setText(hintString);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(ToastUtil.dpToPx(this, 11.0F), 0, 0, 0);
				textViews[i].setLayoutParams(params);
				textViews[i]
						.setOnClickListener(new SearchGoodHintClickListener(this, hintString));
				historyTagsLayout.addView(textViews[i]);
			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			this.historyTagsLayout.setLayoutParams(params);
			this.historyTagsLayout.setOrientation(LinearLayout.HORIZONTAL);
			hotTagsContainer.addView(this.historyTagsLayout);
		}
	}

	/**
	 * 添加历史词汇
	 */
	public void addHistory() {
		// Moves the keyword to the front without duplicating it, for example [a, b, c] with
		// keyword b becomes [b, a, c]. keyword must be non-null because equals is called on it.
		// Panel visibility is not changed here.
		for (int i = 0; i < historyList.size(); ++i) {
			if (keyword.equals(historyList.get(i))) {
				historyList.remove(i);
				break;
			}
		}
		historyList.add(0, keyword);
		updateHistoryAdapter();
	}

	/**
	 * 加载搜索数据
	 * 
	 * @param intent
	 */
	public void onProductResult(Intent intent) {
		// The result list is made visible even when the result reports failure.
		listView.setVisibility(View.VISIBLE);
		boolean result = intent.getBooleanExtra("action_result", false);
		if (result) {
			productList = (ArrayList) intent.getSerializableExtra("key_data");
			scrollView.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			// The adapter is created only by the first non-empty result; once it exists, a new
			// list replaces the items rather than being appended, and an empty list only shows the
			// end-of-list toast.
			if (productAdapter == null) {
				if (productList.size() != 0) {
					productAdapter = new CountListAdapter(productList, this);
					listView.setAdapter(productAdapter);
				} else {
					ToastUtil.showToast(this, "抱歉，没有您要搜索的产品！");
				}
			} else {
				if (productList.size() != 0) {
					productAdapter.setItems(productList);
				} else {
					ToastUtil.showToast(this, "已经到底部了！");
				}
			}
		}
	}
	
	public void searchProducts(){
		// Starts SearchGoodStoreThread, which is given this activity.
		SearchGoodStoreThread thread = new SearchGoodStoreThread(this);
		thread.start();
	}
	public void searchStoresByCategory(){
		// Starts SearchGoodRequestThread; called from onCreate in category mode.
		SearchGoodRequestThread thread = new SearchGoodRequestThread(this);
		thread.start();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.log("login", "获取条码之后跳转");
		// Any request code with RESULT_OK is handled; only the barcode scanner is started for a
		// result, with code 0. The scanned text under "result" is passed on with the store details
		// read in onCreate.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String code = bundle.getString("result");
			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("enterpriseId",enterpriseId);
			intent.putExtra("storeId",storeId);
			intent.putExtra("code",code);
			intent.putExtra("shopName",shopName);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.clear_button:
			// Removing the list from itself empties it in place, keeping the adapter bound to the
			// same object.
			historyList.removeAll(historyList);
			updateHistoryAdapter();
			historyLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			// Hot tags can only be drawn once the hot-search words have arrived.
			if (hotWords != null)
				buildHotTags();
			break;
		case R.id.barcode_layout:
			Intent barcodeIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(barcodeIntent, 0);
			break;
		case R.id.clear_layout:
			searchInput.setText("");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_search_good);
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_search_store");
			filter.addAction("hotSearch");
			filter.addAction("SearchProduct");
			receiver = new SearchGoodReceiver(this);
			// The receiver is registered before the views are bound, and as not exported, so only
			// broadcasts from this app reach it.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);// 注册广播接收器
			bindViews();
			Intent intent = getIntent();
			skipTag = intent.getIntExtra("skip_tag",0);
			// Category mode shows the store result list straight away and hides scanning, history
			// and hot tags; a store search starts only when a category id was passed.
			if(skipTag ==1){
				categoryId = intent.getIntExtra("categoryId", 0);
				if(categoryId !=0){
					searchStoresByCategory();
				}
				scanLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				historyLayout.setVisibility(View.GONE);
				searchInput.setHint("搜索您要找的店铺吧");
				refreshListView.setVisibility(View.VISIBLE);
			}else{
			   // Product mode keeps the store details for the barcode flow, loads saved history,
			   // starts the hot-search request and then chooses between the history and hot-tag
			   // panels.
			   storeId = intent.getStringExtra("storeId");
			   enterpriseId = intent.getStringExtra("enterpriseId");
			   shopName = intent.getStringExtra("shopName");
			   refreshListView.setVisibility(View.GONE);
			   loadHistory();
		       loadHotSearch();
			   updateHistoryVisibility();
		       resultLayout.setVisibility(View.GONE);
		       searchInput.setHint("搜索您要找的商品吧");
			}
			bindListeners();
		} catch (Exception e) {
			// A setup failure calls CrashReporter.uploadFiles(true) instead of crashing, and the
			// screen may be left partly set up.
			CrashReporter.uploadFiles(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// History is saved in list order, newest first, so loadHistory restores the same order;
		// commit writes synchronously.
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < historyList.size(); ++i) {
			jsonArray.put(historyList.get(i));
		}
		SharedPreferences.Editor editor = getSharedPreferences(
				PrefKeys.userInfo, 0).edit();
		editor.putString("history_search", jsonArray.toString());
		editor.commit();
	}

}
