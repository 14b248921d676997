/*
 * Shows one product and lets the user pick specs and a quantity, then puts the choice into the
 * shared cart held by TApplication. onCreate reads the ids from the intent and starts the first
 * request. Replies come through the receiver, which is registered only between onResume and
 * onPause, and loadData fills the page from product once it is set. addToCart merges into an
 * existing cart row when it can. The cart dialog lists this store's rows and totals the ticked
 * ones, and its checkboxes and +/- buttons come back through onCheckBoxClick.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.adapter.CheckableListAdapter;
import com.cynotor.zhibaiwei.adapter.OnCheckBoxClickListener;
import com.cynotor.zhibaiwei.image.ImageLoader;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.NameValue;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.ProductSection;
import com.cynotor.zhibaiwei.model.ProgramDetail;
import com.cynotor.zhibaiwei.model.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品详情：图片、价格、库存、规格选择、收藏、分享，加入购物车与购买
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, OnCheckBoxClickListener,
		PlatformActionListener {
	String enterpriseId, storeId, productId;
	/**
	 * Null until the detail reply arrives; addToCart refuses to run without it.
	 */
	ProgramDetail product;
	boolean favorite;
	/**
	 * One ImageView per product image, built by loadData for the image pager.
	 */
	View[] bannerImages = new View[0];
	ShareDialog shareDialog;
	// 每行规格选中的选项，-1 表示未选
	int[] selectedSpecIndexes = new int[0];
	/**
	 * One flag per spec row; all must be true before anything is added to the cart. bindSpecs
	 * rebuilds both arrays.
	 */
	boolean[] specSelected = new boolean[0];
	TextView quantityText;
	ImageView minusButton;
	/**
	 * Rows ticked in the cart dialog, rebuilt on every total update.
	 */
	ArrayList checkedItems = new ArrayList();
	AlertDialog cartDialog;
	Handler handler = new ProductDetailsHandler(this);

	private ProductDetailsReceiver receiver;
	private ImageLoader imageLoader;
	private ViewPager imagePager;
	private ImageView favoriteIcon;
	private TextView nameText, priceText, originalPriceText, stockText, deliveryText, storeNameText;
	private LinearLayout specContainer, recommendContainer, pictureContainer;
	/**
	 * cartRows and cartChecked run in parallel: position i in the dialog list is cartRows[i], with
	 * its tick in cartChecked[i].
	 */
	private ArrayList cartRows;
	private boolean[] cartChecked;
	private CheckableListAdapter cartAdapter;

	/**
	 * 用服务器返回的商品信息填充页面
	 */
	void loadData() {
		favorite = product.isCollection();
		updateFavoriteIcon();
		nameText.setText(product.getProductName());
		priceText.setText("¥" + product.getCurrentPrice());
		originalPriceText.setText("¥" + product.getOriginalPrice());
		stockText.setText("库存：" + product.getProductInstock());
		deliveryText.setText(product.getWayText() + " " + product.getWayTimeText());
		storeNameText.setText(product.getStoreName());
		// Missing images give an empty pager rather than a failure.
		String[] images = product.getImageUrls() == null ? new String[0] : product.getImageUrls();
		bannerImages = new View[images.length];
		for (int i = 0; i < images.length; i++) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.display(image, imageUrl(images[i]), 1);
			bannerImages[i] = image;
		}
		imagePager.setAdapter(new ProductPagerAdapter(this));
		bindSpecs();
		recommendContainer.removeAllViews();
		if (product.getRecommendProducts() != null) {
			// Each recommended product opens a new details page on top of this one.
			for (final ProductDetail recommend : product.getRecommendProducts()) {
				TextView item = new TextView(this);
				item.setPadding(16, 16, 16, 16);
				item.setText(recommend.getProductName() + "  ¥" + recommend.getCurrentPrice());
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ProductDetailsActivity.this, ProductDetailsActivity.class);
						intent.putExtra("enterpriseId", recommend.getEnterpriseId());
						intent.putExtra("storeId", recommend.getStoreId());
						intent.putExtra("productId", recommend.getProductId());
						startActivity(intent);
					}
				});
				recommendContainer.addView(item);
			}
		}
		pictureContainer.removeAllViews();
		if (product.getAdPictures() != null) {
			// Only the map's values are used, as image paths.
			for (Object picture : product.getAdPictures().values()) {
				ImageView image = new ImageView(this);
				imageLoader.display(image, imageUrl((String) picture), 2);
				pictureContainer.addView(image);
			}
		}
	}

	private static String imageUrl(String path) {
		// Backslashes become slashes, spaces at the ends are trimmed, and doubled slashes
		// collapse; e.g. img\a\b.jpg becomes img/a/b.jpg, and img//c.jpg becomes img/c.jpg.
		return "http://www.images.example:8090/" + path.replace("\\", "/").trim().replace("//", "/");
	}

	/**
	 * 每行规格一组选项，选项的 tag 为行号
	 */
	private void bindSpecs() {
		// Earlier rows are dropped and every row starts again at -1, so rebinding resets all
		// choices.
		specContainer.removeAllViews();
		ProductSection[] sections = product.getAttributes() == null ? new ProductSection[0] : product.getAttributes();
		selectedSpecIndexes = new int[sections.length];
		specSelected = new boolean[sections.length];
		for (int r = 0; r < sections.length; r++) {
			selectedSpecIndexes[r] = -1;
			TextView title = new TextView(this);
			title.setText(sections[r].getAttributeName());
			specContainer.addView(title);
			LinearLayout row = new LinearLayout(this);
			// Each section's values must be non-null; the row's options share one array so the
			// click listener can reach the whole row.
			View[] options = new View[sections[r].getValues().length];
			for (int i = 0; i < options.length; i++) {
				options[i] = View.inflate(this, R.layout.product_spec_option, null);
				((TextView) options[i].findViewById(R.id.dialog_item_label)).setText(sections[r].getValues()[i].getValueName());
				options[i].findViewById(R.id.dialog_item_icon).setVisibility(View.GONE);
				// The tag carries the row index r, and the listener gets the option index i.
				options[i].setTag(r);
				options[i].setOnClickListener(new ProductTabClickListener(this, options, i));
				row.addView(options[i]);
			}
			specContainer.addView(row);
		}
	}

	void updateFavoriteIcon() {
		favoriteIcon.setImageResource(favorite ? R.drawable.shop_detail_favorite_pressed : R.drawable.shop_detail_favorite_normal);
	}

	/**
	 * 按所选规格和数量加入购物车；同一商品同一规格只占一行
	 */
	private boolean addToCart() {
		if (product == null) {
			return false;
		}
		// Every spec row must be chosen; a product with no spec rows passes at once.
		for (boolean selected : specSelected) {
			if (!selected) {
				ToastUtil.showToast(this, "请选择商品规格");
				return false;
			}
		}
		// An empty quantity counts as 1, e.g. after the minus button clears the field.
		int quantity = TextUtils.isEmpty(quantityText.getText()) ? 1 : Integer.parseInt(quantityText.getText().toString());
		NameValue[] specs = new NameValue[selectedSpecIndexes.length];
		for (int r = 0; r < specs.length; r++) {
			ProductSection section = product.getAttributes()[r];
			specs[r] = new NameValue();
			specs[r].setAttributeId(section.getAttributeId());
			specs[r].setValueId(section.getValues()[selectedSpecIndexes[r]].getValueId());
		}
		// A row with the same product, store and specs gains the quantity instead of a second row
		// being added, e.g. 2 in the cart plus 3 gives 5.
		for (Object item : TApplication.instance.items) {
			ProductDetail row = (ProductDetail) item;
			if (productId.equals(row.getProductId()) && storeId.equals(row.getStoreId()) && sameSpecs(row.getSpecs(), specs)) {
				row.setProductNumber(row.getProductNumber() + quantity);
				return true;
			}
		}
		ProductDetail row = new ProductDetail();
		row.setEnterpriseId(enterpriseId);
		row.setStoreId(storeId);
		row.setProductId(productId);
		row.setCurrentPrice(product.getCurrentPrice());
		row.setOriginalPrice(product.getOriginalPrice());
		row.setProductName(product.getProductName());
		row.setProductInstock(product.getProductInstock());
		row.setClsNo(product.getClsNo());
		row.setUnitFactor(product.getUnitFactor());
		row.setUnitNo(product.getUnitNo());
		// The first image path becomes the cart thumbnail, or empty text when there is none.
		row.setProductImageUrl(product.getImageUrls() != null && product.getImageUrls().length > 0 ? product.getImageUrls()[0] : "");
		row.setProductNumber(quantity);
		row.setExtraAttribute(specs.length > 0);
		if (specs.length > 0) {
			row.setSpecs(specs);
		}
		TApplication.instance.items.add(row);
		return true;
	}

	private static boolean sameSpecs(NameValue[] a, NameValue[] b) {
		// A null or empty first array matches only an empty second one; b is never null here,
		// because addToCart always builds it.
		if (a == null || a.length == 0) {
			return b.length == 0;
		}
		return b.length > 0 && a[0].getAttributeId().equals(b[0].getAttributeId()) && a[0].getValueId().equals(b[0].getValueId());
	}

	/**
	 * 本店在购物车中的商品，勾选的进入结算
	 */
	private void showCartDialog() {
		// Only rows of this page's store are taken from the shared cart.
		cartRows = new ArrayList();
		for (Object item : TApplication.instance.items) {
			if (storeId.equals(((ProductDetail) item).getStoreId())) {
				cartRows.add(item);
			}
		}
		// Ticks start all false, so the dialog opens with nothing selected and a total of 0.
		cartChecked = new boolean[cartRows.size()];
		checkedItems = new ArrayList();
		cartDialog = new AlertDialog.Builder(this).create();
		// show() comes first because AlertDialog builds its own content when shown; setting the
		// window content afterwards keeps this layout.
		cartDialog.show();
		Window window = cartDialog.getWindow();
		window.setContentView(R.layout.dialog_cart_details);
		((TextView) window.findViewById(R.id.text_shop)).setText(product == null ? "" : product.getStoreName());
		window.findViewById(R.id.dialog_close).setOnClickListener(new ProductDialogDismissListener(this));
		window.findViewById(R.id.cart_dialog_pay_button).setOnClickListener(new ProductBuyClickListener(this));
		cartAdapter = new CheckableListAdapter(this, cartRows, this, cartChecked);
		((ListView) window.findViewById(R.id.cart_dialog_list)).setAdapter(cartAdapter);
		updateCartTotals();
	}

	private void updateCartTotals() {
		checkedItems = new ArrayList();
		double total = 0;
		for (int i = 0; i < cartRows.size(); i++) {
			if (cartChecked[i]) {
				ProductDetail row = (ProductDetail) cartRows.get(i);
				checkedItems.add(row);
				// e.g. 2 at 12.50 and 1 at 3.00 ticked give 28.00, shown as ¥28.00; each price
				// text must parse as a number.
				total += row.getProductNumber() * Double.parseDouble(row.getCurrentPrice());
			}
		}
		Window window = cartDialog.getWindow();
		((TextView) window.findViewById(R.id.cart_dialog_selected_count)).setText(String.valueOf(checkedItems.size()));
		((TextView) window.findViewById(R.id.cart_dialog_selected_total)).setText("¥" + String.format("%.2f", total));
	}

	@Override
	public void onCheckBoxClick(View v) {
		// The view tag is the row's position in cartRows.
		int position = (Integer) v.getTag();
		ProductDetail row = (ProductDetail) cartRows.get(position);
		switch (v.getId()) {
		case R.id.checkBox:
			cartChecked[position] = !cartChecked[position];
			break;
		case R.id.plusButton:
			row.setProductNumber(row.getProductNumber() + 1);
			break;
		case R.id.minusButton:
			// Reaching 0 removes the row from the shared cart and rebuilds the dialog, since
			// positions shift; this also clears all ticks.
			row.setProductNumber(row.getProductNumber() - 1);
			if (row.getProductNumber() <= 0) {
				TApplication.instance.items.remove(row);
				showCartDialogAgain();
				return;
			}
			break;
		}
		// Changed ticks or counts go to the adapter before the totals are recomputed.
		cartAdapter.setCheckedStates(cartChecked);
		updateCartTotals();
	}

	private void showCartDialogAgain() {
		// The old dialog is dismissed first so only one cart dialog is open.
		cartDialog.dismiss();
		showCartDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_back:
			finish();
			break;
		case R.id.product_details_favorite:
			// Favoriting needs a logged-in user; a null userId stops here.
			if (TApplication.instance.userId == null) {
				ToastUtil.showToast(this, "请先登录！");
			} else {
				new ProductDetailsLoadThread(this).start();
			}
			break;
		case R.id.product_details_plus:
			// An empty field counts as 0, so the first tap shows 1 and reveals the minus button.
			int count = TextUtils.isEmpty(quantityText.getText()) ? 0 : Integer.parseInt(quantityText.getText().toString());
			quantityText.setText(String.valueOf(count + 1));
			minusButton.setVisibility(View.VISIBLE);
			break;
		case R.id.product_details_minus:
			int left = Integer.parseInt(quantityText.getText().toString()) - 1;
			// Going down from 1 clears the field and hides minus; the empty field then means the
			// default quantity of 1 in addToCart.
			quantityText.setText(left > 0 ? String.valueOf(left) : "");
			minusButton.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
			break;
		case R.id.product_details_add_cart:
			if (addToCart()) {
				ToastUtil.showToast(this, "已加入购物车");
			}
			break;
		case R.id.product_details_buy:
			// Buying adds the current choice first and opens the cart only if that succeeded.
			if (addToCart()) {
				showCartDialog();
			}
			break;
		case R.id.product_details_cart:
			// The cart can also be opened without adding anything.
			showCartDialog();
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// Share errors and cancels go to the handler as messages 6, with the error text, and 5, so
		// any UI work happens on the handler's thread.
		handler.sendMessage(Message.obtain(handler, 6, throwable.getMessage()));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		handler.sendEmptyMessage(5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details_activity);
		Intent intent = getIntent();
		enterpriseId = intent.getStringExtra("enterpriseId");
		storeId = intent.getStringExtra("storeId");
		productId = intent.getStringExtra("productId");
		imageLoader = new ImageLoader(this);
		imagePager = (ViewPager) findViewById(R.id.product_details_pager);
		favoriteIcon = (ImageView) findViewById(R.id.product_details_favorite);
		nameText = (TextView) findViewById(R.id.product_details_name);
		priceText = (TextView) findViewById(R.id.product_details_price);
		originalPriceText = (TextView) findViewById(R.id.product_details_original_price);
		// setFlags replaces all paint flags, so anti-aliasing is set again together with
		// strike-through.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		stockText = (TextView) findViewById(R.id.product_details_stock);
		deliveryText = (TextView) findViewById(R.id.product_details_delivery);
		storeNameText = (TextView) findViewById(R.id.product_details_store);
		specContainer = (LinearLayout) findViewById(R.id.product_details_specs);
		recommendContainer = (LinearLayout) findViewById(R.id.product_details_recommend);
		pictureContainer = (LinearLayout) findViewById(R.id.product_details_pictures);
		quantityText = (TextView) findViewById(R.id.product_details_quantity);
		minusButton = (ImageView) findViewById(R.id.product_details_minus);
		int[] clickable = {R.id.product_details_back, R.id.product_details_favorite, R.id.product_details_plus,
				R.id.product_details_minus, R.id.product_details_add_cart, R.id.product_details_buy, R.id.product_details_cart};
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.product_details_share).setOnClickListener(new ProductShareClickListener(this));
		shareDialog = new ShareDialog(this);
		// Built once and kept hidden until it is shown.
		shareDialog.dismiss();
		shareDialog.setItemClickListener(new ProductShareItemClickListener(this));
		shareDialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		// Created here but registered only in onResume.
		receiver = new ProductDetailsReceiver(this);
		new ProductCollectThread(this).start();
	}

	// Only the page in front takes the answers: a product page opened on top asks the same actions.
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("productDetail");
		filter.addAction("savescproorsto");
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onPause() {
		// Every onResume registration is matched here, so the receiver is never registered twice.
		unregisterReceiver(receiver);
		super.onPause();
	}
}
