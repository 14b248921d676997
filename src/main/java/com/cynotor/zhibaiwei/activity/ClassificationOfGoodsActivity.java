/*
 * Browses one store's products by category and keeps this store's share of the app-wide cart in
 * step with the product rows, a bottom totals bar and a cart dialog. onCreate reads the enterprise
 * id, store id and store name from the intent, registers a receiver for three actions and starts
 * the category load. onCategoriesLoaded picks a subcategory and requests its products, and
 * onProductsLoaded either replaces or appends rows depending on pageNumber. Quantity taps from
 * product rows (onClickBack) or dialog rows (onCheckBoxClick) write to TApplication.instance.items
 * and cartItems, then recompute totals and category badges. cartItems, checkedStates, pageNumber,
 * hasMore and the group/child indexes are the shared state these paths read and reset.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crash.report.agent.CrashReporter;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.adapter.CategoryAdapter;
import com.cynotor.zhibaiwei.adapter.CheckableListAdapter;
import com.cynotor.zhibaiwei.adapter.GoodsAdapter;
import com.cynotor.zhibaiwei.adapter.GoodsClickCallback;
import com.cynotor.zhibaiwei.adapter.OnCheckBoxClickListener;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ItemTag;
import com.cynotor.zhibaiwei.image.ProductJson;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.Category;
import com.cynotor.zhibaiwei.model.Credit;
import com.cynotor.zhibaiwei.model.NameValue;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.view.FooterActionListener;
import com.cynotor.zhibaiwei.view.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Store product browser: a category tree on one side, a paged product list, and a cart bar. Cart
 * quantities live in each ProductDetail's getProductNumber value, and cart rows are matched on
 * enterprise id, store id and product id.
 */
public class ClassificationOfGoodsActivity extends BaseActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener, OnCheckBoxClickListener, GoodsClickCallback {

	/**
	 * Bottom-bar views filled by updateTotals: the unit count, the current-price total and the
	 * struck-through saving.
	 */
	private TextView totalCountView;
	private TextView totalPriceView;
	private TextView savedPriceView;
	private Button checkoutButton;

	private RelativeLayout cartBarLayout;
	/**
	 * Badge that playCartAnimation shows and slides in, hidden again when the animation ends.
	 */
	TextView cartIconView;
	AlertDialog cartDialog;
	private TextView dialogCountView;
	private TextView dialogTotalView;
	private ListView dialogListView;
	/**
	 * Rebuilt by updateSelectedTotals from the ticked dialog rows only.
	 */
	ArrayList selectedItems;
	/**
	 * Tick state per cartItems index, sized to cartItems when the dialog list is built and shifted
	 * left when a dialog row is removed.
	 */
	private boolean[] checkedStates;
	private CheckableListAdapter cartAdapter;
	private ClassificationReceiver receiver;
	public boolean isCreated;

	/**
	 * Store identity from the launching intent; it is stamped onto every loaded or tapped product
	 * and used as the filter when building cartItems.
	 */
	String enterpriseId;
	String storeId;
	String storeName;
	RelativeLayout categoryLayout;
	/**
	 * Rows for the selected subcategory, empty after onCreate; page 1 replaces this list and later
	 * pages append to it.
	 */
	ArrayList products;
	GoodsAdapter productAdapter;
	/**
	 * Built in onCategoriesLoaded in parallel with categoryNames: index i holds the Credit
	 * children of category i, and categoryNames[i] holds its name.
	 */
	private List categoryGroups;
	private String[] categoryNames;
	/**
	 * This store's slice of TApplication.instance.items, holding the same ProductDetail objects,
	 * so a quantity set through either list is seen by both.
	 */
	private ArrayList cartItems;
	String enterpriseIdTemp;
	/**
	 * Holds the selected subcategory's category id; requestProducts does nothing while it is null.
	 */
	String selectedProductId;
	/**
	 * 1-based page; onProductsLoaded replaces the rows when it is 1 and appends when it is higher.
	 */
	int pageNumber = 1;
	private final int pageSize = 20;

	private CategoryAdapter categoryAdapter = null;
	/**
	 * Position of the highlighted subcategory; onChildClick ignores taps on this same position.
	 */
	private int groupIndex = 0;
	private int childIndex = 0;
	/**
	 * Gates paging in the footer's onRetry; onChildClick resets it to true for each new
	 * subcategory.
	 */
	boolean hasMore = true;
	private boolean firstStart = true;

