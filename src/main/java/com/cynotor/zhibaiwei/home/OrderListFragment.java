/*
 * Shows the user's orders under five status tabs: all, unpaid, undelivered, delivered and
 * finished, indexed 0 to 4. Each tab has its own list, page counter and hasMore flag, kept in
 * parallel package-access fields that OrderTabListener, OrderLoadMoreListener and
 * OrderStatusReceiver read and write. loadOrders starts a LoadOrdersThread. OrderStatusReceiver
 * passes "order" broadcasts to appendOrders, which merges the page into that tab's list and
 * redraws through showCurrentOrders. The same full reset appears in onActivityResult,
 * setUserVisibleHint and the receiver's "takedelivery" branch, and each is followed by a reload.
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
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.activity.OrderDetailActivity;
import com.cynotor.zhibaiwei.activity.PayOrderActivity;
import com.cynotor.zhibaiwei.activity.WantEvaluateActivity;
import com.cynotor.zhibaiwei.adapter.ExpandableOrderAdapter;
import com.cynotor.zhibaiwei.adapter.OnItemButtonClickListener;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.my.ui.refresh.Mode;
import com.my.ui.refresh.PullToRefreshExpandableListView;

import java.util.ArrayList;

/**
 * 我的订单界面Fragment
 */
public class OrderListFragment extends Fragment implements OnItemButtonClickListener {

    /**
     * Package access lets the listener and receiver classes in this package switch visibility and
     * update the list directly.
     */
    RadioGroup tabGroup;
    View emptyView;
    PullToRefreshExpandableListView refreshList;
    ExpandableListView orderListView;

    // 我的订单详情界面的Adapter
    ExpandableOrderAdapter orderAdapter;

    // 显示我的全部，未付款，未发货，已发货和已完成的订单5个状态
    int currentTab = 0;

    /*
     * 获取数据的页数
     */
    int allPage = 1;
    /**
     * Page counters for tabs 0 to 4, in the same order as the lists and flags below.
     * LoadOrdersThread reads them and OrderLoadMoreListener increments them.
     */
    int unpaidPage = 1;
    int undeliveredPage = 1;
    int deliveredPage = 1;
    int finishedPage = 1;
    private final int pageSize = 15;

    /*
     * 各个状态的数据对象
     */
    ArrayList allOrders = new ArrayList();
    /**
     * The lists start empty rather than null, so size() checks in showCurrentOrders and
     * OrderTabListener work before any load.
     */
    ArrayList unpaidOrders = new ArrayList();
    ArrayList undeliveredOrders = new ArrayList();
    ArrayList deliveredOrders = new ArrayList();
    ArrayList finishedOrders = new ArrayList();

    /**
     * Only an empty page in appendOrders clears these flags, which stops OrderLoadMoreListener
     * from asking for further pages of that tab.
     */
    boolean allHasMore = true;
    boolean unpaidHasMore = true;
    boolean undeliveredHasMore = true;
    boolean deliveredHasMore = true;
    boolean finishedHasMore = true;
    private RelativeLayout titleBar;
    private OrderStatusReceiver orderReceiver;
    /**
     * Inflated once and reused each time onCreateView runs.
     */
    private View rootView;


    /**
     * Returns a fragment with an empty arguments bundle.
     */
    public static OrderListFragment newInstance() {
        Bundle args = new Bundle();

        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindListeners() {
        // Loading more happens only when the last row becomes visible, since pulling is disabled
        // in findViews.
        refreshList.setOnLastItemVisibleListener(new OrderLoadMoreListener(this));

        orderListView.setOnGroupClickListener(new OrderGroupClickListener(this));

        orderListView.setOnChildClickListener(new OrderChildClickListener(this));

        tabGroup.setOnCheckedChangeListener(new OrderTabListener(this));
    }

    /**
     * 在后台线程中加载指定状态的订单数据
     *
     * @param orderType 订单的状态值：全部，待付款，待发货，已发货和已完成
     */
    final void loadOrders(int orderType) {
        // Each call starts a new thread, and nothing stops overlapping loads for the same tab.
        new LoadOrdersThread(this, orderType).start();
    }

    /*
     * 查找相关对象，用于展示订单信息
     */
    private void findViews() {
        titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.tabs_attention);
        emptyView = rootView.findViewById(R.id.empty_order);
        refreshList = (PullToRefreshExpandableListView) rootView.findViewById(R.id.list_order);
        orderListView = refreshList.getRefreshableView();
        orderListView.setGroupIndicator(null);
        // Pull-to-refresh is turned off; the view is used only as a holder for the expandable
        // list.
        refreshList.setMode(Mode.DISABLED);
    }

