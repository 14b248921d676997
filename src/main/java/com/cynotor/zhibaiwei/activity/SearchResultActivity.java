/*
 * Shows one store's product search results, lets the user change quantities in place, and keeps a
 * bottom cart bar and a full-screen cart dialog in step with the shared cart list. Changes made on
 * the result list go through increaseQuantity and decreaseQuantity to saveCartItem. Changes made
 * in the dialog go through increaseQuantityAt and decreaseQuantityAt to syncCartItem. Both paths
 * end in refreshCartItems, which rebuilds selectedItems from the shared list and recomputes the
 * bar through updateTotals. The dialog's check state lives in checkedFlags, kept index-aligned
 * with selectedItems, and updateCheckedTotal sums only the checked rows.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.adapter.CartAdapter;
import com.cynotor.zhibaiwei.adapter.CartClickCallback;
import com.cynotor.zhibaiwei.adapter.CheckableListAdapter;
import com.cynotor.zhibaiwei.adapter.OnCheckBoxClickListener;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ItemTag;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.ContactInfo;
import com.cynotor.zhibaiwei.model.NameValue;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.view.XListView;
import com.zxing.activity.CaptureActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Search results for one store, with a bottom cart bar and a full-screen cart dialog. The cart
 * itself is TApplication.instance.items, shared with other screens; each ProductDetail keeps its
 * cart quantity in getProductNumber/setProductNumber and its stock limit in getProductInstock().
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, OnCheckBoxClickListener, CartClickCallback {

	private EditText searchInput;
	RelativeLayout	clearSearchLayout;
	private RelativeLayout	backLayout;
	private XListView		productListView;
	LinearLayout			noResultLayout;
	private ImageView		scanButton;
	private View			bottomBar;
	private TextView		countText;
	private TextView		totalText;
	private TextView		discountText;
	private RelativeLayout	discountLayout;
	private Button			checkoutButton;
	private RelativeLayout	summaryLayout;

	private CheckableListAdapter	cartDialogAdapter;
	private TextView				selectedCountText;
	private TextView				selectedPriceText;
	/**
	 * One flag per selectedItems entry, indexed the same way. Every index shift in selectedItems
	 * must be mirrored here, or checks land on the wrong rows.
	 */
	private boolean[]				checkedFlags;
	private ListView				cartDialogList;
	AlertDialog						cartDialog;
	ArrayList						recommendList;
	private SearchResultReceiver	cartReceiver;

	CartAdapter		productAdapter;
	/**
	 * Rows shown by productAdapter. onClickBack looks rows up here by ItemTag position.
	 */
	ArrayList		cartItems;
	ArrayList		checkedItems;
	int				pageNumber			= 1;
	private final int		pageSize			= 20;
	private String	shopName;
	/**
	 * Cleared by the first onStart, so only later starts redraw the product list.
	 */
	private boolean	firstResume			= true;
	boolean			autoRefresh			= true;
	ContactInfo		firstPageTitle;
	private TextWatcher	searchWatcher		= new SearchTextWatcher(this);

	/**
	 * This store's entries from the shared cart, as the same object references. It is built only
	 * by refreshCartItems, which onStart skips when skipTag is 1.
	 */
	private ArrayList<ProductDetail>	selectedItems;
	/**
	 * The "skip_tag" extra. A value of 1 hides the scan button and bottom bar, loads through
	 * loadFirstPageData and stops onStart from touching the cart.
	 */
	int					skipTag;
	/**
	 * Taken from the "code" extra or from a scanner result, right before loadSearchData runs.
	 */
	String				scanCode			= null;
	String				searchHint;
	String				enterpriseId;
	String				searchKey;
	String				storeId;

	/**
	 * Adds one to the item's quantity and stores it in the shared cart. It is refused with a toast
	 * once the quantity has reached getProductInstock().
	 */
	private void increaseQuantity(View v, ProductDetail detail) {
		// The row view's tag carries that row's count text and minus icon, so the row updates
		// without a list refresh.
		ItemTag tag = (ItemTag) v.getTag();
		TextView textView = tag.getCountView();
		ImageView imageView = tag.getDecreaseView();
		int quantity = (int)detail.getProductNumber();
		// Example: with stock 3, a quantity of 3 is refused, while a quantity of 2 becomes 3.
		if (detail.getProductInstock() <= quantity) {
			ToastUtil.showToast(this, "库存不足！");
		} else {
			quantity += 1;
			// The quantity is now at least 1, so the minus icon has something to take away.
			imageView.setVisibility(View.VISIBLE);
			textView.setText(quantity + "");
			detail.setProductNumber(quantity);
			saveCartItem(detail);
			refreshCartItems();
		}
	}

	/**
	 * Looks up views inside the dialog window, so it must run after showCartDialog has set the
	 * cart_dialog layout.
	 */
	private void setupCartDialog(Window window) {
		TextView closeText = (TextView) window.findViewById(R.id.btn_dismiss_cart);
		selectedCountText = (TextView) window.findViewById(R.id.tv_count);
		selectedPriceText = (TextView) window.findViewById(R.id.tv_price);
		cartDialogList = (ListView) window.findViewById(R.id.cartList);
		TextView shopNameText = (TextView) window.findViewById(R.id.tv_promotionShopname);
		shopNameText.setText(shopName);
		Button payButton = (Button) window.findViewById(R.id.bton_pay);
		closeText.setOnClickListener(new SearchResultDismissListener(this));
		payButton.setOnClickListener(new SearchResultPayClickListener(this));
		// Runs last because it fills cartDialogList, which is looked up just above.
		setupCartDialogList();
	}

	/**
	 * Matches the shared cart entry by enterprise, store and product id, ignoring specs. A
	 * quantity of 0 removes the match, and any other quantity is copied onto it.
	 */
	private void saveCartItem(ProductDetail detail) {
		for (int i = 0; i < TApplication.instance.items.size(); i++) {
			if (detail.getEnterpriseId().equals(TApplication.instance.items.get(i).getEnterpriseId())) {
				if (detail.getStoreId().equals(TApplication.instance.items.get(i).getStoreId())) {
					if (TApplication.instance.items.get(i).getProductId().equals(detail.getProductId())) {
						if (detail.getProductNumber() == 0) {
							TApplication.instance.items.remove(i);
						} else {
							TApplication.instance.items.get(i).setProductNumber(detail.getProductNumber());
						}
						// Returning right after the first match means remove(i) never disturbs the
						// rest of the loop.
						return;
					}
				}
			}
		}
		// The passed object itself is added, even when its quantity is 0.
		TApplication.instance.items.add(detail); // 没有找到，只能新增
	}

	private void decreaseQuantity(View v, ProductDetail detail) {
		int quantity = (int)detail.getProductNumber() - 1;
		ItemTag tag = (ItemTag) v.getTag();
		TextView textView = tag.getCountView();
		ImageView imageView = tag.getDecreaseView();

		// The quantity is floored at 0. Example: 1 becomes 0, the minus icon hides, the count
		// blanks, and saveCartItem then drops the entry.
		if (quantity <= 0) {
			quantity = 0;
			imageView.setVisibility(View.GONE);
			textView.setText("");
		} else {
			textView.setText(quantity + "");
		}
		detail.setProductNumber(quantity);
		saveCartItem(detail);
		refreshCartItems();
	}

	/**
	 * Like saveCartItem, but it never appends. For items where isExtraAttribute() is true, the first
	 * spec's name and value must also match, so an entry with no specs never matches.
	 */
	private void syncCartItem(ProductDetail detail) {
		for (int i = 0; i < TApplication.instance.items.size(); i++) {
			if (detail.getEnterpriseId().equals(TApplication.instance.items.get(i).getEnterpriseId())) {
				if (detail.getStoreId().equals(TApplication.instance.items.get(i).getStoreId())) {
					if (TApplication.instance.items.get(i).getProductId().equals(detail.getProductId())) {
						if (!detail.isExtraAttribute()) {
							if (detail.getProductNumber() == 0) {
								TApplication.instance.items.remove(i);
							} else {
								TApplication.instance.items.get(i).setProductNumber(detail.getProductNumber());
							}
							return;
						} else {
							// Only the first spec of each item is compared.
							NameValue[] s1 = TApplication.instance.items.get(i).getSpecs();
							NameValue[] s2 = detail.getSpecs();
							if (s1.length > 0) {
								if (s1[0].getAttributeId().equals(s2[0].getAttributeId())) {
									if (s1[0].getValueId().equals(s2[0].getValueId())) {
										if (detail.getProductNumber() == 0) {
											TApplication.instance.items.remove(i);
										} else {
											TApplication.instance.items.get(i).setProductNumber(detail.getProductNumber());
										}
										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Used only when skipTag is 1.
	 */
	final void loadFirstPageData() {
		new SearchResultRequestThread(this).start();
	}

	/**
	 * Runs after initViews in onCreate, because every view here must already be found. Reaching
	 * the last row of the list asks SearchResultLoadMoreListener for more.
	 */
	private void bindListeners() {
		checkoutButton.setOnClickListener(this);
		discountLayout.setOnClickListener(this);
		bottomBar.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		clearSearchLayout.setOnClickListener(this);
		searchInput.addTextChangedListener(searchWatcher);
		productListView.setOnItemClickListener(new SearchResultItemClickListener(this));
		productListView.setOnScrollLastItemListener(new SearchResultLoadMoreListener(this));
		scanButton.setOnClickListener(this);
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.search_edittext);
		// On the call from onCreate, searchKey has not been read from the intent yet. onCreate
		// sets the text and the clear button afterwards.
		searchInput.setText(searchKey);
		clearSearchLayout = (RelativeLayout) findViewById(R.id.del_search_text_layout);
		backLayout = (RelativeLayout) findViewById(R.id.title_left_button_layout);
		productListView = (XListView) findViewById(R.id.products_listview);
		if (TextUtils.isEmpty(searchKey)) {
			clearSearchLayout.setVisibility(View.GONE);
		} else {
			clearSearchLayout.setVisibility(View.VISIBLE);
		}
		noResultLayout = (LinearLayout) findViewById(R.id.search_result_no);
		scanButton = (ImageView) findViewById(R.id.scan_button);
		noResultLayout.setVisibility(View.GONE);
		bottomBar = findViewById(R.id.bottom_layout);
		countText = (TextView) bottomBar.findViewById(R.id.total_item_count_text);
		totalText = (TextView) bottomBar.findViewById(R.id.total_price_text);
		discountText = (TextView) bottomBar.findViewById(R.id.total_discount_text);
		discountLayout = (RelativeLayout) bottomBar.findViewById(R.id.cart_layout);
		checkoutButton = (Button) bottomBar.findViewById(R.id.check_out_button);
		// The discount figure is drawn with a strike-through line.
		discountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		summaryLayout = (RelativeLayout) bottomBar.findViewById(R.id.cart_summary_layout);

	}

	/**
	 * Does nothing when this store has no cart items. The dialog is shown first, then its window
	 * is widened to full screen and given the cart layout.
	 */
	private void showCartDialog() {
		if (selectedItems.size() > 0) {
			cartDialog = new AlertDialog.Builder(this).create();
			cartDialog.show();
			Window window = cartDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
			window.setContentView(R.layout.cart_dialog);
			setupCartDialog(window);
		}
	}

	private void setupCartDialogList() {
		// Each opening of the dialog starts with every row unchecked.
		checkedFlags = new boolean[selectedItems.size()];
		for (int i = 0; i < checkedFlags.length; i++) {
			checkedFlags[i] = false;
		}
		cartDialogAdapter = new CheckableListAdapter(this, selectedItems, this, checkedFlags);
		cartDialogList.setAdapter(cartDialogAdapter);
		updateListHeight();
	}

	/**
	 * More than 4 rows caps the list at 224dp so it scrolls. Example: 5 rows give 224dp, while 3
	 * rows wrap their content.
	 */
	private void updateListHeight() {
		ViewGroup.LayoutParams params = cartDialogList.getLayoutParams();
		if (selectedItems.size() > 4) {
			params.height = ToastUtil.dpToPx(this, 224f);
		} else {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		cartDialogList.setLayoutParams(params);
	}

	private void refreshCartItems() {
		selectedItems = new ArrayList();
		// Walking the list backwards puts this store's items in reverse order of the shared list.
		// Since the entries are shared references, setProductNumber on them changes the shared
		// cart too.
		for (int i = TApplication.instance.items.size() - 1; i >= 0; i--) {
			ProductDetail detail = TApplication.instance.items.get(i);
			if (detail.getEnterpriseId().equals(enterpriseId)) {
				if (detail.getStoreId().equals(storeId)) {
					selectedItems.add(detail);
				}
			}
		}
		updateTotals();
	}

	/**
	 * For each item, getCurrentPrice() is the unit price and getOriginalPrice() minus
	 * getCurrentPrice() is the saving per unit. Example: quantity 2, original price "12.50", current
	 * price "10.00" gives a count of 2, a total
	 * of ¥ 20.00 and a discount of ¥ 5.00. A non-numeric string throws NumberFormatException.
	 */
	private void updateTotals() {
		if (selectedItems.size() == 0) {
			discountText.setText("¥ 0");
			totalText.setText("¥ 0");
			countText.setText("0");
			countText.setVisibility(View.GONE);
		} else {
			int itemCount = 0;
			double totalDiscount = 0;
			double totalPrice = 0;
			for (int i = 0; i < selectedItems.size(); i++) {
				ProductDetail product = selectedItems.get(i);
				int quantity = (int)product.getProductNumber();
				itemCount += quantity;			
				// The saving per unit is found with BigDecimal from the price strings and only
				// then turned into a double.
				totalDiscount += quantity * new BigDecimal(product.getOriginalPrice()).subtract(new BigDecimal(product.getCurrentPrice())).doubleValue();
				totalPrice += quantity * Double.parseDouble(product.getCurrentPrice());
			}
			// Items that are present but all at quantity 0 land here.
			if(itemCount == 0){
				discountText.setText("¥ 0");
				totalText.setText("¥ 0");
				countText.setVisibility(View.GONE);
			}else{
				summaryLayout.setVisibility(View.VISIBLE);
				countText.setVisibility(View.VISIBLE);
				// When the current price is above the original price, the saving is negative and ¥
				// 0 is shown instead.
				if(totalDiscount > 0){
					discountText.setText("¥ " + new BigDecimal(totalDiscount).setScale(2, BigDecimal.ROUND_HALF_UP));
				}else{
					discountText.setText("¥ 0");
				}
				totalText.setText("¥ " + new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
				countText.setText(String.valueOf(itemCount));
			}
		}
	}

	/**
	 * Reuses one checkedItems list across calls. Example: checked rows with quantity 1 at "3.50"
	 * and quantity 2 at "1.25" give a count of 3 and ¥ 6.00.
	 */
	private void updateCheckedTotal() {
		if (checkedItems == null) {
			checkedItems = new ArrayList();
		} else {
			checkedItems.clear();
		}
		int count = 0;
		double price = 0;
		for (int i = 0; i < selectedItems.size(); i++) {
			if (checkedFlags[i] == true) {
				checkedItems.add(selectedItems.get(i));
				count += (int) selectedItems.get(i).getProductNumber();
				price += selectedItems.get(i).getProductNumber() * Double.valueOf(selectedItems.get(i).getCurrentPrice());
			}
		}
		if (count > 0) {
			selectedCountText.setVisibility(View.VISIBLE);
			selectedCountText.setText(String.valueOf(count));
		} else {
			selectedCountText.setVisibility(View.GONE);
		}
		selectedPriceText.setText("¥ " + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * Runs from onCreate and again after a scan result.
	 */
	protected void loadSearchData() {
		new SearchResultSearchThread(this).start();
	}

	protected void decreaseQuantityAt(View v) {
		// Dialog buttons carry their row index as an Integer tag.
		int index = (Integer) v.getTag();
		int quantity = (int)selectedItems.get(index).getProductNumber() - 1;
		if (quantity > 0) {
			selectedItems.get(index).setProductNumber(quantity);
			syncCartItem(selectedItems.get(index));
		} else {
			selectedItems.get(index).setProductNumber(0);// 等同于删除
			syncCartItem(selectedItems.get(index));
			// This runs before the row is removed, so the height still reflects the old row count.
			updateListHeight();
			selectedItems.remove(index);
			// Shifts the later flags down one slot to stay aligned with selectedItems. The last
			// slot keeps a stale value past the new size.
			System.arraycopy(checkedFlags, index + 1, checkedFlags, index, checkedFlags.length - index - 1);
			if (selectedItems.size() == 0) {
				cartDialog.dismiss(); // 不需要继续显示对话框
			}
		}
		cartDialogAdapter.setItems(selectedItems);
		if (productAdapter != null)
			productAdapter.notifyDataSetChanged();
		updateCheckedTotal();
		// refreshCartItems then swaps selectedItems for a fresh list built from the shared cart
		// and updates the bottom bar.
		refreshCartItems();
	}

	/**
	 * The adapter is created once; later calls only hand it the current cartItems.
	 */
	public void showProductList() {
		if (productAdapter == null) {
			productAdapter = new CartAdapter(this, cartItems, this);
			productListView.setAdapter(productAdapter);
		} else {
			productAdapter.setItems(cartItems);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any RESULT_OK result with a "result" extra starts a
		// search by that code.
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			scanCode = extras.getString("result");
			loadSearchData();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.bottom_layout:
				showCartDialog();
				break;
			case R.id.title_left_button_layout:
				finish();
				break;
			case R.id.check_out_button:
				// Nothing in this store's cart means there is nothing to pay for.
				if (selectedItems == null || selectedItems.size() == 0) {
					return;
				}
				// Without a userId, the user is sent to log in instead of to payment.
				if (TApplication.instance.userId == null) {
					intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(SearchResultActivity.this, PayIndentActivity.class);
					intent.putExtra("enterpriseId", enterpriseId);
					intent.putExtra("storeId", storeId);
					// The ArrayList goes through the Serializable overload of putExtra.
					intent.putExtra("list", selectedItems);
					startActivity(intent);
				}
				break;
			case R.id.scan_button:
				Intent intent1 = new Intent(SearchResultActivity.this, CaptureActivity.class);
				startActivityForResult(intent1, 0);
				break;
			case R.id.cart_layout:
				showCartDialog();
				break;
			case R.id.del_search_text_layout:
				searchInput.setText("");
				break;
			default:
				break;
		}
	}

	/**
	 * ItemTag.getPosition() indexes cartItems. Items where isExtraAttribute() is true open the
	 * detail page instead of changing quantity in place; getProductId() is sent as the productId
	 * extra.
	 */
	@Override
	public void onClickBack(View v) {
		ItemTag tag = (ItemTag) v.getTag();
		int index = tag.getPosition();
		ProductDetail detail = (ProductDetail) cartItems.get(index);
		DebugLog.log("uploadingfile", detail.getProductName());
		if (detail.isExtraAttribute()) {
			Intent intent = new Intent(SearchResultActivity.this, ProductDetailsActivity.class);
			intent.putExtra("enterpriseId", detail.getEnterpriseId());
			intent.putExtra("storeId", detail.getStoreId());
			intent.putExtra("productId", detail.getProductId());
			startActivity(intent);
		} else {
			// Only the plus and minus ids change the quantity; other ids are ignored.
			switch (v.getId()) {
				case R.id.plusImageView:
					increaseQuantity(v, detail);
					break;
				case R.id.minusImageView:
					decreaseQuantity(v, detail);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCheckBoxClick(View v) {
		switch (v.getId()) {
			case R.id.minusButton:
				decreaseQuantityAt(v);
				break;
			case R.id.plusButton:
				increaseQuantityAt(v);
				break;
			case R.id.checkBox:
				// The checkbox tag is the row index. Either branch flips the flag, pushes the
				// array to the adapter and recounts.
				int i = (Integer) v.getTag();
				if (checkedFlags[i] == true) {
					checkedFlags[i] = false;
					cartDialogAdapter.setCheckedStates(checkedFlags);
					updateCheckedTotal();
				} else {
					checkedFlags[i] = true;
					cartDialogAdapter.setCheckedStates(checkedFlags);
					updateCheckedTotal();
				}
				break;
		}
	}

	/**
	 * Same stock rule as increaseQuantity: refused once the quantity has reached
	 * getProductInstock().
	 */
	private void increaseQuantityAt(View v) {
		int index = (Integer) v.getTag();
		if (selectedItems.get(index).getProductInstock() <= (int)selectedItems.get(index).getProductNumber()) {
			ToastUtil.showToast(this, "库存不足！");
		} else {
			int quantity = (int)selectedItems.get(index).getProductNumber() + 1;
			// This writes on the shared cart object. syncCartItem below then finds the entry by id
			// and spec and confirms the quantity.
			selectedItems.get(index).setProductNumber(quantity);
			// 同步更改主面板
			cartDialogAdapter.setItems(selectedItems);
			if (productAdapter != null)
				productAdapter.notifyDataSetChanged();
			syncCartItem(selectedItems.get(index));
			updateCheckedTotal();
			refreshCartItems();
		}
	}

	/**
	 * The whole setup is wrapped in one catch. A failure partway through only prints a stack trace
	 * and leaves later steps undone.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.search_result_activity);
			Intent intent = getIntent();
			IntentFilter filters = new IntentFilter();
			filters.addAction("action_title_recommend_product");
			filters.addAction("StoreSearchGood");
			cartReceiver = new SearchResultReceiver(this);
			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
			registerReceiver(cartReceiver, filters, Context.RECEIVER_NOT_EXPORTED);
			skipTag = intent.getIntExtra("skip_tag", 0);
			DebugLog.log("sstag",skipTag);
			initViews();
			if (skipTag == 1) {
				scanButton.setVisibility(View.GONE);
				firstPageTitle = (ContactInfo) intent.getSerializableExtra("FirstPageTitleEntity");
				loadFirstPageData();
				bottomBar.setVisibility(View.GONE);
			} else {
				// Store mode, where enterpriseId and storeId decide which shared cart entries
				// refreshCartItems keeps.
				bottomBar.setVisibility(View.VISIBLE);
				enterpriseId = intent.getStringExtra("enterpriseId");
				storeId = intent.getStringExtra("storeId");
				searchKey = intent.getStringExtra("key");
				if (searchKey != null) {
					clearSearchLayout.setVisibility(View.VISIBLE);
				}
				shopName = intent.getStringExtra("shopName");
				if (!TextUtils.isEmpty(searchKey)) {
					searchInput.setText(searchKey);
				}
				scanButton.setVisibility(View.VISIBLE);
				scanCode = intent.getStringExtra("code");
				loadSearchData();
			}
			bindListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(cartReceiver);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// In both branches, selectedItems is rebuilt and the bar recomputed. Later starts also
		// redraw the product list, so quantities changed on other screens show up here.
		if (skipTag != 1) {
			refreshCartItems();
			if (firstResume) {
				firstResume = false;
				refreshCartItems();
			} else {
				refreshCartItems();
				if (productAdapter != null)
					productAdapter.notifyDataSetChanged();
			}
		}
		super.onStart();
	}
}
