/*
 * Shows the user's saved shops and saved products as two lists, switched by a radio tab group, and
 * only one list is visible at a time. loadShops and loadProducts start background threads.
 * CollectResultReceiver is registered for the "AttentionShop" and "CollectProduct" broadcasts.
 * showShops and showProducts take one page of results and either replace or extend the list,
 * depending on the shared page counter. Each time the page becomes visible, or an opened screen
 * returns, the page counters, the hasMore flags and the cached lists are reset, and page 1 is
 * fetched again.
 */
package com.cynotor.zhibaiwei.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.ProductExpandableAdapter;
import com.cynotor.zhibaiwei.adapter.ProductListAdapter;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.CategoryGroup;
import com.cynotor.zhibaiwei.view.XListView;
import com.my.ui.refresh.Mode;
import com.my.ui.refresh.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注Fragment，包含收藏的店铺和商品
 */
public class AttentionFragment extends Fragment {

    /**
     * These view fields have package access, so classes in this package can reach them through the
     * fragment instance.
     */
    RadioGroup tabGroup;
    XListView shopList;
    PullToRefreshExpandableListView productList;

    // 商品收藏列表的分组数据和分组图标
    List groupNames = new ArrayList();
    /**
     * Holds each group's store name, kept index-aligned with groupNames (each group's item list).
     * Both lists are rebuilt on every showProducts call.
     */
    private ArrayList groupKeys = new ArrayList();
    private ProductListAdapter shopAdapter;
    private ExpandableListView productListView;
    private ProductExpandableAdapter productAdapter;
    private RelativeLayout titleBar;
    private CollectResultReceiver receiver;
    /**
     * Inflated once and reused each time onCreateView runs, so the views and adapters survive the
     * view being rebuilt.
     */
    private View rootView;

    // 商品收藏和店铺收藏是否还可以加载更多
    boolean shopHasMore = true;
    /**
     * Both flags start true and are set back to true on every reset.
     */
    boolean productHasMore = true;

    /*
     * 获取数据的页数
     */
    int shopPage = 1;
    /**
     * A page value of 1 means the next result replaces the list; any higher value means the result
     * is appended to it.
     */
    int productPage = 1;
    private final int pageSize = 15;

    /*
     * 展示的商品或店铺数据的数组对象
     */
    ArrayList productItems;
    /**
     * Both lists stay null until the first page arrives, and are set back to null on every reset.
     */
    ArrayList shopItems;

    /*
     * 绑定所有的点击等事件监听器
     */
    private void bindListeners() {
        // 切换商品和店铺收藏列表响应事件
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        // 滑动到商品收藏列表尾部响应事件
        productList.setOnLastItemVisibleListener(new ProductLoadMoreListener(this));

        // 店铺列表Item点击，打开商店详情响应事件
        shopList.setOnItemClickListener(new ShopItemClickListener(this));

        // 滑动到店铺收藏列表尾部响应事件
        shopList.setOnScrollLastItemListener(new ShopLoadMoreListener(this));

        // 商品信息收藏列表分组点击响应事件
        productListView.setOnGroupClickListener(new ShopGroupClickListener(this));

        // 商品信息收藏列表项点击响应事件
        productListView.setOnChildClickListener(new ProductChildClickListener(this));
    }

    /**
     * 展示收藏的店铺列表数据
     *
     * @param orderlist 用户收藏的店铺列表
     */
    final void showShops(ArrayList orderlist) {
        // Ends the XListView load-more footer state first, so the footer is cleared even when the
        // page is empty.
        shopList.stopLoadMore();

        // A null list or page 1 adopts the incoming list as is. A later page appends to it, so
        // page 2 with 15 shops after a first page of 15 gives 30 rows.
        if (shopItems == null) {
            shopItems = orderlist;
        } else if (shopPage == 1) {
            shopItems = orderlist;
        } else {
            shopItems.addAll(orderlist);
        }

        // The adapter is created and attached on the first result. After that only its items are
        // swapped, so the list keeps the same adapter.
        if (shopAdapter == null) {
            shopAdapter = new ProductListAdapter(shopItems, getActivity());
            shopList.setAdapter(shopAdapter);
        } else {
            shopAdapter.setItems(shopItems);
        }
    }

    /*
     * 查找相关View控件
     */
    private void findViews() {
        // Runs on every onCreateView, re-reading the views from the cached rootView.
        titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.tabs_attention);