    /*
     * 根据用户选择的不同状态分类，显示不同状态的订单信息
     */
    private void showCurrentOrders() {
        // The list shown is chosen by currentTab, not by the type of the data that just arrived.
        ArrayList array = null;
        switch (currentTab) {
            case 0:
                array = allOrders;
                break;
            case 1:
                array = unpaidOrders;
                break;
            case 2:
                array = undeliveredOrders;
                break;
            case 3:
                array = deliveredOrders;
                break;
            case 4:
                array = finishedOrders;
                break;
            default:
                break;
        }

        // 如果当前的订单集合为空的情况下，需要将当前的emptyView展示出来
        if (array.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);

            // The fragment itself is passed as the button listener, so buttons inside rows call
            // onItemButtonClick. Later updates only swap the adapter's groups.
            if (orderAdapter == null) {
                orderAdapter = new ExpandableOrderAdapter(array, getActivity(), this);
                orderListView.setAdapter(orderAdapter);
            } else {
                orderAdapter.setGroups(array);
            }

            // Every order is expanded after each redraw, so its products show beneath it.
            for (int i = 0; i < array.size(); i++) {
                orderListView.expandGroup(i);
            }
        }
    }

    /**
     * 点击订单打开订单详情页
     *
     * @param currentSelected 选中的订单索引
     */
    protected void openOrderDetail(int currentSelected) {
        // The group position maps straight to an index in the current tab's list, because that
        // list is what the adapter holds as groups.
        ChannelInfo item = null;
        switch (currentTab) {
            case 0:
                if (allOrders != null && allOrders.size() > currentSelected)
                    item = (ChannelInfo) allOrders.get(currentSelected);
                break;
            case 1:
                if (unpaidOrders != null && unpaidOrders.size() > currentSelected)
                    item = (ChannelInfo) unpaidOrders.get(currentSelected);
                break;
            case 2:
                if (undeliveredOrders != null && undeliveredOrders.size() > currentSelected)
                    item = (ChannelInfo) undeliveredOrders.get(currentSelected);
                break;
            case 3:
                if (deliveredOrders != null && deliveredOrders.size() > currentSelected)

                    item = (ChannelInfo) deliveredOrders.get(currentSelected);
                break;
            case 4:
                if (finishedOrders != null && finishedOrders.size() > currentSelected)

                    item = (ChannelInfo) finishedOrders.get(currentSelected);
                break;
        }

        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", item.getOrderId());
        intent.putExtra("enterpriseId", item.getEnterpriseId());
        intent.putExtra("storeId", item.getStoreId());
        // Request code 288. onActivityResult ignores the code, so returning from the detail screen
        // always resets and reloads the current tab.
        startActivityForResult(intent, 288);
    }

    /*
     * 订单商品详情列表的ItemView上的按钮点击响应事件
     */
    @Override
    public void onItemButtonClick(View v) {
        // Each button's tag carries its order's ChannelInfo. Only states 1, 6 and 8 act; every
        // other state does nothing.
        ChannelInfo info = (ChannelInfo) v.getTag();
        Intent intent;
        switch (info.getState()) {
            case 1:// 待付款，点击跳转支付页面
                intent = new Intent(getActivity(), PayOrderActivity.class);
                intent.putExtra("enterpriseId", info.getEnterpriseId());
                intent.putExtra("storeId", info.getStoreId());
                intent.putExtra("orderId", info.getOrderId());
                intent.putExtra("ispayondelivery", false);
                intent.putExtra("totalPayPrice", info.getTotalPayPrice());
                intent.putExtra("stroreName", info.getStoreName());
                startActivity(intent);
                return;
            case 6:// 已发货，点击发送确认收货请求
                // The list is not reset here; it refreshes only when OrderStatusReceiver gets a
                // successful "takedelivery" broadcast.
                new OrderActionThread(this, info).start();
                return;
            case 8:// 待评价，点击跳转写评论页面
                intent = new Intent(getActivity(), WantEvaluateActivity.class);
                intent.putExtra("orderId", info.getOrderId());
                intent.putExtra("enterpriseId", info.getEnterpriseId());
                intent.putExtra("storeId", info.getStoreId());
                // Request code 277. Returning from the review screen triggers the same reset and
                // reload in onActivityResult.
                startActivityForResult(intent, 277);
                return;
            default:
                break;
        }
        return;
    }

    /*
     * 加载的订单数据集合追加到原有的数据集合，根据不同类型的添加
     */
    public void appendOrders(ArrayList orders, int type) {
        // A non-empty page for tab 0 with allPage at 1 replaces allOrders and scrolls to the top.
        // With allPage at 2, 15 new orders are appended to the first 15, giving 30. An empty page
        // only clears that tab's hasMore flag. The redraw below always shows currentTab, even when
        // the data belongs to another tab.
        if (orders.size() != 0) {
            switch (type) {
                case 0:
                    if (allPage == 1) {
                        // Focus is requested first so that setSelection(0) takes effect in touch
                        // mode and the list jumps back to the first order.
                        orderListView.requestFocusFromTouch();
                        orderListView.setSelection(0);
                        allOrders = orders;
                    } else {
                        allOrders.addAll(orders);
                    }
                    break;
                case 1:
                    if (unpaidPage == 1) {
                        orderListView.requestFocusFromTouch();
                        orderListView.setSelection(0);
                        unpaidOrders = orders;
                    } else {
                        unpaidOrders.addAll(orders);
                    }
                    break;
                case 2:
                    if (undeliveredPage == 1) {
                        orderListView.requestFocusFromTouch();
                        orderListView.setSelection(0);
                        undeliveredOrders = orders;
                    } else {
                        undeliveredOrders.addAll(orders);
                    }
                    break;
                case 3:
                    if (deliveredPage == 1) {
                        orderListView.requestFocusFromTouch();
                        orderListView.setSelection(0);
                        deliveredOrders = orders;
                    } else {
                        deliveredOrders.addAll(orders);
                    }
                    break;
                case 4:
                    if (finishedPage == 1) {
                        orderListView.requestFocusFromTouch();
                        orderListView.setSelection(0);
                        finishedOrders = orders;
                    } else {
                        finishedOrders.addAll(orders);
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    allHasMore = false;
                    break;
                case 1:
                    unpaidHasMore = false;
                    break;
                case 2:
                    undeliveredHasMore = false;
                    break;
                case 3:
                    deliveredHasMore = false;
                    break;
                case 4:
                    finishedHasMore = false;
                    break;
                default:
                    break;
            }
        }

        showCurrentOrders();
    }

    /*
     * 从其他界面返回后重置订单数据，并重新加载当前状态的订单
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored. When logged in, all five tabs are cleared,
        // their flags and pages are reset, and only the current tab is reloaded. When not logged
        // in, a login prompt is shown instead.
        super.onActivityResult(requestCode, resultCode, data);
        if (TApplication.instance.userId != null) {
            if (tabGroup != null) {
                if (orderAdapter != null) {
                    orderAdapter.setGroups(new ArrayList());
                }

                allOrders = new ArrayList();
                unpaidOrders = new ArrayList();
                undeliveredOrders = new ArrayList();
                deliveredOrders = new ArrayList();
                finishedOrders = new ArrayList();

                allHasMore = true;
                unpaidHasMore = true;
                undeliveredHasMore = true;
                deliveredHasMore = true;
                finishedHasMore = true;

                allPage = 1;
                unpaidPage = 1;
                undeliveredPage = 1;
                deliveredPage = 1;
                finishedPage = 1;
            }
            // The reload runs even when the views do not exist yet, because the reset above
            // depends on tabGroup but the load does not.
            loadOrders(currentTab);
        } else {
            ToastUtil.showToast(getActivity(), "请先登录");
        }
    }

    /*
     * 加载订单数据界面，并注册广播接收器，注册点击事件监听器
     * @param mInflater LayoutInflater
     * @param container 显示该Fragment的ViewGroup
     * @param savedInstanceState 上一次的状态保存Bundle对象
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent, because the cached view is attached by the fragment
            // machinery.
            rootView = mInflater.inflate(R.layout.fragment_allorderlist, null);
        }
        findViews();
        // From KitKat on, the status bar is made translucent and the title bar is resized to the
        // status-bar height as a spacer. On older versions the title bar is hidden.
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
        filter.addAction("takedelivery");
        filter.addAction("order");
        // the page view is made again as the pager pages back; the receiver is registered once
        if (orderReceiver == null) {
            orderReceiver = new OrderStatusReceiver(this);
            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this
            // receiver.
            getActivity().registerReceiver(orderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        // Runs on every onCreateView and replaces the listener instances set earlier on the same
        // views.
        bindListeners();

        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /*
     * 注销广播接收器
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Unregisters the receiver registered once in onCreateView before the fragment finishes
        // destroying.
        getActivity().unregisterReceiver(orderReceiver);
        super.onDestroy();
    }

    /**
     * 界面可见时重置所有订单数据并重新加载全部订单；未登录时提示先登录
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible while logged in, every tab is reset, the all tab is
        // checked, and page 1 of all orders is requested. If the views do not exist yet, only the
        // load runs.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (TApplication.instance.userId != null) {
                if (tabGroup != null) {
                    if (orderAdapter != null) {
                        orderAdapter.setGroups(new ArrayList());
                    }

                    allOrders = new ArrayList();
                    unpaidOrders = new ArrayList();
                    undeliveredOrders = new ArrayList();
                    deliveredOrders = new ArrayList();
                    finishedOrders = new ArrayList();

                    allHasMore = true;
                    unpaidHasMore = true;
                    undeliveredHasMore = true;
                    deliveredHasMore = true;
                    finishedHasMore = true;
                    // Checking the tab can fire OrderTabListener, which sets currentTab as well;
                    // the next line sets it to 0 regardless.
                    tabGroup.check(R.id.tab_all_order);
                    currentTab = 0;

                    allPage = 1;
                    unpaidPage = 1;
                    undeliveredPage = 1;
                    deliveredPage = 1;
                    finishedPage = 1;
                }

                loadOrders(0);
            } else {
                ToastUtil.showToast(getActivity(), "请先登录");
            }
        }
    }
}
