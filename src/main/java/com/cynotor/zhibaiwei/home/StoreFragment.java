/*
 * Drives a home screen with an ad banner, a paged category grid, three titled sections and two
 * sort bars. It fills them from background loads whose results come back as Intents; the
 * on...Result methods read each Intent's action_result flag and key_data extra. Section payloads
 * are stored in pendingBundles and drawn into fixed arrays of item views, and a successful title
 * load requests all three sections. Sort taps re-request a section. Item taps resolve through the
 * lists kept from the last results to launch shop or product screens, and the root view is built
 * once and reused.
 */
package com.cynotor.zhibaiwei.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crash.report.agent.CrashReporter;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.activity.LocationActivity;
import com.cynotor.zhibaiwei.activity.MyShopActivity;
import com.cynotor.zhibaiwei.activity.ProductDetailsActivity;
import com.cynotor.zhibaiwei.activity.SearchGoodActivity;
import com.cynotor.zhibaiwei.activity.SearchResultActivity;
import com.cynotor.zhibaiwei.adapter.ImageTextAdapter;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ImageLoader;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.BannerItem;
import com.cynotor.zhibaiwei.model.ContactInfo;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.ProductInfo;
import com.cynotor.zhibaiwei.view.BannerView;
import com.cynotor.zhibaiwei.view.ChildViewPager;
import com.cynotor.zhibaiwei.view.ObservableScrollView;
import com.my.ui.refresh.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fixed-size view arrays below are filled once in initViews and indexed in parallel, so index
 * i in each array belongs to the same item layout; their lengths (4, 6, 9, 3) also cap how many
 * list entries each section can show.
 */
public class StoreFragment extends Fragment implements View.OnClickListener
{
    /**
     * Its inner ObservableScrollView gets the header scroll listener, and the wrapper itself gets
     * the refresh and pull listeners, all in bindListeners.
     */
    PullToRefreshScrollView refreshScrollView;
    LinearLayout titleBar;
    /** 资讯标题布局 */
    private Button titleButton;
    private Button titleButton2;
    private Button titleButton3;
    /** 资讯文本标题 */
    private TextView titleText1;
    private TextView titleText2;
    private TextView titleText3;
    /** 添加广告布局 */
    LinearLayout advContainer;
    /** 轮播广告 */
    private BannerView advBanner;
    /** 分类表格分页 */
    private ChildViewPager bannerPager;
    /**
     * Pages for bannerPager, rebuilt on every successful category result: one grid always, and a
     * second only when there are more than eight categories; setupBannerIndicator reads its size.
     */
    ArrayList pagerViews;

    /**
     * Set by loadProductData and cleared by the first dataType 0 result; while false, dataType 0
     * results are dropped in onDataResult.
     */
    private boolean categoryLoading;
    /**
     * Set by loadShopData and cleared by the first dataType 1 result, so only one response per
     * request reaches showShopData.
     */
    private boolean shopLoading;
    /**
     * Raised by loadRecommendData; no method shown here clears or reads it.
     */
    boolean advLoading;
    /** 广告版本 */
    int advVersion = 0;
    /**
     * Overwritten from the cateVersion int of each successful category result, as advVersion is
     * from each ad result.
     */
    int cateVersion = 0;
    /** 附近店铺布局 */
    private View[] shopItemViews = new View[4];
    /**
     * Children of the four shopItemViews, filled by showRecommendData; taps on item i open
     * shopList entry i through openShop(6 + i).
     */
    private TextView[] shopNameViews = new TextView[4];
    private LinearLayout[] starContainers = new LinearLayout[4];
    private TextView[] salesViews = new TextView[4];
    private TextView[] sloganViews = new TextView[4];
    private TextView[] noteViews = new TextView[4];
    private ImageView[] shopImageViews = new ImageView[4];
    private TextView[] distanceViews = new TextView[4];

    /**
     * 推荐店铺标题布局
     */
    private View[] itemViews = new View[6];
    /**
     * Children of the six itemViews, filled by showShopData from shopListLeft; a tap on item i
     * opens shopListLeft entry i.
     */
    private TextView[] itemNameViews = new TextView[6];
    private TextView[] itemCategoryViews = new TextView[6];
    private ImageView[] itemImageViews = new ImageView[6];

    /**
     * 推荐商品标题布局
     */
    private View[] productItemViews = new View[9];
    /**
     * Children of the nine productItemViews, filled by showProductData from productList; the
     * original-price views get a strikethrough paint flag in initViews.
     */
    private TextView[] productUnitViews = new TextView[9];
    private TextView[] productPriceViews = new TextView[9];
    private TextView[] productOriginalPriceViews = new TextView[9];
    private ImageView[] productImageViews = new ImageView[9];
    /**
     * Made visible by switchShopSort and hidden again by showRecommendData.
     */
    private RelativeLayout sortPanel;
    /** 店铺排序方式 */
    String shopSortOrder = "default";
    /**
     * Per-option state for the three shop sort buttons: 0 is a neutral gray double arrow, 1 a red
     * down arrow, 2 a red up arrow; after any tap at most one entry is non-zero.
     */
    private int[] shopSortStates = new int[3];
    private LinearLayout[] shopSortLayouts = new LinearLayout[3];
    private ImageView[] shopSortIcons = new ImageView[3];
    private TextView[] shopSortTexts = new TextView[3];
    /**
     * Set from productSortStates by switchProductSort; it returns to "default" whenever the tapped
     * option cycles back to state 0.
     */
    String productSortOrder = "default";
    /**
     * Same 0/1/2 state scheme as shopSortStates, for the three product sort buttons.
     */
    private int[] productSortStates = new int[3];
    private LinearLayout[] productSortLayouts = new LinearLayout[3];
    private ImageView[] productSortIcons = new ImageView[3];
    private TextView[] productSortTexts = new TextView[3];
   
    private EditText searchInput;
    /**
     * Shows TApplication.instance.placeName; tapping it opens LocationActivity with request code
     * 177, handled in onActivityResult.
     */
    TextView locationText;
    /**
     * Inflated once in onCreateView and kept across view recreations; non-null means initViews,
     * receiver registration and the first load have already run.
     */
    private View rootView;

