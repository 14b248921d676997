/*
 * Runs an order confirmation screen. onCreate reads the enterprise id, store id and ordered items
 * from the launching intent, registers PayIndentReceiver for the "getconfirmorder" and
 * "submitorder" actions, starts PayIndentLoadThread, then binds views and listeners. Once payData
 * is assigned from outside this class, setData copies its address, getTimes() entry, delivery,
 * price totals, payment kinds and product rows into the views. Click handlers open the address
 * picker and the two list dialogs, toggle the invoice mark, and start PayIndentSubmitThread; each
 * does nothing while payData is null. removeDuplicateEntities drops the ordered items from the
 * shared cart in TApplication.instance.items.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ProductJson;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.ProductDetail;
import com.cynotor.zhibaiwei.model.StoreLocation;
import com.cynotor.zhibaiwei.model.NameValue;

import java.util.ArrayList;

public class PayIndentActivity extends BaseActivity implements View.OnClickListener
{

    private RelativeLayout backLayout;

    private TextView addressNameText;
    private TextView addressGenderText;
    private TextView addressPhoneText;
    private TextView addressDetailText;
    private LinearLayout addressLayout;

    private RadioGroup payTypeRadioGroup;
    private RadioButton onlinePayButton;
    private RadioButton cashPayButton;

    private RelativeLayout payTypeLayout;
    private RelativeLayout deliveryLayout;

    TextView payTypeText;
    TextView deliveryText;

    private RelativeLayout invoiceLayout;
    private ImageView invoiceCheckImage;

    private TextView orderNoteText;

    private LinearLayout container;
    private TextView[] tv_productname;
    private TextView[] tv_productprice;
    private TextView[] tv_productnum;
    EditText et_remarks;

    private TextView goodsTotalText;
    private TextView freightText;
    private TextView discountText;
    private TextView payableText;
    private TextView originalPriceText;

    Button submitButton;

    String enterpriseId;
    String storeId;

    /**
     * Raw list from the intent's "list" extra; removeDuplicateEntities casts each element back to
     * ProductDetail.
     */
    ArrayList entities;
    /**
     * Index into getTimes() that setData shows. It stays 0 unless another class changes it, so the
     * first entry is shown by default.
     */
    int payTypeIndex = 0;
    /**
     * Index into getDistributions(), used by setData the same way payTypeIndex is used.
     */
    int deliveryIndex = 0;
    /**
     * Set only by setAvailablePayType and never cleared in this class, so these flags can only go
     * from false to true.
     */
    private boolean hasOnlinePay = false;
    private boolean hasCashPay = false;
    /**
     * Order data. It is null until assigned from outside this class, which is why onClick checks
     * it before acting.
     */
    com.cynotor.zhibaiwei.model.HomeData payData;
    boolean valid = true;
    boolean invoiceChecked = false;
    /**
     * Set only by setAddress; the submit click refuses to submit while this is null.
     */
    String addressId;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private PayIndentReceiver receiver;

    /**
     * Copies one address into the four address views and records its id for submission. Any
     * exception is caught where it happens, so views set before the failing getter keep their new
     * text. A null address fails at the first call, so nothing changes.
     */
    private void setAddress(StoreLocation address)
    {
        try
        {
            com.cynotor.zhibaiwei.image.DebugLog.log("login", "setAddress");
            addressId = address.getAddressId();
            addressNameText.setText(address.getRealName());
            // The gender label comes from isMale, with one fixed text for each case.
            if (address.isMale())
            {
                addressGenderText.setText("男");
            }
            else
            {
                addressGenderText.setText("女");
            }
            // The detail and name are joined by three spaces after a label prefix.
            addressDetailText.setText("地址:  " + address.getAddressDetail() + "   " + address.getAddressName());
            addressPhoneText.setText(address.getPhone());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds one inflated row per product from payData and appends it to container. The three
     * TextView arrays are reallocated to the product count and hold each row's views by index.
     * Rows are added after whatever container already holds. An empty product array adds nothing,
     * and a null payData or product array is caught.
     */
    private void setproductList()
    {
        try
        {
            com.cynotor.zhibaiwei.image.DebugLog.log("login", "setproductList");
            ProductDetail[] products = payData.getProducts();
            tv_productname = new TextView[products.length];
            tv_productprice = new TextView[products.length];
            tv_productnum = new TextView[products.length];
            for (int i = 0; i < products.length; i++)
            {
                View v = View.inflate(this, R.layout.user_indent_item, null);
                tv_productname[i] = (TextView) v.findViewById(R.id.user_indent_item_name);
                tv_productprice[i] = (TextView) v.findViewById(R.id.user_indent_item_price);
                tv_productnum[i] = (TextView) v.findViewById(R.id.user_indent_item_num);

                tv_productname[i].setText(products[i].getProductName());
                // Double.valueOf turns the current price into a Double, whose decimal form is
                // appended; a price of 12 shows as "¥ 12.0".
                tv_productprice[i].setText("¥ " + Double.valueOf(products[i].getCurrentPrice()));
                // The cast keeps the quantity whole after the "× " prefix.
                tv_productnum[i].setText("× " + (int) products[i].getProductNumber());
                container.addView(v);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Maps each payment id to one of two flags: ids 1, 2 and 3 mark online payment, 4 marks cash,
     * and any other id is ignored. It then makes the two radio buttons clickable or not from those
     * flags; only the cash button is also grayed when unavailable. Example: ids "2" and "5" give
     * hasOnlinePay true and hasCashPay false, so cash is grayed and unclickable.
     */
    private void setAvailablePayType()
    {
        try
        {
            for (int i = 0; i < payData.getPayments().length; ++i)
            {
                // Integer.valueOf throws on a non-numeric id. The catch absorbs this, skipping the
                // remaining ids and the button updates.
                switch (Integer.valueOf(payData.getPayments()[i].getPayId()))
                {
                case 1:
                    hasOnlinePay = true;
                    break;
                case 2:
                    hasOnlinePay = true;
                    break;
                case 3:
                    hasOnlinePay = true;
                    break;
                case 4:
                    hasCashPay = true;
                    break;
                }
            }
            if (hasOnlinePay)
            {
                onlinePayButton.setClickable(true);
            }
            else
            {
                onlinePayButton.setClickable(false);
            }
            if (hasCashPay)
            {
                cashPayButton.setClickable(true);
            }
            else
            {
                cashPayButton.setBackgroundColor(getResources().getColor(R.color.gray));
                cashPayButton.setClickable(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts a background PayIndentLoadThread with this activity and returns at once without
     * waiting.
     */
    private void loadOrder()
    {
        new PayIndentLoadThread(this).start();
    }

    /**
     * Looks up every view field by id in pay_indent_layout. This must run before setListeners and
     * setData, which dereference these fields.
     */
    private void bindViews()
    {
        backLayout = (RelativeLayout) findViewById(R.id.function_back_layout);

        addressNameText = (TextView) findViewById(R.id.pay_indent_address_name_text);
        addressGenderText = (TextView) findViewById(R.id.pay_indent_address_gennder_text);
        addressPhoneText = (TextView) findViewById(R.id.pay_indent_address_phone_text);
        addressDetailText = (TextView) findViewById(R.id.pay_indent_address_detail_text);
        addressLayout = (LinearLayout) findViewById(R.id.pay_indent_address_layout);

        payTypeRadioGroup = (RadioGroup) findViewById(R.id.pay_indent_paytype_radiogroup);
        onlinePayButton = (RadioButton) findViewById(R.id.pay_indent_online_radiobutton);
        cashPayButton = (RadioButton) findViewById(R.id.pay_indent_cash_radiobutton);

        payTypeLayout = (RelativeLayout) findViewById(R.id.pay_indent_paytype_layout);
        deliveryLayout = (RelativeLayout) findViewById(R.id.pay_indent_delivery_layout);
        payTypeText = (TextView) findViewById(R.id.pay_indent_paytype_text);
        deliveryText = (TextView) findViewById(R.id.pay_indent_delivery_text);

        invoiceLayout = (RelativeLayout) findViewById(R.id.pay_indent_invoice_layout);
        invoiceCheckImage = (ImageView) findViewById(R.id.pay_indent_invoice_check_image);

        orderNoteText = (TextView) findViewById(R.id.pay_indent_ordernote_text);

        container = (LinearLayout) findViewById(R.id.user_indent_container);
        et_remarks = (EditText) findViewById(R.id.user_indent_remarks);

        goodsTotalText = (TextView) findViewById(R.id.pay_indent_goods_total_text);
        freightText = (TextView) findViewById(R.id.pay_indent_freight_text);
        discountText = (TextView) findViewById(R.id.pay_indent_discount_text);
        payableText = (TextView) findViewById(R.id.pay_indent_payable_text);
        originalPriceText = (TextView) findViewById(R.id.pay_indent_original_price_text);
        // Strikes through the spare-price amount that setData writes into this view.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        submitButton = (Button) findViewById(R.id.otherptype_pay_button);
    }

    /**
     * All clickable layouts and the submit button go to onClick, which dispatches on view id.
     * Radio group changes go to PayIndentPaymentChangeListener.
     */
    private void setListeners()
    {
        backLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        deliveryLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        payTypeRadioGroup.setOnCheckedChangeListener(new PayIndentPaymentChangeListener(this));
    }

    /**
     * Opens a full-screen dialog listing delivery names. Cancel and item picks are handled by
     * listener objects that are given the dialog. show() runs first so the dialog's window exists
     * before its size is set and its content is replaced with dialog_list_layout.
     */
    private void initDelivery()
    {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        windowParams.height = WindowManager.LayoutParams.FILL_PARENT;
        dialog.getWindow().setAttributes(windowParams);
        View dialogView = View.inflate(this, R.layout.dialog_list_layout, null);
        ListView list = (ListView) dialogView.findViewById(R.id.dialog_list);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel_text);
        // The title view is looked up in the inflated dialog layout under this id and given the
        // delivery prompt.
        TextView title = (TextView) dialogView.findViewById(R.id.pay_indent_address_name_text);
        title.setText("选择配送方式");
        cancel.setOnClickListener(new PayIndentDismissListener(this, dialog));
        // The delivery names come straight from getDistributions(), so list positions are indexes into that
        // array.
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.dialog_list_item, R.id.dialog_list_item_text, payData.getDistributions()));
        list.setOnItemClickListener(new PayIndentItemPickListener(this, dialog));
        window.setContentView(dialogView);
    }

    /**
     * Disables and restyles the submit button before starting PayIndentSubmitThread, so another
     * tap cannot start a second submission. Nothing in this class re-enables the button.
     */
    private void updateOrder()
    {
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(R.drawable.login_button_bg_unonclick);
        new PayIndentSubmitThread(this).start();
    }

    /**
     * Flips invoiceChecked and shows the matching icon. It starts from unchecked, so the first tap
     * shows the checked image.
     */
    private void toggleInvoice()
    {
        if (invoiceChecked)
        {
            invoiceChecked = false;
            invoiceCheckImage.setImageResource(R.drawable.check);
        }
        else
        {
            invoiceChecked = true;
            invoiceCheckImage.setImageResource(R.drawable.checked);
        }
    }

    /**
     * Builds the same full-screen list dialog as initDelivery, but for the getTimes() entries. It
     * sets no title and uses different cancel and pick listener classes.
     */
    private void initPayType()
    {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        windowParams.height = WindowManager.LayoutParams.FILL_PARENT;
        dialog.getWindow().setAttributes(windowParams);
        View dialogView = View.inflate(this, R.layout.dialog_list_layout, null);
        ListView list = (ListView) dialogView.findViewById(R.id.dialog_list);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel_text);
        cancel.setOnClickListener(new PayIndentCancelDialogListener(this, dialog));
        // The pay-type names come from getTimes(), which is the same array setData indexes
        // with payTypeIndex.
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.dialog_list_item, R.id.dialog_list_item_text, payData.getTimes()));
        list.setOnItemClickListener(new PayIndentPhonePickListener(this, dialog));
        window.setContentView(dialogView);
    }

    /**
     * For each ordered entity, scans TApplication.instance.items from the end and removes every
     * cart item with the same enterprise, store and product id. An item with extra attributes is
     * removed only when each of its specs matches the order's spec at the same position, by
     * attribute id and value id. Walking backward means a removal at x shifts only later items,
     * which were already visited: with three items, removing index 2 leaves 1 and 0 in place. One
     * entity may remove several cart items.
     */
    final void removeDuplicateEntities()
    {
        for (int j = 0; j < entities.size(); j++)
        {
            for (int x = com.cynotor.zhibaiwei.TApplication.instance.items.size() - 1; x >= 0; x--)
            {
                ProductDetail cartItem = com.cynotor.zhibaiwei.TApplication.instance.items.get(x);
                com.cynotor.zhibaiwei.image.DebugLog.log("login", "j=" + j);
                com.cynotor.zhibaiwei.image.DebugLog.log("login", "entities=" + entities.size());
                if (cartItem.getEnterpriseId().equals(enterpriseId) && cartItem.getStoreId().equals(storeId))
                {
                    if (cartItem.getProductId().equals(((ProductDetail) entities.get(j)).getProductId()))
                    {
                        if (cartItem.isExtraAttribute())
                        {
                            NameValue[] cartSpecs = cartItem.getSpecs();
                            NameValue[] orderSpecs = ((ProductDetail) entities.get(j)).getSpecs();
                            // b stays false for an empty spec array, so such an item is kept. The
                            // first mismatch breaks out with b false.
                            boolean b = false;
                            for (int k = 0; k < cartSpecs.length; k++)
                            {
                                if (cartSpecs[k].getAttributeId().equals(orderSpecs[k].getAttributeId()) && cartSpecs[k].getValueId().equals(orderSpecs[k].getValueId()))
                                {
                                    b = true;
                                }
                                else
                                {
                                    b = false;
                                    break;
                                }
                            }
                            if (b)
                            {
                                com.cynotor.zhibaiwei.TApplication.instance.items.remove(x);
                            }
                        }
                        else
                        {
                            com.cynotor.zhibaiwei.TApplication.instance.items.remove(x);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills every order view from payData, then sets up the pay options and builds the product
     * rows. It must run after bindViews and after payData is set. A null address skips the address
     * views, and a null getTimes() shows a fixed fallback text. Any exception, such as an index
     * past the end of the distributions array, ends the method early, so the pay options and
     * product rows are then not set up.
     */
    protected void setData()
    {
        try
        {
            com.cynotor.zhibaiwei.image.DebugLog.log("login", "setData");
            if (payData.getAddress() != null)
            {
                setAddress(payData.getAddress());
            }
            if (payData.getTimes() != null)
            {
                payTypeText.setText(payData.getTimes()[payTypeIndex]);
            }
            else
            {
                payTypeText.setText("立即送达");
            }
            deliveryText.setText(payData.getDistributions()[deliveryIndex]);
            orderNoteText.setText(payData.getStoreName());
            goodsTotalText.setText("¥ " + payData.getTotalPrice());

            freightText.setText("¥ " + payData.getTotalFreight());
            discountText.setText("¥ " + payData.getPreferentialPrice());

            goodsTotalText.setText("¥ " + payData.getTotalPrice());
            payableText.setText("¥ " + payData.getTotalPayPrice());
            // The spare price goes into the struck-through view set up in bindViews.
            originalPriceText.setText("¥ " + payData.getSparePrice());

            setAvailablePayType();
            setproductList();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only request code 300, which the address-layout click passes, together with result
     * code 233. The picked address comes back in the "AddressEntity" extra and replaces the shown
     * address and addressId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == 233)
        {
            setAddress((StoreLocation) data.getSerializableExtra("AddressEntity"));
        }
    }

    /**
     * Dispatches by view id. Every branch except back does nothing until payData is set, and the
     * two list dialogs also need their name arrays to be non-null.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.pay_indent_paytype_layout:
            if (payData != null && payData.getTimes() != null)
            {
                initPayType();
            }
            break;
        case R.id.pay_indent_address_layout:
            if (payData != null)
            {
                Intent intent = new Intent(PayIndentActivity.this, CommonAddressActivity.class);
                intent.putExtra("skip_tag", "PayIndentActivity");
                startActivityForResult(intent, 300);
            }
            break;
        case R.id.pay_indent_invoice_layout:
            if (payData != null)
            {
                toggleInvoice();
            }
            break;
        case R.id.pay_indent_delivery_layout:
            if (payData != null && payData.getDistributions() != null)
            {
                initDelivery();
            }
            break;
        case R.id.otherptype_pay_button:
            if (payData != null)
            {
                // Submission needs an address id from setAddress. Without one, the user is
                // prompted both by a toast and in the name field.
                if (addressId != null)
                {
                    updateOrder();
                }
                else
                {
                    ToastUtil.showToast(this, "请设置收货地址！");
                    addressNameText.setText("点此设置收货地址！");
                }
            }
            break;
        case R.id.function_back_layout:
            finish();
            break;
        }
    }

    /**
     * Reads the launch extras, registers the receiver, starts the order load, then binds views and
     * listeners. Any exception is printed, and the screen keeps whatever was set up before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.pay_indent_layout);
            Intent intent = getIntent();
            enterpriseId = intent.getStringExtra("enterpriseId");
            storeId = intent.getStringExtra("storeId");
            // Stored unchecked; later code casts each element to ProductDetail.
            entities = (ArrayList) intent.getSerializableExtra("list");
            // Logs the ordered items as JSON under the tag "tag".
            Log.i("tag", ProductJson.toJsonString(entities));
            IntentFilter filter = new IntentFilter();
            filter.addAction("getconfirmorder");
            filter.addAction("submitorder");
            receiver = new PayIndentReceiver(this);
            // The registerReceiver overload taking RECEIVER_NOT_EXPORTED exists from API 33 on;
            // there the receiver gets only this app's broadcasts. Older releases use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                this.registerReceiver(receiver, filter);
            }
            loadOrder();
            bindViews();
            setListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver that onCreate registered before the activity is torn down.
     */
    @Override
    protected void onDestroy()
    {
        this.unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Only calls the superclass; nothing is reloaded when the screen comes back.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
    }
}
