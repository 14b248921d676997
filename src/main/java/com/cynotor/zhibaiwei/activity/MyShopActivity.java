/*
 * Shows one store's page and a cart summary for that store. onCreate binds views, reads
 * enterpriseId and storeId from the launching intent, registers a broadcast receiver and starts a
 * background load through MyShopLoadThread. bindShopInfo then fills the header, star rating,
 * banner, description texts and up to nine product tiles from shopInfo. The cart bar and cart
 * dialog work on cartItems, which holds the entries of the global TApplication.instance.items list
 * whose enterprise and store ids match this page. Each quantity change is written back to that
 * global list through updateCartItem, and refreshCart then rebuilds cartItems from it.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crash.report.agent.CrashReporter;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.adapter.CheckableListAdapter;
import com.cynotor.zhibaiwei.adapter.OnCheckBoxClickListener;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ImageLoader;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.AdverEntity;
import com.cynotor.zhibaiwei.model.NameValue;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.Record;
import com.cynotor.zhibaiwei.view.BannerView;
import com.my.ui.refresh.PullToRefreshScrollView;
import com.zxing.activity.CaptureActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyShopActivity extends BaseActivity implements View.OnClickListener, OnCheckBoxClickListener {

	PullToRefreshScrollView refreshScrollView;
	private LinearLayout evaluateLayout;
	private TextView searchView;
	private RelativeLayout titleLayout;
	private ImageView logoImage;
	private ImageView storeImageView;
	private TextView storeNameView;
	private LinearLayout levelContainer;
	private LinearLayout bannerContainer;
	private TextView evaluateCountView;
	private TextView descriptionView;
	private RelativeLayout phoneLayout;
	private TextView addressView;
	private TextView deliveryView;
	private TextView contactView;
	private TextView moreButton;
	/**
	 * The tile arrays are indexed 0 to 8 to match the ids product_1 to product_9, and bindViews
	 * fills every slot.
	 */
	private View[] productViews = new View[9];
	private TextView[] productNameViews = new TextView[9];
	private TextView[] productPriceViews = new TextView[9];
	private TextView[] productOriginalPriceViews = new TextView[9];
	private ImageView[] productImageViews = new ImageView[9];
	private TextView classifyButton;
	private TextView scanButton;
	private View cartBar;
	private TextView cartCountView;
	private TextView cartTotalView;
	private TextView cartSavingView;
	private RelativeLayout cartDetailLayout;
	private Button checkoutButton;
	private RelativeLayout cartSummaryLayout;

	private MyShopReceiver receiver;
	ImageView favoriteButton;
	private boolean favorited;
	String enterpriseId;
	String storeId;
	Record shopInfo;
	private ProductDetail[] products;
	private ImageLoader imageLoader;
	/**
	 * Creation time in milliseconds, set in onCreate, against which onBackPressed and the title
	 * click measure elapsed time.
	 */
	long launchTime = 0;
	Handler handler = new MyShopHandler(this);
	/**
	 * Count of non-empty phone strings, set by the phone-layout click right before showPhoneDialog
	 * sizes its array from it.
	 */
	private int phoneCount;
	/**
	 * This store's subset of the global cart, holding the same ProductDetail objects. A quantity
	 * set through it therefore also changes the global entry.
	 */
	private ArrayList cartItems;
	private TextView selectedTotalView;
	private CheckableListAdapter cartAdapter;
	ArrayList selectedItems;
	/**
	 * Checkbox state per cart-dialog row, kept parallel to cartItems by position.
	 */
	private boolean[] selectedFlags;
	private TextView selectedCountView;
	AlertDialog cartDialog;
	long backPressTime;
	private ListView cartListView;

	/**
	 * Returns quietly for a tile with no product behind it. With 3 products, tapping product_5
	 * gives index 4, and 3 < 5 fails the guard.
	 */
	private void openProductDetails(int index) {
		if (products == null || products.length < index + 1) {
			return;
		}
		Intent intent = new Intent(this, ProductDetailsActivity.class);
		ProductDetail productDetail = products[index];
		intent.putExtra("enterpriseId", enterpriseId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("productId", productDetail.getProductId());
		startActivity(intent);
	}

	/**
	 * Must run after the cart layout is set on the window, because it looks views up there.
	 * setupCartList comes last because it needs cartListView. The selected-count and total fields
	 * are reassigned each time the dialog opens.
	 */
	private void bindCartDialog(Window window) {
		TextView closeView = (TextView) window.findViewById(R.id.dialog_close);
		selectedCountView = (TextView) window.findViewById(R.id.cart_dialog_selected_count);
		selectedTotalView = (TextView) window.findViewById(R.id.cart_dialog_selected_total);
		cartListView = (ListView) window.findViewById(R.id.cart_dialog_list);
		TextView storeNameTextView = (TextView) window.findViewById(R.id.text_shop);
		storeNameTextView.setText(shopInfo.getStoreName());
		Button payButton = (Button) window.findViewById(R.id.cart_dialog_pay_button);

		closeView.setOnClickListener(new MyShopDismissClickListener(this));
		payButton.setOnClickListener(new MyShopPayClickListener(this));
		setupCartList();
	}

	// Writes the changed quantity back to the matching entry of the global cart,
	// removing that entry when the quantity dropped to zero.
	private void updateCartItem(ProductDetail productDetail) {
		for (int i = 0; i < TApplication.instance.items.size(); i++) {
			if (productDetail.getEnterpriseId().equals(
					TApplication.instance.items.get(i).getEnterpriseId())
					&& productDetail.getStoreId().equals(
							TApplication.instance.items.get(i)
									.getStoreId())
					&& TApplication.instance.items.get(i)
							.getProductId().equals(productDetail.getProductId())) {
				// A product with an extra attribute and specs matches only if the stored entry's
				// first spec has the same attributeId and valueId. The same product in two specs
				// is kept as two separate entries.
				if (productDetail.isExtraAttribute()
						&& productDetail.getSpecs().length != 0) {
					NameValue[] sourceNameValues = TApplication.instance.items
							.get(i).getSpecs();
					NameValue[] destNameValues = productDetail.getSpecs();
					// If the first spec differs, the loop goes on to look for another entry of the
					// same product.
					if (sourceNameValues.length > 0
							&& (sourceNameValues[0].getAttributeId().equals(destNameValues[0]
									.getAttributeId()))
							&& sourceNameValues[0].getValueId().equals(
									destNameValues[0].getValueId())) {
						if (productDetail.getProductNumber() == 0) {
							// Removing during the loop is fine here because the method returns
							// right after.
							TApplication.instance.items.remove(i);
						} else {
							TApplication.instance.items.get(i)
									.setProductNumber(productDetail.getProductNumber());
						}
						return;
					}
				} else {
					if (productDetail.getProductNumber() == 0) {
						TApplication.instance.items.remove(i);
					} else {
						TApplication.instance.items.get(i)
								.setProductNumber(productDetail.getProductNumber());
					}
					return;
				}
			}
		}
	}

	/**
	 * Type 1 and type 2 fall back to their own drawables, and any other type falls back to
	 * default_image. The same fallback is used for an empty path and for a path with no file
	 * extension.
	 */
	private void setImageUrl(String imageUrl, ImageView imageView, int type) {
		if (TextUtils.isEmpty(imageUrl)) {
			switch (type) {
			case 1:
				imageView.setImageResource(R.drawable.city_normal);
				break;
			case 2:
				imageView.setImageResource(R.drawable.personal_header);
				break;
			default:
				imageView.setImageResource(R.drawable.default_image);
				break;
			}
		} else {
			// Backslashes become slashes, then double slashes collapse in the relative path only.
			// For example, img\\a.png becomes img/a.png, which is appended to the fixed server
			// prefix.
			String url = "http://www.shop-server.example:8090/"
					+ imageUrl.replace("\\", "/").trim().replace("//", "/");
			// Only the last path segment is checked for a dot. /img/a.png loads, while
			// /img/folder, or a path ending in a slash, gets the fallback drawable.
			if (url.substring(url.lastIndexOf("/")).contains(".")) {
				imageLoader.display(imageView, url, type);
			} else {
				switch (type) {
				case 1:
					imageView.setImageResource(R.drawable.city_normal);
					break;
				case 2:
					imageView.setImageResource(R.drawable.personal_header);
					break;
				default:
					imageView.setImageResource(R.drawable.default_image);
					break;
				}
			}
		}
	}

	/**
	 * Walks the global cart backwards, so cartItems holds this store's entries in reverse global
	 * order. It runs from onStart and after every quantity change, and replaces the list object
	 * each time.
	 */
	private void refreshCart() {
		cartItems = new ArrayList();
		for (int i = TApplication.instance.items.size() - 1; i >= 0; i--) {
			ProductDetail cartItem = TApplication.instance.items.get(i);
			if (cartItem.getEnterpriseId().equals(enterpriseId) && cartItem.getStoreId().equals(storeId)) {
				cartItems.add(cartItem);
			}
		}
		updateTotals();
	}

	/**
	 * The view tag carries the row position. The quantity grows by one only while it is below
	 * stock. With 3 in the cart and stock 3, a toast is shown and nothing changes; with stock 5 it
	 * becomes 4. The new quantity is then pushed to the adapter and the global cart, and selection
	 * and bar totals are recomputed.
	 */
	private void increaseQuantity(View v) {
		int position = (Integer) v.getTag();
		int number = (int) ((ProductDetail) cartItems.get(position)).getProductNumber();
		int maxNumber = (int) ((ProductDetail) cartItems.get(position)).getProductInstock();
		if (maxNumber <= number) {
			ToastUtil.showToast(this, "库存不足！");
			return;
		}
		number++;
		((ProductDetail) cartItems.get(position)).setProductNumber((double) number);
		cartAdapter.setItems(cartItems);
		updateCartItem((ProductDetail) cartItems.get(position));
		updateSelection();
		refreshCart();
	}

	/**
	 * Sums quantity, cost and saving over cartItems. Saving per item is (original minus current)
	 * times quantity, using BigDecimal built from the price strings. For original 12.50, current
	 * 10.00 and quantity 2, saving is 5.00 and cost is 20.00.
	 */
	private void updateTotals() {
		double totalSaving = 0;
		double totalCost = 0;
		int totalQuantity = 0;
		int itemQuantity;
		double itemSaving;
		double itemCost;

		if (cartItems.size() != 0) {
			for (int i = 0; i < cartItems.size(); i++) {
				ProductDetail productDetail = (ProductDetail) cartItems.get(i);
				itemQuantity = (int) productDetail.getProductNumber();
				totalQuantity += itemQuantity;
				itemSaving = new BigDecimal(productDetail.getOriginalPrice()).
						subtract(new BigDecimal(productDetail.getCurrentPrice())).doubleValue() * itemQuantity;
				totalSaving += itemSaving;
				itemCost = Double.parseDouble(productDetail.getCurrentPrice()) * itemQuantity;
				totalCost += itemCost;
			}
			// Entries can all have quantity zero, so the bar shows zeros and hides the count
			// badge.
			if (totalQuantity == 0) {
				cartSavingView.setText("¥ " + 0);
				cartTotalView.setText("¥ " + 0);
				cartCountView.setVisibility(View.GONE);
			} else {
				cartSummaryLayout.setVisibility(View.VISIBLE);
				cartCountView.setVisibility(View.VISIBLE);
				// A negative total saving, when current prices exceed original ones, is shown as
				// zero.
				if (totalSaving > 0) {
					cartSavingView.setText("¥ "
							+ new BigDecimal(totalSaving).setScale(2, BigDecimal.ROUND_HALF_UP));
				} else {
					cartSavingView.setText("¥ " + 0);
				}
				// Rounds half-up to two decimals, so 20.005 shows as 20.01.
				cartTotalView.setText("¥ "
						+ new BigDecimal(totalCost).setScale(2, BigDecimal.ROUND_HALF_UP));
				cartCountView.setText(String.valueOf(totalQuantity));
			}
		} else {
			cartSavingView.setText("¥ " + 0);
			cartTotalView.setText("¥ " + 0);
			cartCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run before bindClickListeners and before any totals update, since both use these
	 * fields.
	 */
	private void bindViews() {
		try {
			refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scroll_view);
			evaluateLayout = (LinearLayout) findViewById(R.id.shop_evaluate);
			searchView = (TextView) findViewById(R.id.shop_search);
			titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
			logoImage = (ImageView) findViewById(R.id.shop_logo);
			storeImageView = (ImageView) findViewById(R.id.shop_image);
			favoriteButton = (ImageView) findViewById(R.id.shop_favorite);
			storeNameView = (TextView) findViewById(R.id.text_shop);
			levelContainer = (LinearLayout) findViewById(R.id.shop_level);
			bannerContainer = (LinearLayout) findViewById(R.id.shop_banner);
			evaluateCountView = (TextView) findViewById(R.id.shop_evaluate_count);
			descriptionView = (TextView) findViewById(R.id.shop_description_content);
			phoneLayout = (RelativeLayout) findViewById(R.id.shop_description_layout);
			addressView = (TextView) findViewById(R.id.shop_description_address);
			contactView = (TextView) findViewById(R.id.shop_description_contact);
			deliveryView = (TextView) findViewById(R.id.shop_description_delivery);
			moreButton = (TextView) findViewById(R.id.shop_product_more);
			productViews[0] = findViewById(R.id.product_1);
			productViews[1] = findViewById(R.id.product_2);
			productViews[2] = findViewById(R.id.product_3);
			productViews[3] = findViewById(R.id.product_4);
			productViews[4] = findViewById(R.id.product_5);
			productViews[5] = findViewById(R.id.product_6);
			productViews[6] = findViewById(R.id.product_7);
			productViews[7] = findViewById(R.id.product_8);
			productViews[8] = findViewById(R.id.product_9);
			for (int i = 0; i < productViews.length; i++) {
				// Each tile includes the same child layout, so its parts are found by the same ids
				// inside each tile view.
				productNameViews[i] = (TextView) productViews[i].findViewById(R.id.text_shop);
				productPriceViews[i] = (TextView) productViews[i].findViewById(R.id.product_price);
				productOriginalPriceViews[i] = (TextView) productViews[i]
						.findViewById(R.id.shop_product_price);
				// Original prices are drawn struck through, as is the cart bar's saving text
				// further down.
				productOriginalPriceViews[i].getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				productImageViews[i] = (ImageView) productViews[i]
						.findViewById(R.id.product_image);
			}
			classifyButton = (TextView) findViewById(R.id.shop_classify);
			scanButton = (TextView) findViewById(R.id.shop_scan);
			cartBar = findViewById(R.id.cart_bar);
			cartCountView = (TextView) cartBar.findViewById(R.id.cart_count);
			cartTotalView = (TextView) cartBar.findViewById(R.id.cart_total);
			cartSavingView = (TextView) cartBar.findViewById(R.id.cart_saving);
			cartDetailLayout = (RelativeLayout) cartBar.findViewById(R.id.cart_detail);
			checkoutButton = (Button) cartBar.findViewById(R.id.cart_checkout_button);
			cartSavingView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			cartSummaryLayout = (RelativeLayout) cartBar.findViewById(R.id.cart_summary_layout);
		} catch (Exception e) {
			// Any binding failure is reported through CrashReporter.uploadFiles, and onCreate
			// continues with the fields bound so far.
			CrashReporter.uploadFiles(true);
		}
	}

	/**
	 * With no products it returns early and leaves products null. openProductDetails then ignores
	 * every tile tap.
	 */
	private void bindProducts() {
		if (shopInfo.getProducts() == null || shopInfo.getProducts().length <= 0) {
			return;
		}
		products = shopInfo.getProducts();
		for (int i = 0; i < products.length; i++) {
			ProductDetail productDetail = products[i];
			productPriceViews[i].setText("¥ " + productDetail.getCurrentPrice());
			// The original price is shown only when it is strictly higher than the current one.
			// For 15 against 12 it shows ¥ 15 struck through; for equal prices it is hidden.
			if (Double.valueOf(productDetail.getOriginalPrice()) > Double.valueOf(productDetail
					.getCurrentPrice())) {
				productOriginalPriceViews[i].setVisibility(View.VISIBLE);
				productOriginalPriceViews[i].setText("¥ " + productDetail.getOriginalPrice());
			} else {
				productOriginalPriceViews[i].setVisibility(View.GONE);
			}
			productNameViews[i].setText(productDetail.getProductName());
			setImageUrl(productDetail.getProductImageUrl(), productImageViews[i], 3);
		}
	}

	/**
	 * Clears the container first, so binding again after a refresh does not stack extra stars.
	 * Levels 1 to 5 fill that many of the five stars. Any other level adds five image views with
	 * no drawable set.
	 */
	private void buildLevelStars() {
		levelContainer.removeAllViews();
		ImageView ivStar1 = new ImageView(this);
		ImageView ivStar2 = new ImageView(this);
		ImageView ivStar3 = new ImageView(this);
		ImageView ivStar4 = new ImageView(this);
		ImageView ivStar5 = new ImageView(this);
		DebugLog.log("StoreLevel", shopInfo.getStoreLevel() + "");
		switch (shopInfo.getStoreLevel()) {
		case 1:
			ivStar1.setImageResource(R.drawable.star_full);
			ivStar2.setImageResource(R.drawable.star_empty);
			ivStar3.setImageResource(R.drawable.star_empty);
			ivStar4.setImageResource(R.drawable.star_empty);
			ivStar5.setImageResource(R.drawable.star_empty);
			break;
		case 2:
			ivStar1.setImageResource(R.drawable.star_full);
			ivStar2.setImageResource(R.drawable.star_full);
			ivStar3.setImageResource(R.drawable.star_empty);
			ivStar4.setImageResource(R.drawable.star_empty);
			ivStar5.setImageResource(R.drawable.star_empty);
			break;
		case 3:
			ivStar1.setImageResource(R.drawable.star_full);
			ivStar2.setImageResource(R.drawable.star_full);
			ivStar3.setImageResource(R.drawable.star_full);
			ivStar4.setImageResource(R.drawable.star_empty);
			ivStar5.setImageResource(R.drawable.star_empty);
			break;
		case 4:
			ivStar1.setImageResource(R.drawable.star_full);
			ivStar2.setImageResource(R.drawable.star_full);
			ivStar3.setImageResource(R.drawable.star_full);
			ivStar4.setImageResource(R.drawable.star_full);
			ivStar5.setImageResource(R.drawable.star_empty);
			break;
		case 5:
			ivStar1.setImageResource(R.drawable.star_full);
			ivStar2.setImageResource(R.drawable.star_full);
			ivStar3.setImageResource(R.drawable.star_full);
			ivStar4.setImageResource(R.drawable.star_full);
			ivStar5.setImageResource(R.drawable.star_full);
			break;

		default:
			break;
		}
		levelContainer.addView(ivStar1);
		levelContainer.addView(ivStar2);
		levelContainer.addView(ivStar3);
		levelContainer.addView(ivStar4);
		levelContainer.addView(ivStar5);
	}

	/**
	 * Starts the store load on a separate thread rather than on the UI thread.
	 */
	final void fetchStoreData() {
		new MyShopLoadThread(this).start();
	}

	/**
	 * The refresh listener goes to MyShopRefreshListener, and every other view here is dispatched
	 * by id in onClick.
	 */
	private void bindClickListeners() {
		refreshScrollView.setOnRefreshListener(new MyShopRefreshListener(this));
		titleLayout.setOnClickListener(this);
		for (int i = 0; i < productViews.length; i++) {
			productViews[i].setOnClickListener(this);
		}
		moreButton.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		classifyButton.setOnClickListener(this);
		searchView.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		evaluateLayout.setOnClickListener(this);
		checkoutButton.setOnClickListener(this);
		cartDetailLayout.setOnClickListener(this);
		cartBar.setOnClickListener(this);
	}

	/**
	 * Does nothing for an empty cart. show() runs before the window is changed so that the
	 * dialog's own layout is installed first and then replaced by the full-screen cart layout.
	 */
	private void showCartDialog() {
		if (cartItems.size() > 0) {
			cartDialog = new AlertDialog.Builder(this).create();
			cartDialog.show();
			Window win = cartDialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			win.setAttributes(lp);
			win.setContentView(R.layout.dialog_cart_details);
			bindCartDialog(win);
		}
	}

	/**
	 * Every opening of the dialog starts with no rows selected, with one flag per current cart
	 * row.
	 */
	private void setupCartList() {
		selectedFlags = new boolean[cartItems.size()];
		for (int i = 0; i < selectedFlags.length; i++) {
			selectedFlags[i] = false;
		}
		cartAdapter = new CheckableListAdapter(this, cartItems, this, selectedFlags);
		cartListView.setAdapter(cartAdapter);
		updateListHeight();
	}

	/**
	 * More than four rows cap the list at 224 dp, so it scrolls; for example, 5 rows give a fixed
	 * 224 dp. Four or fewer rows wrap their content.
	 */
	private void updateListHeight() {
		ViewGroup.LayoutParams layoutParams = cartListView.getLayoutParams();
		if (cartItems.size() > 4) {
			layoutParams.height = ToastUtil.dpToPx(this, 224.0F);
		} else {
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		cartListView.setLayoutParams(layoutParams);
	}

	/**
	 * Ignored until shopInfo has been loaded, because the store name is read from it.
	 */
	private void openClassification() {
		if (shopInfo == null) {
			return;
		}
		Intent intent = new Intent(this, ClassificationOfGoodsActivity.class);
		intent.putExtra("enterpriseId", enterpriseId);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeName", shopInfo.getStoreName());
		startActivity(intent);
	}

	/**
	 * The favourite button is made unclickable before the request thread starts, so repeated taps
	 * cannot start more threads.
	 */
	private void requestFavorite() {
		if (shopInfo == null) {
			return;
		}
		if (TApplication.instance.userId == null) {
			ToastUtil.showToast(this, "请先登录！");
		} else {
			favoriteButton.setClickable(false);
			new MyShopDataThread(this).start();
		}
	}

	/**
	 * Flips the favourite flag and swaps the icon to match the new state.
	 */
	final void toggleFavoriteIcon() {
		if (favorited) {
			favorited = false;
			favoriteButton.setImageResource(R.drawable.shop_detail_favorite_normal);
		} else {
			favorited = true;
			favoriteButton.setImageResource(R.drawable.shop_detail_favorite_pressed);
		}
	}

	private void showPhoneDialog() {
		if (shopInfo.getStorePhones() == null || shopInfo.getStorePhones().length == 0) {
			ToastUtil.showToast(this, "抱歉，商家没有提供电话！");
			return;
		}
		// Same pattern as the cart dialog: the dialog is shown first and then given the inflated
		// layout.
		AlertDialog callDialog = new AlertDialog.Builder(this).create();
		callDialog.show();
		Window win = callDialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		win.setAttributes(lp);
		View layout = View.inflate(this, R.layout.dialog_call_list, null);
		ListView listView = (ListView) layout.findViewById(R.id.shop_description_layout);
		TextView messageView = (TextView) layout.findViewById(R.id.dialog_delete_message);
		messageView.setOnClickListener(new MyShopDismissDialogListener(this, callDialog));
		// The array is sized from phoneCount, which only the phone-layout click sets to the number
		// of non-empty tags. Empty tags are skipped.
		String[] array = new String[phoneCount];
		int index = 0;
		for (int i = 0; i < shopInfo.getStorePhones().length; i++) {
			if (!TextUtils.isEmpty(shopInfo.getStorePhones()[i])) {
				array[index++] = "商家电话：" + shopInfo.getStorePhones()[i];
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.dialog_single_item,
				R.id.dialog_item, array));
		// The item listener receives the dialog, so it can act on the chosen entry and close it.
		listView.setOnItemClickListener(new MyShopCallPhoneListener(this, callDialog));
		win.setContentView(layout);
	}

	/**
	 * Rebuilds selectedItems and the dialog's count and total from the flags at each position. For
	 * two selected rows, with 2 at 3.5 and 1 at 10, the count is 3 and the total is ¥ 17.00.
	 */
	private void updateSelection() {
		selectedItems = new ArrayList();
		double totalCost = 0;
		int totalQuantity = 0;

		for (int j = 0; j < cartItems.size(); j++) {
			if (selectedFlags[j]) {
				selectedItems.add(cartItems.get(j));
				totalQuantity += (int) ((ProductDetail) cartItems.get(j)).getProductNumber();
				double itemCost = ((ProductDetail) cartItems.get(j)).getProductNumber()
						* Double.valueOf(((ProductDetail) cartItems.get(j)).getCurrentPrice());
				totalCost += itemCost;
			}
		}
		if (totalQuantity > 0) {
			selectedCountView.setVisibility(View.VISIBLE);
			selectedCountView.setText(String.valueOf(totalQuantity));
		} else {
			selectedCountView.setVisibility(View.GONE);
		}
		selectedTotalView.setText("¥ "
				+ new BigDecimal(totalCost).setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * Any exception while binding is printed and reported, leaving the rest of the page unbound.
	 */
	protected void bindShopInfo() {
		try {
			favorited = shopInfo.isCollection();
			setImageUrl(shopInfo.getBgImageUrl(), logoImage, 2);
			setImageUrl(shopInfo.getStoreImageUrl(), storeImageView, 3);
			if (favorited) {
				favoriteButton.setImageResource(R.drawable.shop_detail_favorite_pressed);
			} else {
				favoriteButton.setImageResource(R.drawable.shop_detail_favorite_normal);
			}
			// The literal text "null" is treated like an empty value and leaves the view's
			// existing text.
			if (!TextUtils.isEmpty(shopInfo.getStoreName()) && !"null".equals(shopInfo.getStoreName())) {
				storeNameView.setText(shopInfo.getStoreName());
			}
			buildLevelStars();
			ArrayList binderItems = shopInfo.getAdverts();
			// Each advert is stamped with this page's enterprise and store ids before it reaches
			// the banner.
			for (int i = 0; binderItems != null && i < binderItems.size(); i++) {
				((AdverEntity) binderItems.get(i)).setEnterpriseId(enterpriseId);
				((AdverEntity) binderItems.get(i)).setStoreId(storeId);
			}
			shopInfo.setAdverts(binderItems);

			// An empty but non-null advert list still adds a banner; only a null list hides the
			// container.
			if (shopInfo.getAdverts() != null) {
				BannerView bannerView = new BannerView(this, null, 0, binderItems, 2);
				bannerContainer.addView(bannerView);
			} else {
				bannerContainer.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(shopInfo.getCommentNumber()) && !"null".equals(shopInfo.getCommentNumber())) {
				evaluateCountView.setText(shopInfo.getCommentNumber());
			}
			// Going by the code, the address fills descriptionView and the way-time text fills
			// addressView.
			if (!TextUtils.isEmpty(shopInfo.getAddress()) && !"null".equals(shopInfo.getAddress())) {
				descriptionView.setText(shopInfo.getAddress());
			}
			if (!TextUtils.isEmpty(shopInfo.getWayTimeText()) && !"null".equals(shopInfo.getWayTimeText())) {
				addressView.setText(shopInfo.getWayTimeText());
			}
			if (!TextUtils.isEmpty(shopInfo.getWayText()) && !"null".equals(shopInfo.getWayText())) {
				deliveryView.setText("由“" + shopInfo.getWayText() + "”负责配送");
			}
			if (!TextUtils.isEmpty(shopInfo.getStoreText()) && !"null".equals(shopInfo.getStoreText())) {
				contactView.setText(shopInfo.getStoreText());
			}
			bindProducts();
		} catch (Exception e) {
			e.printStackTrace();
			CrashReporter.uploadFiles(true);
		}
	}

	/**
	 * Lowering a quantity to zero sets it to 0 so that updateCartItem deletes the global entry.
	 * The row is then removed, and the later selection flags are shifted down one slot so they
	 * stay with their rows. When the last row goes, the dialog is dismissed.
	 */
	protected void decreaseQuantity(View v) {
		int position = (Integer) v.getTag();
		int quantity = (int) ((ProductDetail) cartItems.get(position)).getProductNumber();
		quantity--;
		if (quantity > 0) {
			((ProductDetail) cartItems.get(position)).setProductNumber((double) quantity);
			updateCartItem((ProductDetail) cartItems.get(position));
		} else {
			((ProductDetail) cartItems.get(position)).setProductNumber(0);
			updateCartItem((ProductDetail) cartItems.get(position));
			updateListHeight();
			cartItems.remove(position);
			System.arraycopy(selectedFlags, position + 1, selectedFlags, position, selectedFlags.length - position - 1);
			if (cartItems.size() == 0) {
				cartDialog.dismiss();
			}
		}
		cartAdapter.setItems(cartItems);
		updateSelection();
		refreshCart();
	}

	/**
	 * Any OK result is treated as a scan from CaptureActivity, whatever the request code. The
	 * scanned result is passed to the search page as "code".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			Bundle bundle = intent.getExtras();
			String result = bundle.getString("result");
			Intent searchIntent = new Intent(this, SearchResultActivity.class);
			searchIntent.putExtra("enterpriseId", enterpriseId);
			searchIntent.putExtra("storeId", storeId);
			searchIntent.putExtra("shopName", shopInfo.getStoreName());
			searchIntent.putExtra("code", result);
			startActivity(searchIntent);
		}
	}

	/**
	 * Finishes only when at least 2000 ms have passed since creation. Earlier presses post message
	 * 1 to the handler one second later.
	 */
	@Override
	public void onBackPressed() {
		backPressTime = System.currentTimeMillis();
		if (backPressTime - launchTime >= 2000) {
			finish();
		} else {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_title:
			// Send message 1 no earlier than 4 seconds after the activity was created.
			long currentTime = System.currentTimeMillis();
			if (currentTime - launchTime >= 4000L) {
				handler.sendEmptyMessage(1);
			} else {
				// For a tap 1500 ms after creation, the delay is 4000 - 1500 = 2500 ms.
				handler.sendEmptyMessageDelayed(1, 4000L - currentTime
						+ launchTime);
			}
			break;

		case R.id.shop_favorite:
			requestFavorite();
			break;
		case R.id.shop_search:
			if (shopInfo == null) {
				return;
			}
			intent = new Intent(this, SearchGoodActivity.class);
			intent.putExtra("enterpriseId", enterpriseId);
			intent.putExtra("storeId", storeId);
			intent.putExtra("shopName", shopInfo.getStoreName());
			startActivity(intent);
			break;
		case R.id.shop_classify:
			openClassification();
			break;
		case R.id.shop_product_more:
			openClassification();
			break;
		case R.id.shop_description_layout:
			if (shopInfo == null) {
				return;
			}
			// phoneCount has to be computed here, before showPhoneDialog, because that method
			// sizes its array from it.
			phoneCount = 0;
			for (int i = 0; shopInfo.getStorePhones() != null && i < shopInfo.getStorePhones().length; i++) {
				if (!TextUtils.isEmpty(shopInfo.getStorePhones()[i])) {
					phoneCount++;
				}
			}
			if (phoneCount > 0) {
				showPhoneDialog();
			} else {
				ToastUtil.showToast(getApplicationContext(), "抱歉，暂时没有商家电话！");
			}
			break;
		case R.id.shop_scan:
			if (shopInfo == null) {
				return;
			}
			startActivityForResult(new Intent(this, CaptureActivity.class), 0);
			break;
		case R.id.shop_evaluate:
			// A comment count of exactly the string "0" makes the evaluation area inert.
			if (shopInfo == null || "0".equals(shopInfo.getCommentNumber())) {
				return;
			}
			intent = new Intent(this, EvaluateActivity.class);
			intent.putExtra("enterpriseId", enterpriseId);
			intent.putExtra("storeId", storeId);
			startActivity(intent);
			break;
		case R.id.cart_detail:
			if (shopInfo == null) {
				return;
			}
			showCartDialog();
			break;
		// An empty cart does nothing, and a user who is not logged in is sent to the login screen
		// instead. Otherwise this store's cart list goes to the payment page as "list".
		case R.id.cart_checkout_button:
			if (cartItems == null || cartItems.size() == 0) {
				return;
			}
			if (TApplication.instance.userId == null) {
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			intent = new Intent(this, PayIndentActivity.class);
			intent.putExtra("enterpriseId", enterpriseId);
			intent.putExtra("storeId", storeId);
			intent.putExtra("list", cartItems);
			startActivity(intent);
			break;
		case R.id.cart_bar:
			if (shopInfo == null) {
				return;
			}
			showCartDialog();
			break;
		case R.id.product_1:
			openProductDetails(0);
			break;
		case R.id.product_2:
			openProductDetails(1);
			break;
		case R.id.product_3:
			openProductDetails(2);
			break;
		case R.id.product_4:
			openProductDetails(3);
			break;
		case R.id.product_5:
			openProductDetails(4);
			break;
		case R.id.product_6:
			openProductDetails(5);
			break;
		case R.id.product_7:
			openProductDetails(6);
			break;
		case R.id.product_8:
			openProductDetails(7);
			break;
		case R.id.product_9:
			openProductDetails(8);
			break;
		}
	}

	@Override
	public void onCheckBoxClick(View view) {
		switch (view.getId()) {
		case R.id.minusButton:
			decreaseQuantity(view);
			break;
		case R.id.checkBox:
			int position = (Integer) view.getTag();
			if (selectedFlags[position]) {
				selectedFlags[position] = false;
				cartAdapter.setCheckedStates(selectedFlags);
				updateSelection();
			} else {
				selectedFlags[position] = true;
				cartAdapter.setCheckedStates(selectedFlags);
				updateSelection();
			}
			break;
		case R.id.plusButton:
			increaseQuantity(view);
			break;
		}
	}

	/**
	 * The layout and views are bound before the receiver, the load and the listeners. launchTime
	 * is recorded before the load starts. Any exception is reported and leaves the activity partly
	 * set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_my_shop);
			bindViews();
			IntentFilter filter = new IntentFilter();
			filter.addAction("myStore");
			filter.addAction("savescproorsto");
			receiver = new MyShopReceiver(this);
			// The receiver listens for the two custom actions and is registered as not exported,
			// so only this app's broadcasts reach it.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			Intent intent = getIntent();
			enterpriseId = intent.getStringExtra("enterpriseId");
			storeId = intent.getStringExtra("storeId");
			imageLoader = new ImageLoader(this);
			launchTime = System.currentTimeMillis();
			fetchStoreData();
			bindClickListeners();
		} catch (Exception e) {
			CrashReporter.uploadFiles(true);
		}
	}

	/**
	 * Unregisters the receiver registered in onCreate and clears the image loader's cache.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		imageLoader.clearCache();
		super.onDestroy();
	}

	/**
	 * Rebuilds the cart on every start, so quantity changes made in other screens show up in the
	 * bar on return.
	 */
	@Override
	protected void onStart() {
		refreshCart();
		super.onStart();
	}
}