    /**
     * The host Activity cast in onAttach; title buttons 1 and 2 pass their ContactInfo to it
     * through onResult.
     */
    private ResultCallback callbacks;
    /**
     * ContactInfo entries from the last successful title result; indices 0 to 2 feed the three
     * text titles and the three title button taps.
     */
    ArrayList titleList;
    int titleVersion;
    private ImageLoader imageLoader;
    /**
     * Made visible by switchProductSort and hidden by showShopData.
     */
    private RelativeLayout loadingPanel;
    private IntentFilter actionFilter;
    private ActionBroadcastReceiver actionReceiver;
    private MarkerInterface activityCallbacks;
    /**
     * Last successful payload per section: slot 0 comes from dataType 0 (drawn by
     * showRecommendData), 1 from dataType 1 (showShopData), 2 from onProductSortResult
     * (showProductData). Each slot is filled just before its show method runs, and the show
     * methods read it without a null check.
     */
    Bundle[] pendingBundles = new Bundle[3];

    /**
     * Draws the six itemViews from pendingBundles[1]: the section title, then for each of the
     * first min(6, list size) entries its body, name and image. Values that are the literal string
     * "null" are skipped, so the view keeps its earlier text, and slots past the end of the list
     * are left untouched; for example 4 entries fill slots 0 to 3 and leave 4 and 5 as they were.
     */
    private void showShopData()
    {
        for (int i = 0; i < itemViews.length; i++)
        {
            itemViews[i].setOnClickListener(this);
        }
        // Hides the panel that switchProductSort shows before requesting this data.
        loadingPanel.setVisibility(View.GONE);
        String sectionTitle = pendingBundles[1].getString("tilleText");
        if (!"null".equals(sectionTitle))
        {
            titleButton2.setText(pendingBundles[1].getString("tilleText"));
        }
        // Kept as a field so openShop positions 0 to 5 can map taps back to the entries drawn
        // here.
        shopListLeft = (ArrayList) pendingBundles[1].getSerializable("list");
        for (int i = 0; i < itemViews.length && i < shopListLeft.size(); i++)
        {
            ProductInfo productInfo = (ProductInfo) shopListLeft.get(i);
            String itemCategory = productInfo.getStoreBody();
            if (!"null".equals(productInfo.getStoreBody()))
            {
                itemCategoryViews[i].setText(itemCategory);
            }
            String itemName = productInfo.getStoreName();
            if (!"null".equals(productInfo.getStoreName()))
            {
                itemNameViews[i].setText(itemName);
            }
            String itemImage = productInfo.getStoreImageUrl();
            loadImage(itemImage, itemImageViews[i], 3);

        }

    }

    /**
     * Cycles the tapped option through 0, 1, 2 and back to 0, resets the other two options to 0,
     * and updates arrow icons and text colors to match. It then maps the tapped option's new state
     * to productSortOrder. Example: tapping option 1 twice gives state 2 and "saleDown"; tapping
     * option 0 next resets option 1 and sets option 0 to state 1, "disUp".
     */
    private void switchProductSort(int index)
    {
        int i;

        for (i = 0; i < productSortStates.length; i++)
        {
            if (index == i)
            {
                switch (productSortStates[i])
                {
                    case 0:
                        productSortStates[i] = 1;
                        productSortIcons[i].setImageResource(R.drawable.icon_arrow_down);
                        productSortTexts[i].setTextColor(getResources().getColor(R.color.font_red));
                        break;
                    case 1:
                        productSortStates[i] = 2;
                        productSortIcons[i].setImageResource(R.drawable.icon_arrow_up);
                        productSortTexts[i].setTextColor(getResources().getColor(R.color.font_red));
                        break;
                    case 2:
                        productSortStates[i] = 0;
                        productSortIcons[i].setImageResource(R.drawable.icon_arrows);
                        productSortTexts[i].setTextColor(getResources().getColor(R.color.font_gray_dark));
                        break;
                }
            }
            else
            {
                productSortStates[i] = 0;
                productSortIcons[i].setImageResource(R.drawable.icon_arrows);
                productSortTexts[i].setTextColor(getResources().getColor(R.color.font_gray_dark));
            }
        }

        // Only the tapped option's state decides the order string, because every other option was
        // just reset to 0; a third tap on the same option returns it to "default".
        if (index == 0)
        {
            switch (productSortStates[index])
            {
                case 0:
                    productSortOrder = "default";
                    break;
                case 1:
                    productSortOrder = "disUp";
                    break;
                case 2:
                    productSortOrder = "disDown";
                    break;

                default:
                    break;
            }
        }
        else if (index == 1)
        {
            switch (productSortStates[index])
            {
                case 0:
                    productSortOrder = "default";
                    break;
                case 1:
                    productSortOrder = "saleUp";
                    break;
                case 2:
                    productSortOrder = "saleDown";
                    break;

                default:
                    break;
            }
        }
        else if (index == 2)
        {
            switch (productSortStates[index])
            {
                case 0:
                    productSortOrder = "default";
                    break;
                case 1:
                    productSortOrder = "saleUp";
                    break;
                case 2:
                    productSortOrder = "saleDown";
                    break;

                default:
                    break;
            }
        }
        // The loading panel stays up until showShopData hides it when the dataType 1 result
        // arrives.
        loadingPanel.setVisibility(View.VISIBLE);
        loadShopData();
    }

    /**
     * 更新推荐商品
     */
    void onProductSortResult(Context context, Intent intent)
    {
        if (intent.getBooleanExtra("action_result", false))
        {
            pendingBundles[2] = intent.getBundleExtra("key_data");
            showProductData();
        }
        else
        {
            ToastUtil.showToast(context, intent.getStringExtra("key_data"));
        }
    }

    /**
     * The listener is built around the same list that backs the grid's adapter, so a tapped
     * position indexes the matching BannerItem.
     */
    private void bindCategoryGrid(GridView grid, ArrayList arrayList)
    {
        grid.setOnItemClickListener(new CategoryItemClickListener(this, arrayList));
    }