        shopList = (XListView) rootView.findViewById(R.id.list_attention_shops);
        // The shop list gets no pull-to-refresh, only the load-more footer that reaches the bottom
        // of the list.
        shopList.setPullRefreshEnable(false);
        shopList.setPullLoadEnable(true);
        productList = (PullToRefreshExpandableListView) rootView.findViewById(R.id.list_attention_product);
        // Pulling is disabled on the product list, so more products load only through the
        // last-item-visible listener.
        productList.setMode(Mode.DISABLED);
        shopList.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);

        // The inner ExpandableListView is the view that receives the adapter and the group and
        // child click listeners.
        productListView = productList.getRefreshableView();
        productListView.setGroupIndicator(null); // 去掉默认的伸缩图标

        // 初始化状态设置为店铺打开，商品列表页
        shopList.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
    }

    /**
     * 显示收藏的商品列表
     *
     * @param orderlist 用户收藏的商品列表
     */
    final void showProducts(ArrayList orderlist) {
        // Page 1 replaces the accumulated groups and later pages extend them. The group lists
        // below are always rebuilt from the whole accumulated list.
        if (productPage == 1) {
            productItems = orderlist;
        } else {
            productItems.addAll(orderlist);
        }

        // Fresh lists on every call keep the group indexes in step with productItems. Each element
        // is cast to CategoryGroup, so any other element type throws ClassCastException here.
        groupKeys = new ArrayList();
        groupNames = new ArrayList();

        // 从每个分组中取出商品数据和分组图标
        for (int i = 0; i < productItems.size(); i++) {
            groupNames.add(((CategoryGroup) productItems.get(i)).getItems());
            groupKeys.add(((CategoryGroup) productItems.get(i)).getStoreName());
        }

        // The adapter is created and attached on the first result, and is refilled through setData
        // afterwards.
        if (productAdapter == null) {
            productAdapter = new ProductExpandableAdapter(groupNames, getActivity(), groupKeys);
            productListView.setAdapter(productAdapter);
        } else {
            productAdapter.setData(groupNames, groupKeys);
        }

        // Every group is expanded after each change, so all saved products are shown under their
        // store headers without a tap.
        for (int i = 0; i < groupKeys.size(); i++) {
            productListView.expandGroup(i);
        }
    }

    /**
     * 在后台线程中加载用户收藏的店铺
     */
    final void loadShops() {
        // Each call starts a new thread, and nothing stops two loads from running at once.
        new DelayedFetchThread(this).start();
    }

    /**
     * 在后台线程中加载用户收藏的商品
     */
    final void loadProducts() {
        // Same pattern as loadShops: one new thread per call.
        new DelayedRecommendFetchThread(this).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored. Any returning screen resets paging and the
        // cached lists of both tabs, but reloads only the tab that is checked.
        super.onActivityResult(requestCode, resultCode, data);
        shopList.setVisibility(View.VISIBLE);
        DebugLog.log("attention", 0);
        shopPage = 1;
        productPage = 1;
        productItems = null;
        shopItems = null;
        productHasMore = true;
        shopHasMore = true;
        // The visible list is cleared before loading, so stale rows do not show while page 1 is
        // being fetched.
        switch (tabGroup.getCheckedRadioButtonId()) {
            case R.id.tab_attention_shop:
                shopList.setVisibility(View.VISIBLE);
                productList.setVisibility(View.GONE);
                shopAdapter.setItems(new ArrayList());
                loadShops();
                break;
            case R.id.tab_collect_product:
                shopList.setVisibility(View.GONE);
                productList.setVisibility(View.VISIBLE);
                productAdapter.setData(new ArrayList(), new ArrayList());
                loadProducts();
                break;
            default:
                break;
        }
    }

    /**
     * 加载布局，查找控件，注册广播接收器并绑定事件监听器，默认显示收藏的店铺列表
     */
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            // Inflated with no parent, because the view is cached and attached by the fragment
            // machinery.
            rootView = mInflater.inflate(R.layout.fragment_attention, null);
        }

        findViews();
        // From KitKat on, the status bar is made translucent and the title bar is resized to the
        // status-bar height, acting as a spacer above the content. On older versions the title bar
        // is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            layoutParams.height = ToastUtil.getStatusBarHeight();
            titleBar.setLayoutParams(layoutParams);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("AttentionShop");
        filter.addAction("CollectProduct");
        // the page view is made again as the pager pages back; the receiver is registered once
        if (receiver == null) {
            receiver = new CollectResultReceiver(this);
            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this
            // receiver.
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        // Runs on every onCreateView and replaces any listener instances set earlier on the same
        // views.
        bindListeners();

        // The listeners are bound first, so checking the shop tab fires TabCheckedListener
        // whenever the checked tab actually changes.
        tabGroup.check(R.id.tab_attention_shop);

        //默认将显示用户收藏的店铺的ListView
        shopList.setVisibility(View.VISIBLE);
        DebugLog.log("attention", 0);
        productList.setVisibility(View.GONE);

        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /*
     * 注销广播接收器
     *
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onCreateView. The receiver stays registered
        // while the view is torn down and rebuilt, and is released only here.
        getActivity().unregisterReceiver(receiver);
    }

    /*
     * 每次打开用户收藏界面，将当前展示店铺，收藏标志设置为第一次进入界面的设置状态，每次都同步店铺数据
     * @see android.support.v4.app.Fragment#setUserVisibleHint(boolean)
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView. The tabGroup check skips the view and state
        // reset in that case, but the shop load below still runs.
        if (getUserVisibleHint()) {
            if (tabGroup != null) {
                tabGroup.check(R.id.tab_attention_shop);

                //首次加载时直接显示用户收藏的店铺ListView，隐藏商品列表
                shopList.setVisibility(View.VISIBLE);
                DebugLog.log("attention", 0);
                productList.setVisibility(View.GONE);

                shopPage = 1;
                productPage = 1;
                productItems = null;
                shopItems = null;
                productHasMore = true;
                shopHasMore = true;
            }

            /*
             * 加载时先将收藏店铺数据清空
             */
            if (shopAdapter != null)
                shopAdapter.setItems(new ArrayList());
            // Page 1 of the shops is fetched every time the page becomes visible.
            loadShops();
        }
    }
}