	private RelativeLayout bottomBarLayout;
	private RelativeLayout searchLayout;
	private TextView titleView;
	private ImageView searchIcon;
	EditText searchEdit;
	private ExpandableListView categoryList;
	XListView productList;
	private View bottomBarView;

	/**
	 * Starts ProductListLoadThread with this activity; the search box calls it after resetting
	 * pageNumber to 1.
	 */
	protected void loadGoodsList() {
		final ProductListLoadThread thread = new ProductListLoadThread(this);
		thread.start();
	}

	private void loadCategories() {
		final GoodsLoadThread thread = new GoodsLoadThread(this);
		thread.start();
	}

	/**
	 * Starts a page load only once a subcategory has been chosen; callers set pageNumber and
	 * selectedProductId before calling.
	 */
	final void requestProducts() {
		DebugLog.log("token", "getproductData");
		if (selectedProductId != null) {
			final ProductPageLoadThread thread = new ProductPageLoadThread(this);
			thread.start();
		}
	}

	/**
	 * Binds the view fields and sets list behaviour: no group arrow on the category list,
	 * load-more without pull-to-refresh on the product list. storeName must already be read
	 * because the title is set here.
	 */
	private void findViews() {
		categoryLayout = (RelativeLayout) findViewById(R.id.classification_of_goods_general_search_layout);
		searchLayout = (RelativeLayout) findViewById(R.id.classification_of_goods_top_bar_layout);
		titleView = (TextView) findViewById(R.id.classification_of_goods_title_view);
		// A missing name or the literal text "null" keeps the layout's own title.
		if (!TextUtils.isEmpty(storeName) && !"null".equals(storeName)) {
			titleView.setText(storeName);
		}
		searchIcon = (ImageView) findViewById(R.id.classification_of_goods_search_icon);
		searchEdit = (EditText) findViewById(R.id.classification_of_goods_general_search_edit);
		categoryList = (ExpandableListView) findViewById(R.id.classification_of_goods_category_list);
		categoryList.setGroupIndicator(null);
		productList = (XListView) findViewById(R.id.classification_of_goods_goods_list);
		productList.setPullRefreshEnable(false);
		productList.setPullLoadEnable(true);
		bottomBarView = findViewById(R.id.classification_of_goods_bottom_bar);
		// The totals views are looked up inside the included bottom bar rather than the whole
		// window.
		totalCountView = (TextView) bottomBarView
				.findViewById(R.id.classification_of_goods_total_amount);
		totalPriceView = (TextView) bottomBarView
				.findViewById(R.id.classification_of_goods_total_money);
		savedPriceView = (TextView) bottomBarView
				.findViewById(R.id.classification_of_goods_saved_money);
		cartBarLayout = (RelativeLayout) bottomBarView
				.findViewById(R.id.classification_of_goods_cart_bottom_bar);
		checkoutButton = (Button) bottomBarView
				.findViewById(R.id.classification_of_goods_checkout_button);
		savedPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		bottomBarLayout = (RelativeLayout) bottomBarView
				.findViewById(R.id.classification_of_goods_bottom_bar_layout);
		cartIconView = (TextView) findViewById(R.id.classification_of_goods_cart_icon);
	}