    /**
     * Resolves a relative image path against a fixed base URL and hands it to imageLoader, or else
     * shows a placeholder chosen by type: 1 for list, 2 for square, anything else for normal.
     * Every call in this class passes 3, so the normal placeholder is the one used here.
     */
    private void loadImage(String url, ImageView imageView, int type)
    {

        if (TextUtils.isEmpty(url))
        {
            switch (type)
            {
                case 1:
                    imageView.setImageResource(R.drawable.default_list_placeholder);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.default_square_placeholder);
                    break;
                default:
                    imageView.setImageResource(R.drawable.default_normal_placeholder);
                    break;
            }
        }
        else
        {
             // Backslashes become slashes, and "//" then collapses to "/" on the relative part
             // only, so the slashes inside the prefix stay intact; for example up\img\a.jpg
             // becomes up/img/a.jpg after the base.
             url = "http://www.images.example:8090/"
             + url.replace("\\", "/").trim()
                                        .replace("//", "/");
            // The prefix always contains a slash, so lastIndexOf never returns -1 here; a last
            // segment without a dot, such as up/img/a, is treated as naming no file and gets the
            // placeholder.
            if (url.substring(url.lastIndexOf("/")).contains("."))
            {
                imageLoader.display(imageView, url, type);
            }
            else
            {
                switch (type)
                {
                    case 1:
                        imageView.setImageResource(R.drawable.default_list_placeholder);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.default_square_placeholder);
                        break;
                    default:
                        imageView.setImageResource(R.drawable.default_normal_placeholder);
                        break;
                }
            }
        }

    }

    /**
     * Draws up to nine products from pendingBundles[2] and keeps the list in productList for
     * openProductDetail. The current price is always shown with a "¥ " prefix, and the original
     * price appears only when it is not "null" and is numerically greater.
     */
    private void showProductData()
    {
        productList = (ArrayList) pendingBundles[2].getSerializable("list");
        for (int i = 0; i < productItemViews.length; i++)
        {
            productItemViews[i].setOnClickListener(this);
        }
        String sectionTitle = pendingBundles[2].getString("tilleText");
        if (!"null".equals(sectionTitle))
        {
            titleButton3.setText(pendingBundles[2].getString("tilleText"));
        }
        for (int i = 0; i < productItemViews.length && i < productList.size(); i++)
        {
            ProductDetail productDetail = (ProductDetail) productList.get(i);
            String maxPrice = productDetail.getCurrentPrice();
            String minPrice = productDetail.getOriginalPrice();
            productPriceViews[i].setText("¥ " + maxPrice);
            // 判断原价是否大于现价
            if (!"null".equals(minPrice) && Double.valueOf(minPrice) > Double.valueOf(maxPrice))
            {
                productOriginalPriceViews[i].setVisibility(View.VISIBLE);
                productOriginalPriceViews[i].setText("¥ " + minPrice);
            }
            else
            {
                productOriginalPriceViews[i].setVisibility(View.GONE);
            }
            String shopName = productDetail.getProductName();
            if (!"null".equals(shopName))
            {
                productUnitViews[i].setText(shopName);
            }
            String imageUrl = productDetail.getProductImageUrl();
            // 获取推荐商品图片
            loadImage(imageUrl, productImageViews[i], 3);

        }
    }

    /**
     * Applies the same three-state cycle as switchProductSort to the shop sort options and writes
     * the result to shopSortOrder. It then shows sortPanel and calls loadProductData;
     * showRecommendData hides the panel when the dataType 0 result arrives.
     */
    private void switchShopSort(int index)
    {
        int i;

        for (i = 0; i < shopSortStates.length; i++)
        {
            if (index == i)
            {
                switch (shopSortStates[i])
                {
                    case 0:
                        shopSortStates[i] = 1;
                        shopSortIcons[i].setImageResource(R.drawable.icon_arrow_down);
                        shopSortTexts[i].setTextColor(getResources().getColor(R.color.font_red));
                        break;
                    case 1:
                        shopSortStates[i] = 2;
                        shopSortIcons[i].setImageResource(R.drawable.icon_arrow_up);
                        shopSortTexts[i].setTextColor(getResources().getColor(R.color.font_red));
                        break;
                    case 2:
                        shopSortStates[i] = 0;
                        shopSortIcons[i].setImageResource(R.drawable.icon_arrows);
                        shopSortTexts[i].setTextColor(getResources().getColor(R.color.font_gray_dark));
                        break;
                }
            }
            else
            {
                shopSortStates[i] = 0;
                shopSortIcons[i].setImageResource(R.drawable.icon_arrows);
                shopSortTexts[i].setTextColor(getResources().getColor(R.color.font_gray_dark));
            }
        }

        if (index == 0)
        {
            switch (shopSortStates[index])
            {
                case 0:
                    shopSortOrder = "default";
                    break;
                case 1:
                    shopSortOrder = "disUp";
                    break;
                case 2:
                    shopSortOrder = "disDown";
                    break;

                default:
                    break;
            }
        }
        else if (index == 1)
        {
            switch (shopSortStates[index])
            {
                case 0:
                    shopSortOrder = "default";
                    break;
                case 1:
                    shopSortOrder = "saleUp";
                    break;
                case 2:
                    shopSortOrder = "saleDown";
                    break;

                default:
                    break;
            }
        }
        else if (index == 2)
        {
            switch (shopSortStates[index])
            {
                case 0:
                    shopSortOrder = "default";
                    break;
                case 1:
                    shopSortOrder = "saleUp";
                    break;
                case 2:
                    shopSortOrder = "saleDown";
                    break;

                default:
                    break;
            }
        }

        sortPanel.setVisibility(View.VISIBLE);
        loadProductData();
    }

    /**
     * Splits the category list across the pager: the first eight entries go to one grid and the
     * rest to a second. Example: 11 categories give pages of 8 and 3, while 5 give a single page
     * and hidden indicators. A failed result is ignored without a toast.
     */
    final void onCategoriesResult(Context context, Intent intent)
    {
        if (intent.getBooleanExtra("action_result", false))
        {
            // 加载首页分类
            Bundle bundle = intent.getBundleExtra("key_data");
            ArrayList listCategoryList = (ArrayList) bundle.getSerializable("list");
            cateVersion = bundle.getInt("cateVersion");
            GridView grid1 = (GridView) View.inflate(getActivity(), R.layout.grid_category, null);
            GridView grid2 = (GridView) View.inflate(getActivity(), R.layout.grid_category, null);
            ArrayList list1 = new ArrayList();
            ArrayList list2 = new ArrayList();
            // Rebuilt before setupBannerAdapter and setupBannerIndicator run, since the indicator
            // logic reads its size.
            pagerViews = new ArrayList();
            if (listCategoryList.size() > 8)
            {
                for (int i = 0; i < 8; i++)
                {
                    list1.add((BannerItem) listCategoryList.get(i));
                }
                for (int i = 8; i < listCategoryList.size(); i++)
                {
                    list2.add((BannerItem) listCategoryList.get(i));
                }
            }
            else
            {
                list1.addAll(listCategoryList);
            }
            grid1.setAdapter(new ImageTextAdapter(list1, getActivity()));
            // grid2 always gets an adapter and a click listener, even when it is never added as a
            // page.
            grid2.setAdapter(new ImageTextAdapter(list2, getActivity()));
            pagerViews.add(grid1);
            if (listCategoryList.size() > 8)
            {
                pagerViews.add(grid2);
            }
            setupBannerAdapter();
            bindCategoryGrid(grid1, list1);
            bindCategoryGrid(grid2, list2);
            setupBannerIndicator();

        }
    }

    /**
     * Draws the four shopItemViews from pendingBundles[0] and keeps the list in shopList for
     * openShop positions 6 to 9. For each entry it fills the name, slogan, image, note, distance,
     * monthly sales and a five-star row.
     */
    private void showRecommendData()
    {
        shopList = (ArrayList) pendingBundles[0].getSerializable("list");
        DebugLog.log("login", shopList.size());
        for (int i = 0; i < shopItemViews.length; i++)
        {
            shopItemViews[i].setOnClickListener(this);
        }
        // Hides the panel that switchShopSort shows before requesting this data.
        sortPanel.setVisibility(View.GONE);
        String sectionTitle = pendingBundles[0].getString("tilleText");
        if (!"null".equals(sectionTitle))
        {
            titleButton.setText(pendingBundles[0].getString("tilleText"));
        }
        for (int i = 0; i < shopItemViews.length && i < shopList.size(); i++)
        {
            ProductInfo productInfo = (ProductInfo) shopList.get(i);
            String shopName = productInfo.getStoreName();
            if (!"null".equals(productInfo.getStoreName()))
            {
                shopNameViews[i].setText(shopName);
            }
            String slogan = productInfo.getStoreSlogan();
            if (!"null".equals(productInfo.getStoreSlogan()))
            {
                sloganViews[i].setText(slogan);
            }
            String shopImage = productInfo.getStoreImageUrl();
            loadImage(shopImage, shopImageViews[i], 3);
            String note = productInfo.getStoreNote();
            noteViews[i].setText(note);
            // 计算距离
            int distance = ToastUtil.getDistance(productInfo.getLongitude(), productInfo.getLatitude(), TApplication.instance.longitude, TApplication.instance.latitude);
            // Below 1000 it shows one more than the value, for example 437 becomes "<438m". From
            // 1000 up, integer division gives hundreds plus one, shown as tenths of a km: 2345
            // gives 23 + 1 = 24, so "<2.4km", and exactly 1000 gives "<1.1km".
            if (distance < 1000)
            {
                int shownDistance = distance + 1;
                distanceViews[i].setText("<" + shownDistance + "m");
            }
            else
            {
                double shownDistance = (double) (distance / 100 + 1) * 1d / 10d;
                distanceViews[i].setText("<" + shownDistance + "km");
            }
            // 设置月销量
            String monthlySales = productInfo.getStoreSale();
            if (!"null".equals(productInfo.getStoreSale()))
            {
                salesViews[i].setText("月销量：" + monthlySales + "份");
            }
            // 设置星级显示
            String starNum = productInfo.getStoreLevel();
            // A "null" level counts as 0 stars; any other text goes through Integer.parseInt,
            // which throws on non-numeric input.
            int result = "null".equals(starNum) ? 0 : Integer.parseInt(starNum);
            // Clearing the container first keeps repeated results from stacking extra stars; five
            // fresh ImageViews are then added.
            starContainers[i].removeAllViews();
            ImageView starOneImage = new ImageView(getActivity());
            ImageView starTwoImage = new ImageView(getActivity());
            ImageView starThreeImage = new ImageView(getActivity());
            ImageView starFourImage = new ImageView(getActivity());
            ImageView starFiveImage = new ImageView(getActivity());
            // Level n colors the first n stars orange and the rest gray; a value outside 0 to 5
            // matches no case, so five views with no image are added.
            switch (result)
            {
                case 0:
                    starOneImage.setImageResource(R.drawable.icon_star_gray);
                    starTwoImage.setImageResource(R.drawable.icon_star_gray);
                    starThreeImage.setImageResource(R.drawable.icon_star_gray);
                    starFourImage.setImageResource(R.drawable.icon_star_gray);
                    starFiveImage.setImageResource(R.drawable.icon_star_gray);
                    break;
                case 1:
                    starOneImage.setImageResource(R.drawable.icon_star_orange);
                    starTwoImage.setImageResource(R.drawable.icon_star_gray);
                    starThreeImage.setImageResource(R.drawable.icon_star_gray);
                    starFourImage.setImageResource(R.drawable.icon_star_gray);
                    starFiveImage.setImageResource(R.drawable.icon_star_gray);
                    break;
                case 2:
                    starOneImage.setImageResource(R.drawable.icon_star_orange);
                    starTwoImage.setImageResource(R.drawable.icon_star_orange);
                    starThreeImage.setImageResource(R.drawable.icon_star_gray);
                    starFourImage.setImageResource(R.drawable.icon_star_gray);
                    starFiveImage.setImageResource(R.drawable.icon_star_gray);
                    break;
                case 3:
                    starOneImage.setImageResource(R.drawable.icon_star_orange);
                    starTwoImage.setImageResource(R.drawable.icon_star_orange);
                    starThreeImage.setImageResource(R.drawable.icon_star_orange);
                    starFourImage.setImageResource(R.drawable.icon_star_gray);
                    starFiveImage.setImageResource(R.drawable.icon_star_gray);
                    break;
                case 4:
                    starOneImage.setImageResource(R.drawable.icon_star_orange);
                    starTwoImage.setImageResource(R.drawable.icon_star_orange);
                    starThreeImage.setImageResource(R.drawable.icon_star_orange);
                    starFourImage.setImageResource(R.drawable.icon_star_orange);
                    starFiveImage.setImageResource(R.drawable.icon_star_gray);
                    break;
                case 5:
                    starOneImage.setImageResource(R.drawable.icon_star_orange);
                    starTwoImage.setImageResource(R.drawable.icon_star_orange);
                    starThreeImage.setImageResource(R.drawable.icon_star_orange);
                    starFourImage.setImageResource(R.drawable.icon_star_orange);
                    starFiveImage.setImageResource(R.drawable.icon_star_orange);
                    break;
            }
            starContainers[i].addView(starOneImage);
            starContainers[i].addView(starTwoImage);
            starContainers[i].addView(starThreeImage);
            starContainers[i].addView(starFourImage);
            starContainers[i].addView(starFiveImage);
        }

    }

    /**
     * Opens ProductDetailsActivity for the productList entry at position, passing its enterprise,
     * store and product ids; a tap before products load, or past the list size, does nothing.
     */
    private void openProductDetail(int position)
    {
        
    	if (this.productList != null && this.productList.size() > position)
        {
           
            Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
            ProductDetail productDetail = (ProductDetail) this.productList.get(position);
            intent.putExtra("enterpriseId", productDetail.getEnterpriseId());
            intent.putExtra("storeId", productDetail.getStoreId());
            intent.putExtra("productId", productDetail.getProductId());
            startActivity(intent);
        }
    }

    /**
     * On success replaces the banner with a new BannerView built from the ad list, removing the
     * old one first so advContainer holds only one banner; on failure it shows the key_data
     * message as a toast.
     */
    final void onAdvResult(Context context, Intent intent)
    {
   
        if (intent.getBooleanExtra("action_result", false))
        {
            Bundle bundle = intent.getBundleExtra("key_data");
            ArrayList listAdv = (ArrayList) bundle.getSerializable("list");
            advVersion = bundle.getInt("advVersion");
            if (advBanner == null)
            {
                advBanner = new BannerView(getActivity(), null, 0, listAdv, 1);
            }
            else
            {
                advContainer.removeView(advBanner);
                advBanner = new BannerView(getActivity(), null, 0, listAdv, 1);
            }
            advContainer.addView(advBanner);
        }
        else
        {
            ToastUtil.showToast(context, intent.getStringExtra("key_data"));
        }
    }

    /**
     * Starts a fresh ShopInfoLoadThread on each call, and nothing here prevents overlapping loads;
     * onActivityResult calls it after a location change.
     */
    final void loadAdvs()
    {
        ShopInfoLoadThread lt = new ShopInfoLoadThread(this);
        lt.start();
    }

    /**
     * Positions 0 to 5 address shopListLeft (the six itemViews) and 6 to 9 address shopList (the
     * four shopItemViews, so 6 is shopList entry 0). Each case checks that the list is loaded and
     * long enough, so early taps do nothing, and other positions are ignored.
     */
    private void openShop(int position)
    {
        Intent intent = new Intent(getActivity(), MyShopActivity.class);
        switch (position)
        {
            case 0:
                if (shopListLeft != null && shopListLeft.size() > 0)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopListLeft.get(0)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopListLeft.get(0)).getStoreId());
                    startActivity(intent);
                }

                break;
            case 1:
                if (shopListLeft != null && shopListLeft.size() > 1)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopListLeft.get(1)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopListLeft.get(1)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 2:
                if (shopListLeft != null && shopListLeft.size() > 2)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopListLeft.get(2)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopListLeft.get(2)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 3:
                if (shopListLeft != null && shopListLeft.size() > 3)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopListLeft.get(3)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopListLeft.get(3)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 4:
                if (shopListLeft != null && shopListLeft.size() > 4)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopListLeft.get(4)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopListLeft.get(4)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 5:
                if (shopListLeft != null && shopListLeft.size() > 5)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopListLeft.get(5)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopListLeft.get(5)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 6:
                if (shopList != null && shopList.size() > 0)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopList.get(0)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopList.get(0)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 7:
                if (shopList != null && shopList.size() > 1)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopList.get(1)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopList.get(1)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 8:
                if (shopList != null && shopList.size() > 2)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopList.get(2)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopList.get(2)).getStoreId());
                    startActivity(intent);
                }
                break;
            case 9:
                if (shopList != null && shopList.size() > 3)
                {
                    intent.putExtra("enterpriseId", ((ProductInfo) shopList.get(3)).getEnterpriseId());
                    intent.putExtra("storeId", ((ProductInfo) shopList.get(3)).getStoreId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes a section result by its dataType extra; a missing extra gives 3, which matches
     * neither branch. A success is accepted only while the matching loading flag is raised, and
     * the flag is cleared first, so late or duplicate responses are dropped. Any failure shows
     * key_data as a toast, whatever its type.
     */
    final void onDataResult(Context context, Intent intent)
    {
        int dataType = intent.getIntExtra("dataType", 3);
        if (intent.getBooleanExtra("action_result", false))
        {
            if (dataType == 0)
            {
                if (categoryLoading)
                {
                    categoryLoading = false;
                    pendingBundles[0] = intent.getBundleExtra("key_data");
                    showRecommendData();
                    DebugLog.log("tag", "首页分类" + titleList);
                }
            }
            else if (dataType == 1)
            {
                if (shopLoading)
                {
                    shopLoading = false;
                    pendingBundles[1] = intent.getBundleExtra("key_data");
                    DebugLog.log("tag", "首页分类" + titleList);
                    showShopData();
                }
            }
        }
        else
        {
            ToastUtil.showToast(context, intent.getStringExtra("key_data"));
        }
    }

    /**
     * Starts a new ShopListLoadThread for this fragment on each call.
     */
    final void loadTitles()
    {
        ShopListLoadThread lt = new ShopListLoadThread(this);
        lt.start();
    }

    /**
     * On success keeps the ContactInfo list and fills up to three text titles. It then starts the
     * product, shop and recommend loads in that order, so every successful title result also
     * requests all three sections.
     */
    final void onTitlesResult(Context context, Intent intent)
    {
    	
        if (intent.getBooleanExtra("action_result", false))
        {
            titleList = (ArrayList) intent.getSerializableExtra("key_data");
            DebugLog.log("tag", "首页分类" + titleList);
            // 设置文本标题
            if (titleList.size() > 0)
            {
                titleText1.setText(((ContactInfo) titleList.get(0)).getTitleName());
            }
            if (titleList.size() > 1)
            {
                titleText2.setText(((ContactInfo) titleList.get(1)).getTitleName());
            }
            if (titleList.size() > 2)
            {
                titleText3.setText(((ContactInfo) titleList.get(2)).getTitleName());
            }
            loadProductData();
            loadShopData();
            loadRecommendData();
        }
        else
        {
            ToastUtil.showToast(context, intent.getStringExtra("key_data"));
        }
    }
    
    /**
     * Starts a new FavoriteLoadThread for this fragment; onActivityResult calls it together with
     * loadAdvs after a location change.
     */
    final void loadLocationTitle()
    {
        FavoriteLoadThread lt = new FavoriteLoadThread(this);
        lt.start();
    }

    /**
     * Must run after initViews, because every view and array slot it touches is looked up there;
     * all plain clicks are handled in onClick.
     */
    private void bindListeners()
    {
        searchInput.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        titleButton2.setOnClickListener(this);
        titleButton3.setOnClickListener(this);

        for (int i = 0; i < shopSortLayouts.length; i++)
        {
            shopSortLayouts[i].setOnClickListener(this);
        }
        for (int i = 0; i < productSortLayouts.length; i++)
        {
            productSortLayouts[i].setOnClickListener(this);
        }

        ObservableScrollView sc = ((ObservableScrollView) refreshScrollView.getRefreshableView());
        sc.setScrollViewListener(new HeaderScrollListener(this, sc));

        refreshScrollView.setOnRefreshListener(new RefreshListener(this));

        refreshScrollView.setOnPullEventListener(new RefreshCompleteListener(this));
        locationText.setOnClickListener(this);
    }

    /**
     * Looks up every view from rootView once and fills the parallel arrays. Child ids such as
     * textName repeat across items, so each one is searched inside its own item layout.
     */
    private void initViews()
    {
        titleBar = (LinearLayout) rootView.findViewById(R.id.titleLayout);
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.refreshScrollView);

        locationText = (TextView) rootView.findViewById(R.id.textLocation);
        // placeName may not be known yet; onActivityResult updates the text after a location
        // change.
        if (TApplication.instance.placeName != null)
        {
            locationText.setText(TApplication.instance.placeName);
        }
        searchInput = (EditText) rootView.findViewById(R.id.editSearch);
        // 广告轮播
        advContainer = (LinearLayout) rootView.findViewById(R.id.layoutAdv);
        
        bannerPager = (ChildViewPager) rootView.findViewById(R.id.bannerPager);
        // 资讯标题布局
        titleButton = (Button) rootView.findViewById(R.id.buttonTitle1);
        titleButton2 = (Button) rootView.findViewById(R.id.buttonTitle2);
        titleButton3 = (Button) rootView.findViewById(R.id.buttonTitle3);
        // 资讯文本标题
        titleText1 = (TextView) rootView.findViewById(R.id.textTitle1);
        titleText2 = (TextView) rootView.findViewById(R.id.textTitle2);
        titleText3 = (TextView) rootView.findViewById(R.id.textTitle3);
        // 附近店铺布局
        shopItemViews[0] = rootView.findViewById(R.id.layout_shop_item1);
        shopItemViews[1] = rootView.findViewById(R.id.layout_shop_item2);
        shopItemViews[2] = rootView.findViewById(R.id.layout_shop_item3);
        shopItemViews[3] = rootView.findViewById(R.id.layout_shop_item4);
        for (int i = 0; i < shopItemViews.length; i++)
        {
            shopNameViews[i] = (TextView) shopItemViews[i].findViewById(R.id.textName);//店铺名称
            sloganViews[i] = (TextView) shopItemViews[i].findViewById(R.id.textCategory);
            noteViews[i] = (TextView) shopItemViews[i].findViewById(R.id.textDesc);
            salesViews[i] = (TextView) shopItemViews[i].findViewById(R.id.textSales);//月销量
            starContainers[i] = (LinearLayout) shopItemViews[i].findViewById(R.id.starContainerLayout);//星级评分
            shopImageViews[i] = (ImageView) shopItemViews[i].findViewById(R.id.imageThumbnail);//店铺封面图
            distanceViews[i] = (TextView) shopItemViews[i].findViewById(R.id.textDistance);//店铺距离
            
            
        }
        
        // 推荐店铺布局
        itemViews[0] = rootView.findViewById(R.id.layoutItem1);
        itemViews[1] = rootView.findViewById(R.id.layoutItem2);
        itemViews[2] = rootView.findViewById(R.id.layoutItem3);
        itemViews[3] = rootView.findViewById(R.id.layoutItem4);
        itemViews[4] = rootView.findViewById(R.id.layoutItem5);
        itemViews[5] = rootView.findViewById(R.id.layoutItem6);
        for (int i = 0; i < itemViews.length; i++)
        {
            itemCategoryViews[i] = (TextView) itemViews[i].findViewById(R.id.textItemCategory);//店铺分类
            itemNameViews[i] = (TextView) itemViews[i].findViewById(R.id.textItemName);//分类店铺名
            itemImageViews[i] = (ImageView) itemViews[i].findViewById(R.id.imageItem);//店铺图片
        }
        // 推荐商品布局
        productItemViews[0] = rootView.findViewById(R.id.layout_product_item1);
        productItemViews[1] = rootView.findViewById(R.id.layout_product_item2);
        productItemViews[2] = rootView.findViewById(R.id.layout_product_item3);
        productItemViews[3] = rootView.findViewById(R.id.layout_product_item4);
        productItemViews[4] = rootView.findViewById(R.id.layout_product_item5);
        productItemViews[5] = rootView.findViewById(R.id.layout_product_item6);
        productItemViews[6] = rootView.findViewById(R.id.layout_product_item7);
        productItemViews[7] = rootView.findViewById(R.id.layout_product_item8);
        productItemViews[8] = rootView.findViewById(R.id.layout_product_item9);
        for (int i = 0; i < productItemViews.length; i++)
        {
            productUnitViews[i] = (TextView) productItemViews[i].findViewById(R.id.textName);//店铺名称
            productPriceViews[i] = (TextView) productItemViews[i].findViewById(R.id.textPrice);//推荐商品价格
            productOriginalPriceViews[i] = (TextView) productItemViews[i].findViewById(R.id.textOriginalPrice);//推荐商品原价
            // Set once here, so every later original price text in this slot is drawn struck
            // through.
            productOriginalPriceViews[i].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置文本划线
            productImageViews[i] = (ImageView) productItemViews[i].findViewById(R.id.imageThumbnail);//商品覆盖图
            
            
        }
        // 店铺排序选项
        shopSortLayouts[0] = (LinearLayout) rootView.findViewById(R.id.layout_sort_1_1);
        // The assignment order is 0, 2, 1, but each index still pairs with its own sort_1_n id,
        // which is what onClick relies on.
        shopSortLayouts[2] = (LinearLayout) rootView.findViewById(R.id.layout_sort_1_3);
        shopSortLayouts[1] = (LinearLayout) rootView.findViewById(R.id.layout_sort_1_2);
        shopSortTexts[0] = (TextView) rootView.findViewById(R.id.text_sort_1_1);
        shopSortTexts[1] = (TextView) rootView.findViewById(R.id.text_sort_1_2);
        shopSortTexts[2] = (TextView) rootView.findViewById(R.id.text_sort_1_3);
        shopSortIcons[0] = (ImageView) rootView.findViewById(R.id.icon_sort_1_1);
        shopSortIcons[1] = (ImageView) rootView.findViewById(R.id.icon_sort_1_2);
        shopSortIcons[2] = (ImageView) rootView.findViewById(R.id.icon_sort_1_3);
        // 商品排序选项
        productSortLayouts[0] = (LinearLayout) rootView.findViewById(R.id.layout_sort_2_1);
        productSortLayouts[1] = (LinearLayout) rootView.findViewById(R.id.layout_sort_2_2);
        productSortLayouts[2] = (LinearLayout) rootView.findViewById(R.id.layout_sort_2_3);
        productSortTexts[0] = (TextView) rootView.findViewById(R.id.text_sort_2_1);
        productSortTexts[1] = (TextView) rootView.findViewById(R.id.text_sort_2_2);
        productSortTexts[2] = (TextView) rootView.findViewById(R.id.text_sort_2_3);
        productSortIcons[0] = (ImageView) rootView.findViewById(R.id.icon_sort_2_1);
        productSortIcons[1] = (ImageView) rootView.findViewById(R.id.icon_sort_2_2);
        productSortIcons[2] = (ImageView) rootView.findViewById(R.id.icon_sort_2_3);

        sortPanel = (RelativeLayout) rootView.findViewById(R.id.panelSort);
        loadingPanel = (RelativeLayout) rootView.findViewById(R.id.panelLoading);
    }

    /**
     * Raises shopLoading before starting the thread so that onDataResult accepts the dataType 1
     * result.
     */
    private void loadShopData()
    {
        shopLoading = true;
        CategoryProductsLoadThread lt = new CategoryProductsLoadThread(this);
        lt.start();
    }

    /**
     * Raises advLoading and starts a new RecommendLoadThread for this fragment.
     */
    private void loadRecommendData()
    {
        advLoading = true;
        RecommendLoadThread lt = new RecommendLoadThread(this);
        lt.start();

    }

    /**
     * Raises categoryLoading before starting the thread so that onDataResult accepts the dataType
     * 0 result.
     */
    private void loadProductData()
    {
        categoryLoading = true;
        BannerLoadThread lt = new BannerLoadThread(this);
        lt.start();
    }

    /**
     * With one page both indicators are hidden; with two they are shown, and a page-change
     * listener receives both so it can switch between them.
     */
    private void setupBannerIndicator()
    {
        ImageView bannerIndicator = (ImageView) rootView.findViewById(R.id.indicatorBanner);
        ImageView bannerIndicator2 = (ImageView) rootView.findViewById(R.id.indicatorBanner2);
        if (pagerViews.size() == 1)
        {
            bannerIndicator.setVisibility(View.GONE);
            bannerIndicator2.setVisibility(View.GONE);
        }
        else
        {
            bannerIndicator.setVisibility(View.VISIBLE);
            bannerIndicator2.setVisibility(View.VISIBLE);
            bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this, bannerIndicator, bannerIndicator2));

        }
    }

    /**
     * Installs a new adapter built on this fragment each time categories arrive, after pagerViews
     * has been rebuilt.
     */
    private void setupBannerAdapter()
    {
        bannerPager.setAdapter(new BannerPagerAdapter(this));
    }

    /**
     * Handles the return from LocationActivity (request code 177): it syncs the location text with
     * TApplication.instance.placeName and reloads the ads and the location title. Both branches
     * end with the text equal to placeName; the check only skips setting identical text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 177)
        {
            // 获取地址
            String location = locationText.getText().toString();
            if (TextUtils.isEmpty(location))
            {
                locationText.setText(TApplication.instance.placeName);
            }
            else
            {
                if (!location.equals(TApplication.instance.placeName))
                {
                    locationText.setText(TApplication.instance.placeName);
                }
            }
            loadAdvs();
            loadLocationTitle();
        }
    }

    /**
     * The host must implement ResultCallback and MarkerInterface. If it does not, the
     * ClassCastException is printed and reported through CrashReporter, and the field whose cast
     * failed stays null; if the first cast fails, neither field is set.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            callbacks = (ResultCallback) activity;
            activityCallbacks = (MarkerInterface) activity;
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
            CrashReporter.uploadFiles(true);
        }
    }

    /**
     * Maps each view id to its action. The location tap uses request code 177, and the shop and
     * item layouts map to openShop positions 6 to 9 and 0 to 5.
     */
    @Override
    public void onClick(View v)
    {
        Bundle b = null;
        Intent intent = null;

        switch (v.getId())
        {
            case R.id.textLocation:
                intent = new Intent(getActivity(), LocationActivity.class);
                startActivityForResult(intent, 177);
                break;
            case R.id.editSearch:
                intent = new Intent(getActivity(), SearchGoodActivity.class);
                intent.putExtra("skip_tag", 1);
                startActivity(intent);
                break;
            case R.id.buttonTitle1:
                // Title buttons 1 and 2 hand the matching ContactInfo to the host under
                // "FirstPageTitleEntity", while button 3 opens SearchResultActivity with it; each
                // first checks that titleList is long enough.
                if (titleList != null && titleList.size() >= 1)
                {
                    b = new Bundle();
                    b.putSerializable("FirstPageTitleEntity", (Serializable) titleList.get(0));
                    DebugLog.log("titleList", ((ContactInfo) titleList.get(0)).getTitleName());
                    callbacks.onResult(b);

                }
                break;
            case R.id.buttonTitle2:
                if (titleList != null && titleList.size() >= 2)
                {
                    b = new Bundle();
                    b.putSerializable("FirstPageTitleEntity", (Serializable) titleList.get(1));
                    DebugLog.log("titleList1", ((ContactInfo) titleList.get(1)).getTitleName());
                    callbacks.onResult(b);

                }
                break;
            case R.id.buttonTitle3:
               
                
                // Button 3 also requires the third entry to be non-null before passing it as the
                // extra.
                if (titleList != null && titleList.size() >= 3&&titleList.get(2)!=null)
                {
                    intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("FirstPageTitleEntity", (Serializable) titleList.get(2));
                    intent.putExtra("skip_tag", 1);
                    startActivity(intent);

                }
                break;
            case R.id.layout_shop_item1:
                openShop(6);
                break;
            case R.id.layout_shop_item2:
                openShop(7);
                break;
            case R.id.layout_shop_item3:
                openShop(8);
                break;
            case R.id.layout_shop_item4:
                openShop(9);
                break;

            // 打开店铺下面的商品列表
            case R.id.layoutItem1:
                openShop(0);
                break;
            case R.id.layoutItem2:
                openShop(1);
                break;
            case R.id.layoutItem3:
                openShop(2);
                break;
            case R.id.layoutItem4:
                openShop(3);
                break;
            case R.id.layoutItem5:
                openShop(4);
                break;
            case R.id.layoutItem6:
                openShop(5);
                break;

            case R.id.layout_product_item1:
                openProductDetail(0);

                break;
            case R.id.layout_product_item2:
                openProductDetail(1);
                break;
            case R.id.layout_product_item3:
                openProductDetail(2);
                break;
            case R.id.layout_product_item4:
                openProductDetail(3);
                break;
            case R.id.layout_product_item5:
                openProductDetail(4);
                break;
            case R.id.layout_product_item6:
                openProductDetail(5);
                break;
            case R.id.layout_product_item7:
                openProductDetail(6);
                break;
            case R.id.layout_product_item8:
                openProductDetail(7);
                break;
            case R.id.layout_product_item9:
                openProductDetail(8);
                break;

            case R.id.layout_sort_1_1:
                switchShopSort(0);
                break;
            case R.id.layout_sort_1_2:
                switchShopSort(1);
                break;
            case R.id.layout_sort_1_3:
                switchShopSort(2);
                break;
            case R.id.layout_sort_2_1:
                switchProductSort(0);
                break;
            case R.id.layout_sort_2_2:
                switchProductSort(1);
                break;
            case R.id.layout_sort_2_3:
                switchProductSort(2);
                break;

        }
    }

    /**
     * Builds the view tree only once; later calls reuse rootView and just detach it from its old
     * parent, since a view that has a parent cannot be added to another one. Any exception is
     * printed and reported, and whatever rootView holds is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try
        {
            if (rootView == null)
            {
                rootView = inflater.inflate(R.layout.fragment_home, null);
                initViews();
                // 当系统版本为4.4或者4.4以上时，可以使用沉浸式状态栏
                if (Build.VERSION.SDK_INT >= 19)
                {
                    getActivity().getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // 获取到状态栏的高度
                    int statusHeight = ToastUtil.getStatusBarHeight();
                    DebugLog.log("login", statusHeight + "hight");
                    int dd = 0;
                    // 动态的设置隐藏布局的高度
                    titleBar.setPadding(dd, statusHeight, dd, dd);
                }
                // 图片加载类
                imageLoader = new ImageLoader(getActivity());
                // 实现广播接收者
                actionFilter = new IntentFilter();
                actionFilter.addAction("action_title");
                actionFilter.addAction("action_title_concrete_data");
                actionFilter.addAction("action_title_recommend_product");
                actionFilter.addAction("action_adver");
                actionFilter.addAction("action_classify_ltitle");
                actionFilter.addAction("action_location");
                actionFilter.addAction("action_get_token");
                actionReceiver = new ActionBroadcastReceiver(this);
                // On API 33 and up the receiver is registered as not exported, so broadcasts from
                // other apps are not delivered to it.
                if (Build.VERSION.SDK_INT >= 33)
                {
                    getActivity().registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
                }
                else
                {
                    getActivity().registerReceiver(actionReceiver, actionFilter);
                }
                // Listeners are bound and firstLoad runs only after every view is looked up and
                // the receiver is registered.
                bindListeners();
                actionReceiver.firstLoad();
            }
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            CrashReporter.uploadFiles(true);
        }

        return rootView;
    }

    /**
     * Pairs with the setup in onCreateView: it clears the image loader's cache and unregisters the
     * receiver when one was created.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        imageLoader.clearCache();
        if (actionReceiver != null)
            getActivity().unregisterReceiver(actionReceiver);
    }

    /**
     * Entries drawn into the six itemViews, read by openShop positions 0 to 5.
     */
    private ArrayList shopListLeft;
    // 附近店铺list
    private ArrayList shopList;
    /**
     * Last product list drawn by showProductData, read by openProductDetail.
     */
    private ArrayList productList;
    long lastRefreshTime = 0l;

}
