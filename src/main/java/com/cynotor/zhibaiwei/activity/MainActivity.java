/*
 * Hosts the main four-page ViewPager, plus an overlay product list that replaces the pager when
 * onResult receives a chosen category. onCreate restores the saved session into TApplication, sets
 * up push and Baidu location, registers a receiver for token and store-data broadcasts, and starts
 * a long-lived MainTokenRefreshThread, which onStart wakes through notify on the thread object. In
 * the overlay, three sort tabs each cycle through states that set sortKey, reset currentPage to 1
 * and start a MainDataLoadThread. showShopList then binds shopList to a lazily created adapter.
 * Load-more, item clicks, tab changes and page changes go to helper listeners that are given this
 * activity.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.crash.report.agent.CrashReporter;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.adapter.ProductListAdapter;
import com.cynotor.zhibaiwei.home.AttentionFragment;
import com.cynotor.zhibaiwei.home.StoreFragment;
import com.cynotor.zhibaiwei.home.MarkerInterface;
import com.cynotor.zhibaiwei.home.OrderListFragment;
import com.cynotor.zhibaiwei.home.ResultCallback;
import com.cynotor.zhibaiwei.home.UserCenterFragment;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.NetworkUtils;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.model.ContactInfo;
import com.cynotor.zhibaiwei.model.ProductInfo;
import com.my.ui.refresh.PullToRefreshListView;
import com.my.ui.refresh.Mode;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener, ResultCallback, MarkerInterface {
    LinearLayout filterPanel;
    RelativeLayout noResultPanel;
    ImageView adImage;
    /**
     * Filled outside this class and read by showShopList each time the list is shown.
     */
    ArrayList<ProductInfo> shopList;
    private ProductListAdapter shopAdapter;
    private StoreFragment homeFragment;
    private TextView titleText;
    private RelativeLayout closeButton;
    /**
     * sortLayouts, sortTexts, sortIcons and sortStates are parallel arrays of length 3, one slot
     * per sort tab. A state is 0 for flat, 1 for up and 2 for down.
     */
    private LinearLayout[] sortLayouts = new LinearLayout[3];
    private TextView[] sortTexts = new TextView[3];
    private ImageView[] sortIcons = new ImageView[3];
    private PullToRefreshListView refreshListView;
    String sortKey = "default";
    private int[] sortStates = new int[3];

    private MainReceiver tokenReceiver;
    ContactInfo firstPageTitle;
    LocationClient locationClient;
    private MainLocationListener locationListener;
    /**
     * Set back to 1 whenever the sort order or the category changes.
     */
    protected int currentPage = 1;


    /**
     * Also serves as the monitor that wakeDataThread synchronizes on.
     */
    Thread dataThread;
    boolean needsReload = true;
    Handler handler = new MainHandler(this);
    protected boolean backPressEnabled = true;
    long lastExitTime = 0;
    /**
     * List order gives the pager positions: store, attention, orders, user center.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    ViewPager viewPager;
    RadioGroup tabGroup;
    private MainPagerAdapter pagerAdapter;
    // Each tap cycles the tab through flat, up and down; the other tabs go back to flat.
    private void selectSortTab(int index) {
        try {
            switch (sortStates[index]) {
                case 0:
                    sortStates[index] = 1;
                    this.sortIcons[index].setImageResource(R.drawable.arrow_up);
                    this.sortTexts[index].setTextColor(getResources().getColor(R.color.red));
                    break;
                case 1:
                    sortStates[index] = 2;
                    this.sortIcons[index].setImageResource(R.drawable.arrow_down);
                    this.sortTexts[index].setTextColor(getResources().getColor(R.color.red));
                    break;
                case 2:
                    sortStates[index] = 0;
                    this.sortIcons[index].setImageResource(R.drawable.arrow_flat);
                    this.sortTexts[index].setTextColor(getResources().getColor(R.color.color_default));
                    break;
            }
            // Resetting the other tabs leaves at most one tab non-flat, so sortKey comes only from
            // the tapped tab.
            for (int i = 0; i < this.sortStates.length; i++) {
                if (index != i) {
                    this.sortStates[i] = 0;
                    this.sortIcons[i].setImageResource(R.drawable.arrow_flat);
                    this.sortTexts[i].setTextColor(getResources().getColor(R.color.color_default));
                }
            }
            // Example: a first tap on tab 0 moves it from 0 to 1, shows the up arrow and sets
            // "disUp". A second tap gives 2 and "disDown". A third returns to 0 and "default".
            if (index == 0) {
                switch (this.sortStates[index]) {
                    case 0:
                        this.sortKey = "default";
                        break;
                    case 1:
                        this.sortKey = "disUp";
                        break;
                    case 2:
                        this.sortKey = "disDown";
                        break;
                }
            } else if (index == 1) {
                switch (this.sortStates[index]) {
                    case 0:
                        this.sortKey = "default";
                        break;
                    case 1:
                        this.sortKey = "saleUp";
                        break;
                    case 2:
                        this.sortKey = "saleDown";
                        break;
                }
            } else if (index == 2) {
                switch (this.sortStates[index]) {
                    case 0:
                        this.sortKey = "default";
                        break;
                    case 1:
                        this.sortKey = "saleUp";
                        break;
                    case 2:
                        this.sortKey = "saleDown";
                        break;
                }
            }
            // Reloading starts again from page 1, with the list scrolled to its first row, so the
            // new order begins at the top.
            this.currentPage = 1;
            this.noResultPanel.setVisibility(View.VISIBLE);
            ListView actualListView = this.refreshListView.getRefreshableView();
            actualListView.requestFocusFromTouch();
            actualListView.setSelection(0);
            refreshShopList();
        } catch (Resources.NotFoundException e) {
            // A missing resource is reported through CrashReporter instead of crashing the click.
            CrashReporter.uploadFiles(true);
        }
    }

    private void startExternalActivity(Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK lets the target start in its own task. A missing target or a
        // permission failure is reported instead of thrown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException exception) {
            CrashReporter.uploadFiles(true);
        }
    }

    private void createDataThread() {
        // Only creates the thread. onCreate starts it right after.
        this.dataThread = new MainTokenRefreshThread(this);
    }

    /**
     * Has to run after locationClient is assigned, since it ends by applying the options to it.
     * The options match LocationActivity's: 1001 ms repeats, bd09ll coordinates, address and POI
     * data.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();


        option.setScanSpan(1001);
        option.setCoorType("bd09ll");


        option.setIsNeedAddress(true);


        option.setOpenGps(true);


        option.setLocationNotify(true);


        option.setIgnoreKillProcess(true);


        option.setEnableSimulateGps(false);


        option.setIsNeedLocationDescribe(true);


        option.setIsNeedLocationPoiList(true);


        this.locationClient.setLocOption(option);
    }

    /**
     * Only non-empty stored values are copied, so a missing or empty entry leaves the in-memory
     * field as it was. loadPicture is taken from isLoadPicture, which is true when absent.
     */
    private void restoreSession() {
        SharedPreferences sp = getSharedPreferences(PrefKeys.userInfo, MODE_PRIVATE);
        String token = sp.getString(PrefKeys.token, null);
        if (!TextUtils.isEmpty(token)) {
            TApplication.instance.token = token;
        }
        String phone = sp.getString(PrefKeys.phone, null);
        if (!TextUtils.isEmpty(phone)) {
            TApplication.instance.phone = phone;
        }
        String userId = sp.getString(PrefKeys.userId, null);
        if (!TextUtils.isEmpty(userId)) {
            TApplication.instance.userId = userId;
        }
        String userToken = sp.getString(PrefKeys.userToken, null);
        if (!TextUtils.isEmpty(userToken)) {
            TApplication.instance.userToken = userToken;
        }
        boolean isLoadPicture = sp.getBoolean(PrefKeys.isLoadPicture, true);
        TApplication.instance.loadPicture = isLoadPicture;
    }

    private void initViews() {
        // The filter panel and its no-result panel start hidden, so the pager is visible first.
        // The sort views and list are looked up inside filterPanel, so the layout has to nest them
        // there.
        this.viewPager = ((ViewPager) findViewById(R.id.viewpager_main));
        this.viewPager.setVisibility(View.VISIBLE);
        this.tabGroup = ((RadioGroup) findViewById(R.id.radio_group));
        this.filterPanel = ((LinearLayout) findViewById(R.id.panel_all_center));
        this.titleText = ((TextView) this.filterPanel.findViewById(R.id.textview_center));
        this.closeButton = ((RelativeLayout) this.filterPanel.findViewById(R.id.back_button));
        this.sortLayouts[0] = ((LinearLayout) this.filterPanel.findViewById(R.id.panel_sort_0));
        this.sortLayouts[2] = ((LinearLayout) this.filterPanel.findViewById(R.id.panel_sort_2));
        this.sortLayouts[1] = ((LinearLayout) this.filterPanel.findViewById(R.id.panel_sort_1));
        this.sortTexts[0] = ((TextView) this.filterPanel.findViewById(R.id.textview_sort_0));
        this.sortTexts[1] = ((TextView) this.filterPanel.findViewById(R.id.textview_sort_1));
        this.sortTexts[2] = ((TextView) this.filterPanel.findViewById(R.id.textview_sort_2));
        this.sortIcons[0] = ((ImageView) this.filterPanel.findViewById(R.id.img_sort_0));
        this.sortIcons[1] = ((ImageView) this.filterPanel.findViewById(R.id.img_sort_1));
        this.sortIcons[2] = ((ImageView) this.filterPanel.findViewById(R.id.img_sort_2));
        this.refreshListView = ((PullToRefreshListView) this.filterPanel.findViewById(R.id.listview));
        this.filterPanel.setVisibility(View.GONE);
        this.noResultPanel = ((RelativeLayout) this.filterPanel.findViewById(R.id.panel_no_result));
        this.noResultPanel.setVisibility(View.GONE);
        this.adImage = ((ImageView) findViewById(R.id.imageview_ad));
    }

    private void bindListeners() {
        // Pull-to-refresh is disabled. Further pages come from the last-item-visible listener
        // instead. Everything here depends on the views that initViews looked up.
        this.refreshListView.setOnItemClickListener(new MainShopItemClickListener(this));
        this.refreshListView.setPullToRefreshOverScrollEnabled(false);
        this.refreshListView.setOnLastItemVisibleListener(new MainLoadMoreListener(this));
        this.refreshListView.setMode(Mode.DISABLED);
        this.closeButton.setOnClickListener(this);
        for (int i = 0; i < this.sortLayouts.length; i++) {
            this.sortLayouts[i].setOnClickListener(this);
        }
        this.tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
    }

    final void refreshShopList() {
        // Each call starts a separate MainDataLoadThread.
        new MainDataLoadThread(this).start();
    }

    /**
     * The adapter is created on the first load and later loads replace its items. Any failure here
     * goes to CrashReporter.uploadFiles(true) instead of propagating.
     */
    final void showShopList() {
        try {
            if (this.shopAdapter == null) {
                ListView actualListView = this.refreshListView.getRefreshableView();
                this.shopAdapter = new ProductListAdapter(this.shopList, this);
                actualListView.setAdapter(this.shopAdapter);
                float height = this.refreshListView.getY();
                DebugLog.log("advertNearbyShop", height);
            } else {
                this.shopAdapter.setItems(this.shopList);
            }
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }
    }

    @Override
    public void onResult(Bundle result) {
        // Before loading, the overlay is reset to the default sort, all tabs flat, page 1 and an
        // emptied adapter, so items from the previous category are not shown while the new load
        // runs.
        this.needsReload = true;
        this.sortKey = "default";
        this.sortStates = new int[3];
        for (int i = 0; i < this.sortIcons.length; i++) {
            this.sortIcons[i].setImageResource(R.drawable.arrow_flat);
            this.sortTexts[i].setTextColor(getResources().getColor(R.color.color_default));
        }
        this.filterPanel.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.GONE);
        this.currentPage = 1;
        if (this.shopAdapter != null) {
            this.shopAdapter.setItems(new ArrayList<>());
        }
        // result has to carry a ContactInfo under "FirstPageTitleEntity". If it is missing,
        // firstPageTitle is null and getTitleName throws.
        this.firstPageTitle = ((ContactInfo) result.getSerializable("FirstPageTitleEntity"));
        String title = this.firstPageTitle.getTitleName();
        DebugLog.log("titleList1", title);
        this.titleText.setText(title);
        refreshShopList();
    }

    public void wakeDataThread() {
        // notify() requires holding the thread object's monitor, hence the synchronized block. It
        // wakes one thread waiting on that same object. dataThread has to exist already, which
        // onCreate ensures before onStart runs.
        synchronized (this.dataThread) {
            this.dataThread.notify();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // Closing the overlay only swaps visibility. The loaded list and sort state stay
                // as they were.
                this.filterPanel.setVisibility(View.GONE);
                this.viewPager.setVisibility(View.VISIBLE);
                break;
            case R.id.panel_sort_0:
                selectSortTab(0);
                break;
            case R.id.panel_sort_1:
                selectSortTab(1);
                break;
            case R.id.panel_sort_2:
                selectSortTab(2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation != 2) {
                int i = getResources().getConfiguration().orientation;
            }
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NetworkUtils.showNoNetworkDialog(this);
        ShareSDK.initSDK(this);
        // restoreSession copies the stored session into TApplication before the later setup steps
        // run.
        restoreSession();
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        // startWork is always called, and the pushEnabled flag then chooses between resumeWork and
        // stopWork.
        if (TApplication.instance.pushEnabled) {
            PushManager.resumeWork(getApplicationContext());
        } else {
            PushManager.stopWork(getApplicationContext());
        }
        // Listener registration and options come before start(). The client is started only
        // while TApplication has no nickname.
        this.locationClient = new LocationClient(this);
        this.locationListener = new MainLocationListener(this);
        this.locationClient.registerLocationListener(this.locationListener);
        initLocation();
        if (TApplication.instance.placeName == null) {
            this.locationClient.start();
        }
        initViews();
        this.tokenReceiver = new MainReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_get_token");
        intentFilter.addAction("action_all_store_data");
        // One receiver handles both the token broadcast and the store-data broadcast.
        registerReceiver(this.tokenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        // The thread is created and started here, ahead of onStart, whose wakeDataThread
        // synchronizes on it and would fail on null.
        createDataThread();
        this.dataThread.start();
        this.homeFragment = new StoreFragment();
        this.fragments.add(this.homeFragment);
        this.fragments.add(new AttentionFragment());
        this.fragments.add(OrderListFragment.newInstance());
        this.fragments.add(UserCenterFragment.newInstance());
        // A limit of 1 keeps one page on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(1);
        this.pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        bindListeners();
        // Also sends any pending crash reports once startup finishes.
        CrashReporter.uploadFiles(true);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(this.tokenReceiver);
        // interrupt breaks a wait() or sleep() in the data thread with InterruptedException. How
        // the thread ends is up to its run method.
        this.dataThread.interrupt();
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    // The back key opens the home launcher instead of closing this activity.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home activity is resolved for every key, but only keycode 4 (KEYCODE_BACK) uses it.
        // That key is consumed by returning true, and every other key goes to the superclass.
        boolean res = true;
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        PackageManager pm = getPackageManager();
        ResolveInfo launcherInfo = pm.resolveActivity(selector, 0);
        switch (keyCode) {
            case 4:
                // Builds a MAIN/LAUNCHER intent aimed explicitly at the resolved home activity and
                // starts it in a new task, which leaves this activity in the background.
                ActivityInfo launcherActInfo = launcherInfo.activityInfo;
                Intent it = new Intent(Intent.ACTION_MAIN);
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(launcherActInfo.packageName, launcherActInfo.name);
                it.setComponent(cn);
                startExternalActivity(it);
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }

    @Override
    protected void onStart() {
        wakeDataThread();
        // Queues message 3 to MainHandler ten seconds after every start.
        this.handler.sendEmptyMessageDelayed(3, 10000L);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Location updates stop on every onStop. onStart does not restart them.
        this.locationClient.stop();
        super.onStop();
    }

}