	/**
	 * Wires clicks to onClick, the search box, paging, product taps and subcategory taps;
	 * findViews must run first or these fields are null.
	 */
	private void bindListeners() {
		categoryLayout.setOnClickListener(this);
		cartBarLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);

		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text swaps in the close icon and reloads from page 1 on every
				// edit; clearing the text only restores the search icon and does not reload.
				String temp = searchEdit.getText().toString();
				if (temp.length() > 0) {
					searchIcon.setImageResource(R.drawable.produce_category_close);
					// 在本店搜索商品
					pageNumber = 1;
					loadGoodsList();
				} else {
					searchIcon.setImageResource(R.drawable.produce_category_search);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		searchIcon.setOnClickListener(this);
		checkoutButton.setOnClickListener(this);

		productList.setOnScrollLastItemListener(new FooterActionListener() {
			@Override
			public void onRetry() {
				// The footer advances a page only while hasMore is true, so the next request asks
				// for pageNumber + 1.
				if (hasMore) {
					pageNumber++;
					requestProducts();
				}
			}

		});

		productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one higher than the products index, so position 1 is
				// products[0].
				ProductDetail product = (ProductDetail) products.get(position - 1);
				product.setEnterpriseId(enterpriseId);
				product.setStoreId(storeId);
				// Items whose isExtraAttribute is true open the details screen; the others are
				// changed in place through onClickBack.
				if (product.isExtraAttribute()) {
					Intent intent = new Intent(ClassificationOfGoodsActivity.this,
							ProductDetailsActivity.class);
					intent.putExtra("enterpriseId", enterpriseId);
					intent.putExtra("storeId", storeId);
					intent.putExtra("productId",
							((ProductDetail) products.get(position - 1)).getProductId());
					startActivity(intent);
				}
			}
		});
		categoryList.setOnChildClickListener(this);
		bottomBarView.setOnClickListener(this);
	}

	/**
	 * Splits the loaded Category list into categoryGroups and categoryNames, creates the adapter
	 * on the first load, refreshes badges, then auto-selects child 0 of the first group that has
	 * children and requests its products. Example: groups of sizes 0, 3 and 2 select group 1,
	 * child 0, and expand group 1. If every group is empty, nothing is selected and no products
	 * are requested.
	 */
	public void onCategoriesLoaded(ArrayList categories) {
		categoryGroups = new ArrayList();
		categoryNames = new String[categories.size()];
		for (int i = 0; i < categories.size(); i++) {
			categoryGroups.add(((Category) categories.get(i)).getChildren());
			categoryNames[i] = ((Category) categories.get(i)).getCategoryName();
		}
		if (categoryAdapter == null) {
			categoryAdapter = new CategoryAdapter(categoryGroups, this, categoryNames);
			categoryList.setAdapter(categoryAdapter);
		}
		refreshCategoryCounts();
		for (int i = 0; i < categoryGroups.size(); i++) {
			if (((List) categoryGroups.get(i)).size() == 0) {
				continue;
			}
			selectedProductId = ((Credit) ((List) categoryGroups.get(i)).get(0)).getCategoryId();
			categoryList.expandGroup(i);
			groupIndex = i;
			childIndex = 0;
			categoryAdapter.setSelected(groupIndex, childIndex);
			requestProducts();
			break;
		}
	}

	/**
	 * Stamps enterpriseId and storeId on every incoming product so later cart matching works; page
	 * 1 then replaces products, creating the adapter the first time, and any later page appends
	 * and hands the grown list to the adapter.
	 */
	public void onProductsLoaded(ArrayList result) {
		for (int i = 0; i < result.size(); i++) {
			((ProductDetail) result.get(i)).setEnterpriseId(enterpriseId);
			((ProductDetail) result.get(i)).setStoreId(storeId);
		}
		if (pageNumber == 1) {
			products = null;
			products = result;
			if (productAdapter == null) {
				productAdapter = new GoodsAdapter(this, products, this);
				productList.setAdapter(productAdapter);
			} else {
				productAdapter.setItems(products);
			}
		} else {
			products.addAll(result);
			productAdapter.setItems(products);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure during setup is handed to CrashReporter.uploadFiles(true) and is not rethrown.
		try {
			isCreated = true;

			setContentView(R.layout.classification_goods);
			final Intent intent = getIntent();
			// The store identity is read before findViews, which uses storeName for the title.
			enterpriseId = intent.getStringExtra("enterpriseId");
			storeId = intent.getStringExtra("storeId");
			storeName = intent.getStringExtra("storeName");
			products = new ArrayList();
			final IntentFilter filter = new IntentFilter();
			filter.addAction("getitemcls");
			filter.addAction("getclsitemlst");
			filter.addAction("StoreSearchGood");
			receiver = new ClassificationReceiver(this);
			// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; onDestroy unregisters
			// this receiver.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			loadCategories();
			findViews();
			bindListeners();
		} catch (Exception e) {
			CrashReporter.uploadFiles(true);
		}
	}

	@Override
	protected void onStart() {
		// On the first start the product adapter does not exist yet, so only the cart is rebuilt.
		// Later starts also refresh the badges and the list once one is loaded, to pick up changes
		// made on other screens.
		if (firstStart) {
			firstStart = false;
			reloadCart();
		} else {
			reloadCart();
			refreshCategoryCounts();
			if (productAdapter != null)
				productAdapter.notifyDataSetChanged();
		}
		super.onStart();
	}

	/**
	 * Rebuilds cartItems by scanning the app-wide cart from last to first and keeping items of
	 * this enterprise and store, then refreshes the bottom bar. Example: app items [A (store 1), B
	 * (store 2), C (store 1)] give [C, A] for store 1.
	 */
	private void reloadCart() {
		cartItems = new ArrayList();
		for (int i = TApplication.instance.items.size() - 1; i >= 0; i--) {
			ProductDetail item = TApplication.instance.items.get(i);
			if (item.getEnterpriseId().equals(enterpriseId) && item.getStoreId().equals(storeId)) {
				cartItems.add(item);
			}
		}
		updateTotals();
	}

	/**
	 * Quantity is getProductNumber, unit price is getCurrentPrice, and the per-unit saving is
	 * getOriginalPrice minus getCurrentPrice. For example, 2 units at current price "9.90" and
	 * original price "12.00" show total ¥ 19.80 and
	 * saved ¥ 4.20. Rounding is half-up to 2 decimals.
	 */
	private void updateTotals() {
		if (cartItems.size() != 0) {
			int totalCount = 0;
			double totalSaved = 0;
			double totalPrice = 0;
			for (int i = 0; i < cartItems.size(); i++) {
				ProductDetail item = (ProductDetail) cartItems.get(i);
				// The quantity is truncated to int for the count and for both sums.
				int temp = (int) item.getProductNumber();
				totalCount += temp;
				// The per-unit saving is computed with BigDecimal from the price strings, then
				// turned into a double; a product priced above its original price adds a negative
				// amount.
				totalSaved += temp
						* new BigDecimal(item.getOriginalPrice()).subtract(
								new BigDecimal(item.getCurrentPrice())).doubleValue();
				totalPrice += temp * Double.parseDouble(item.getCurrentPrice());
			}
			// A cart holding only zero-quantity rows also ends up here: the count badge hides, and
			// bottomBarLayout keeps its current visibility.
			if (totalCount != 0) {
				bottomBarLayout.setVisibility(View.VISIBLE);
				totalCountView.setVisibility(View.VISIBLE);
				// A net saving of zero or below shows ¥ 0 rather than a negative figure.
				if (totalSaved > 0) {
					savedPriceView.setText("¥ "
							+ new BigDecimal(totalSaved).setScale(2, BigDecimal.ROUND_HALF_UP));
				} else {
					savedPriceView.setText("¥ 0");
				}
				totalPriceView.setText("¥ "
						+ new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
				totalCountView.setText(String.valueOf(totalCount));
			} else {
				savedPriceView.setText("¥ 0");
				totalPriceView.setText("¥ 0");
				totalCountView.setVisibility(View.GONE);
			}
		} else {
			savedPriceView.setText("¥ 0");
			totalPriceView.setText("¥ 0");
			totalCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each subcategory's badge (setCartCount) is the summed quantity of cart items whose getClsNo
	 * equals its Credit category id. cartItems must already be built, which reloadCart does in onStart.
	 */
	private void refreshCategoryCounts() {
		// Skipped until categories have loaded; cartItems must not be null once they have.
		if (categoryGroups != null) {
			for (int i = 0; i < categoryGroups.size(); i++) {
				for (int j = 0; j < ((List) categoryGroups.get(i)).size(); j++) {
					int count = 0;
					for (int k = 0; k < cartItems.size(); k++) {
						if (((Credit) ((List) categoryGroups.get(i)).get(j)).getCategoryId().equals(
								((ProductDetail) cartItems.get(k)).getClsNo())) {
							count += ((ProductDetail) cartItems.get(k)).getProductNumber();
						}
					}
					((Credit) ((List) categoryGroups.get(i)).get(j)).setCartCount(count);
					categoryAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 188 re-syncs the cart, badges and visible rows; reloadCart must come first
		// because refreshCategoryCounts reads cartItems.
		if (requestCode == 188) {
			DebugLog.log("login", "onActivityResult");
			reloadCart();
			refreshCategoryCounts();
			if (productAdapter != null)
				productAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The cart bar and the whole bottom bar both open the cart dialog, and the top bar closes
		// the screen.
		switch (v.getId()) {
			case R.id.classification_of_goods_general_search_layout:
				// Clearing the text goes through the TextWatcher, which restores the search icon
				// without reloading.
				searchEdit.setText("");
				break;
			case R.id.classification_of_goods_cart_bottom_bar:
				showCartDialog();
				break;
			case R.id.classification_of_goods_checkout_button:
				// An empty or missing cart makes checkout do nothing; otherwise a null userId
				// opens login instead of payment.
				if (cartItems == null || cartItems.size() == 0) {

				} else {
					if (TApplication.instance.userId == null) {
						startActivity(new Intent(ClassificationOfGoodsActivity.this,
								LoginActivity.class));
					} else {
						Intent intent = new Intent(ClassificationOfGoodsActivity.this,
								PayIndentActivity.class);
						intent.putExtra("enterpriseId", enterpriseId);
						intent.putExtra("storeId", storeId);
						// Every cart row is passed, ticked or not.
						intent.putExtra("list", cartItems);
						startActivity(intent);
					}
				}
				break;
			case R.id.classification_of_goods_top_bar_layout:
				finish();
				break;
			case R.id.classification_of_goods_bottom_bar:
				showCartDialog();
				break;
			case R.id.classification_of_goods_search_icon:
				// The search icon toggles the category list between visible and gone.
				if (categoryList.getVisibility() == View.GONE) {
					categoryList.setVisibility(View.VISIBLE);
				} else {
					categoryList.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Switching to a different subcategory resets paging (page 1, hasMore true), shows an empty
	 * list, requests the first page and moves the highlight. Tapping the current subcategory does
	 * nothing but is still reported as handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		Credit category = categoryAdapter.getChildItem(groupPosition, childPosition);
		if (childPosition != childIndex || groupPosition != groupIndex) {
			selectedProductId = category.getCategoryId();
			DebugLog.log("login", selectedProductId);
			childIndex = childPosition;
			groupIndex = groupPosition;
			if (products != null)
				for (int i = 0; i < products.size(); i++) {
					products.remove(i);
				}
			pageNumber = 1;
			hasMore = true;
			if (productAdapter != null) {
				// A fresh empty list clears the old rows before the new page arrives;
				// onProductsLoaded on page 1 then supplies the replacement.
				productAdapter.setItems(new ArrayList());
			}
			requestProducts();
			categoryAdapter.setSelected(groupPosition, childPosition);
		}
		return true;
	}

	/**
	 * Builds a new full-screen dialog on each call, and only when this store's cart has at least
	 * one row.
	 */
	private void showCartDialog() {
		if (cartItems.size() > 0) {
			cartDialog = new AlertDialog.Builder(ClassificationOfGoodsActivity.this).create();
			cartDialog.show();
			Window window = cartDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
			window.setContentView(R.layout.cart_dialog);
			initCartDialog(window);
		}
	}

	/**
	 * Wires the dialog's close and pay buttons and fills its list. The pay button follows the same
	 * rules as the bottom-bar checkout: nothing on an empty cart, login when userId is null,
	 * otherwise payment with every cart row.
	 */
	private void initCartDialog(Window window) {
		TextView close = (TextView) window.findViewById(R.id.btn_dismiss_cart);
		dialogCountView = (TextView) window.findViewById(R.id.tv_count);
		dialogTotalView = (TextView) window.findViewById(R.id.tv_price);
		dialogListView = (ListView) window.findViewById(R.id.cartList);
		TextView dialogTitle = (TextView) window.findViewById(R.id.tv_promotionShopname);
		dialogTitle.setText(storeName);
		Button checkout = (Button) window.findViewById(R.id.bton_pay);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cartDialog.dismiss();
			}
		});
		checkout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cartItems != null && cartItems.size() != 0) {
					if (TApplication.instance.userId == null) {
						startActivity(new Intent(ClassificationOfGoodsActivity.this,
								LoginActivity.class));
					} else {
						Intent intent = new Intent(ClassificationOfGoodsActivity.this,
								PayIndentActivity.class);
						intent.putExtra("enterpriseId", enterpriseId);
						intent.putExtra("storeId", storeId);
						intent.putExtra("list", cartItems);
						startActivity(intent);
					}
				}
			}
		});
		initCartList();
	}

	/**
	 * Every row starts unticked, so the dialog's count and total reflect only rows ticked
	 * afterwards; checkedStates is sized to cartItems as it is now.
	 */
	private void initCartList() {
		checkedStates = new boolean[cartItems.size()];
		for (int i = 0; i < checkedStates.length; i++) {
			checkedStates[i] = false;
		}
		cartAdapter = new CheckableListAdapter(this, cartItems, this, checkedStates);
		dialogListView.setAdapter(cartAdapter);
		adjustDialogHeight();
	}

	/**
	 * More than four rows caps the list at four 56 dp rows (224 dp converted to pixels); four or
	 * fewer rows wrap their content.
	 */
	private void adjustDialogHeight() {
		ViewGroup.LayoutParams params = dialogListView.getLayoutParams();
		if (cartItems.size() > 4) {
			params.height = ToastUtil.dpToPx(this, 56 * 4);
		} else {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		dialogListView.setLayoutParams(params);
	}

	/**
	 * Handles taps inside the dialog rows, where each view's tag is its index in cartItems. A tick
	 * toggles that index and recomputes the selected totals; plus and minus change the row's
	 * quantity.
	 */
	@Override
	public void onCheckBoxClick(View v) {
		switch (v.getId()) {
			case R.id.checkBox:
				int position = (Integer) v.getTag();
				if (checkedStates[position]) {
					checkedStates[position] = false;
					cartAdapter.setCheckedStates(checkedStates);
					updateSelectedTotals();
				} else {
					checkedStates[position] = true;
					cartAdapter.setCheckedStates(checkedStates);
					updateSelectedTotals();
				}
				break;
			case R.id.plusButton:
				increaseCartItemByTag(v);
				break;
			case R.id.minusButton:
				decreaseCartItemByTag(v);
				break;
			default:
				break;
		}
	}

	/**
	 * Lowers a dialog row by one. Above zero, the new quantity is copied to the app-wide cart. At
	 * zero, syncProductCount removes the app-wide item, then the row and its tick are dropped, and
	 * the dialog closes once the cart is empty. The dialog, totals, badges and product rows are
	 * refreshed afterwards.
	 */
	protected void decreaseCartItemByTag(View v) {
		int position = (Integer) v.getTag();
		int count = (int) ((ProductDetail) cartItems.get(position)).getProductNumber();
		count--;
		if (count > 0) {
			((ProductDetail) cartItems.get(position)).setProductNumber(count);
			syncProductCount((ProductDetail) cartItems.get(position));
		} else {
			((ProductDetail) cartItems.get(position)).setProductNumber(0);
			syncProductCount((ProductDetail) cartItems.get(position));
			adjustDialogHeight();
			cartItems.remove(position);
			// Shifts the ticks after the removed row down one so indexes still match cartItems;
			// the array keeps its length. Example: ticks [T, F, T] with row 0 removed become [F,
			// T, T], and only the first two are read.
			System.arraycopy(checkedStates, position + 1, checkedStates, position, checkedStates.length - position - 1);
			if (cartItems.size() == 0) {
				cartDialog.dismiss();
			}
		}
		cartAdapter.setItems(cartItems);
		updateSelectedTotals();
		reloadCart();
		refreshCategoryCounts();
		if (productAdapter != null)
			productAdapter.notifyDataSetChanged();
	}

	/**
	 * getProductInstock is the cap: a quantity already at or above it shows the stock toast and
	 * stays unchanged.
	 */
	private void increaseCartItemByTag(View v) {
		int position = (Integer) v.getTag();
		int count = (int) ((ProductDetail) cartItems.get(position)).getProductNumber();
		// 库存不足
		if (((ProductDetail) cartItems.get(position)).getProductInstock() <= count) {
			ToastUtil.showToast(ClassificationOfGoodsActivity.this, "库存不足！");
		} else {
			count++;
			((ProductDetail) cartItems.get(position)).setProductNumber(count);
			cartAdapter.setItems(cartItems);
			syncProductCount((ProductDetail) cartItems.get(position));
			updateSelectedTotals();
			reloadCart();
			refreshCategoryCounts();
			if (productAdapter != null)
				productAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Copies a cart row's quantity back into the first matching app-wide item, or removes that
	 * item when the quantity is 0. Items with options (isExtraAttribute true and at least one spec)
	 * must also match on the first spec's name and value.
	 */
	private void syncProductCount(ProductDetail cartItem) {
		for (int j = 0; j < TApplication.instance.items.size(); j++) {
			if (cartItem.getEnterpriseId()
					.equals(TApplication.instance.items.get(j).getEnterpriseId())
					&& cartItem.getStoreId().equals(
							TApplication.instance.items.get(j).getStoreId())
					&& TApplication.instance.items.get(j).getProductId().equals(
							cartItem.getProductId())) {
				// Without options, the first product-id match is updated or removed. With options,
				// a match whose first spec differs is skipped and the search moves on.
				if (!cartItem.isExtraAttribute() || cartItem.getSpecs().length == 0) {
					if (cartItem.getProductNumber() == 0) {
						TApplication.instance.items.remove(j);
						break;
					} else {
						TApplication.instance.items.get(j).setProductNumber(cartItem
								.getProductNumber());
						break;
					}
				} else {
					NameValue[] storedSpecs = TApplication.instance.items.get(j)
							.getSpecs();
					NameValue[] cartSpecs = cartItem.getSpecs();
					// Only the first spec's attribute id and value id are compared, and the length
					// check guards the stored item's side.
					if (storedSpecs.length > 0
							&& storedSpecs[0].getAttributeId().equals(cartSpecs[0].getAttributeId())
							&& storedSpecs[0].getValueId().equals(cartSpecs[0].getValueId())) {
						if (cartItem.getProductNumber() == 0) {
							TApplication.instance.items.remove(j);
							break;
						} else {
							TApplication.instance.items.get(j).setProductNumber(cartItem
									.getProductNumber());
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Sums only the ticked rows, using getProductNumber as quantity and getCurrentPrice as unit price. For
	 * example, 3 ticked units at "5.50" show ¥ 16.50.
	 */
	private void updateSelectedTotals() {
		selectedItems = new ArrayList();
		int totalCount = 0;
		double totalPrice = 0;
		for (int i = 0; i < cartItems.size(); i++) {
			// checkedStates must be at least as long as cartItems here.
			if (checkedStates[i]) {
				selectedItems.add((ProductDetail) cartItems.get(i));
				totalCount += (int) ((ProductDetail) cartItems.get(i)).getProductNumber();
				totalPrice += ((ProductDetail) cartItems.get(i)).getProductNumber()
						* Double.valueOf(((ProductDetail) cartItems.get(i)).getCurrentPrice());
			}
		}
		// With no ticked units the count badge hides, while the total still shows ¥ 0.00.
		if (totalCount > 0) {
			dialogCountView.setVisibility(View.VISIBLE);
			dialogCountView.setText(String.valueOf(totalCount));
		} else {
			dialogCountView.setVisibility(View.GONE);
		}
		dialogTotalView.setText("¥ "
				+ new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * Handles plus and minus on a product row; the ItemTag position indexes products directly,
	 * with none of the one-step offset used by the list's item click.
	 */
	@Override
	public void onClickBack(View v) {
		int position = ((ItemTag) v.getTag()).getPosition();
		ProductDetail item = (ProductDetail) products.get(position);
		item.setEnterpriseId(enterpriseId);
		item.setStoreId(storeId);
		if (item.isExtraAttribute()) {
			Intent intent = new Intent(this, ProductDetailsActivity.class);
			intent.putExtra("enterpriseId", enterpriseId);
			intent.putExtra("storeId", storeId);
			intent.putExtra("productId", ((ProductDetail) products.get(position)).getProductId());
			startActivity(intent);
		} else {
			switch (v.getId()) {
				case R.id.plusImageView:
					increaseCartItem(v, item);
					break;
				case R.id.minusImageView:
					decreaseCartItem(v, item);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Raises a product row by one unless stock is reached. The quantity goes to the app-wide cart,
	 * then cartItems, then the totals and badges are recomputed, and the cart icon slides in from
	 * the tapped button. The minus button shows because the count is now at least 1.
	 */
	private void increaseCartItem(View v, ProductDetail item) {
		ItemTag tag = (ItemTag) v.getTag();
		TextView countView = tag.getCountView();
		ImageView decreaseView = tag.getDecreaseView();
		int count = (int) item.getProductNumber();
		// 库存不足
		if (item.getProductInstock() <= count) {
			ToastUtil.showToast(ClassificationOfGoodsActivity.this, "库存不足！");
		} else {
			decreaseView.setVisibility(View.VISIBLE);
			count++;
			countView.setText(String.valueOf("" + count));
			item.setProductNumber(count);
			// When the product is in neither cart, saveCartItem and updateCartList each append
			// this same object, so later edits to it appear in both.
			saveCartItem(item);
			// sync the cart list
			updateCartList(item);
			// update prices and counters
			updateTotals();
			// update category badges
			refreshCategoryCounts();
			cartIconView.setVisibility(View.VISIBLE);
			// play cart effect
			playCartAnimation(v);
			DebugLog.log("login", ProductJson.toJsonArrayWithPrices(cartItems));
		}
	}

	/**
	 * Slides the cart icon into its resting place over 200 ms, then hides it. The start offset is
	 * the button's x minus the icon's x, and the button's y plus its height plus 5 px minus the
	 * status bar height. Example: a button at (300, 800) that is 40 px tall, an icon at x 20 and a
	 * 60 px status bar start the icon at (280, 785).
	 */
	private void playCartAnimation(View v) {
		final int[] des = new int[2];
		cartIconView.getLocationInWindow(des);
		int statusBarHeight = ToastUtil.getStatusBarHeight(this);
		int[] cart = new int[2];
		v.getLocationInWindow(cart);
		float fromX = cart[0] - des[0];
		float fromY = cart[1] + v.getHeight() + 5 - statusBarHeight;
		Animation animation = new TranslateAnimation(fromX, 0, fromY, 0);
		animation.setDuration(200);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cartIconView.setVisibility(View.GONE);
			}
		});
		cartIconView.startAnimation(animation);
	}

	/**
	 * Finds the first row with the same enterprise, store and product id, then removes it at
	 * quantity 0 or copies the quantity into it. With no match the item is appended. Specs are not
	 * compared, unlike in syncProductCount.
	 */
	private void updateCartList(ProductDetail item) {
		for (int i = 0; i < cartItems.size(); i++) {
			if (item.getEnterpriseId().equals(((ProductDetail) cartItems.get(i)).getEnterpriseId())
					&& item.getStoreId().equals(((ProductDetail) cartItems.get(i)).getStoreId())
					&& ((ProductDetail) cartItems.get(i)).getProductId().equals(item.getProductId())) {
				if (item.getProductNumber() == 0) {
					cartItems.remove(i);
				} else {
					((ProductDetail) cartItems.get(i)).setProductNumber(item.getProductNumber());
				}
				return;
			}
		}
		cartItems.add(item);
	}

	/**
	 * Lowers a product row by one, clamped at zero; at zero the minus button hides and the count
	 * text clears. The quantity then flows to the app-wide cart, cartItems, the totals and the
	 * badges, with no animation. Example: a count of 1 becomes 0, so a matching item is removed
	 * from both carts.
	 */
	private void decreaseCartItem(View v, ProductDetail item) {
		int count = (int) item.getProductNumber();
		count--;
		ItemTag tag = (ItemTag) v.getTag();
		TextView countView = tag.getCountView();
		ImageView decreaseView = tag.getDecreaseView();
		if (count <= 0) {
			count = 0;
			decreaseView.setVisibility(View.GONE);
			countView.setText("");
		} else {
			countView.setText(String.valueOf("" + count));
		}
		item.setProductNumber(count);
		saveCartItem(item);
		// sync the cart list
		updateCartList(item);
		// update prices and counters
		updateTotals();
		// update category badges
		refreshCategoryCounts();
	}

	/**
	 * Writes a product-row quantity into the app-wide cart. The first item with the same
	 * enterprise, store and product id is removed at quantity 0 or updated; otherwise this very
	 * object is appended. Specs are not compared.
	 */
	private void saveCartItem(ProductDetail item) {
		for (int i = 0; i < TApplication.instance.items.size(); i++) {
			if (item.getEnterpriseId().equals(
					TApplication.instance.items.get(i).getEnterpriseId())
					&& item.getStoreId()
							.equals(TApplication.instance.items.get(i).getStoreId())
					&& TApplication.instance.items.get(i).getProductId().equals(
							item.getProductId())) {
				if (item.getProductNumber() == 0) {
					TApplication.instance.items.remove(i);
				} else {
					TApplication.instance.items.get(i).setProductNumber(item.getProductNumber());
				}
				return;
			}
		}
		TApplication.instance.items.add(item);
	}

}
