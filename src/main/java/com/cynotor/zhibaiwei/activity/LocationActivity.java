/*
 * Lets the user pick a location by showing the current city, opening a city chooser or an address
 * search, or starting Baidu location updates when asked. onCreate registers a non-exported
 * receiver for the "address" action, then looks up the views and binds the click handlers. Results
 * from the two child screens come back through onActivityResult, keyed by request codes 102 and
 * 200. The location client exists only after the locate button is tapped, so teardown checks it
 * for null before stopping it, and the receiver is released in onDestroy.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.adapter.PersonAdapter;

import java.util.ArrayList;

public class LocationActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backButton;
    private TextView cityView;
    private EditText searchEdit;
    private RelativeLayout locateButton;
    public PersonAdapter locationHelper;
    /**
     * onStart starts loading only while this is still null.
     */
    ArrayList locationItems;
    /**
     * Null until the locate button is tapped, which is why onDestroy checks it before calling
     * stop().
     */
    LocationClient locationClient;
    Handler messageHandler = new LocationTimeoutHandler(this);
    ListView locationList;
    private LocationReceiveListener locationListener;
    private LocationAddressReceiver addressReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("address");
        this.addressReceiver = new LocationAddressReceiver(this);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(addressReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        // bindListeners dereferences the view fields, so initViews has to run first or it throws a
        // NullPointerException.
        initViews();
        bindListeners();
    }

    private void startLoading() {
        new LocationStopThread(this).start();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        locationList.setOnItemClickListener(new LocationItemClickListener(this));
    }

    private void initViews() {
        this.backButton = (RelativeLayout) findViewById(R.id.back_button);
        this.cityView = (TextView) findViewById(R.id.textview_city);
        this.cityView.setText(TApplication.instance.city);
        this.searchEdit = (EditText) findViewById(R.id.edittext_search);
        this.locationList = (ListView) findViewById(R.id.listview);
        this.locateButton = (RelativeLayout) findViewById(R.id.relativelayout_location);
    }

    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        // Asks for repeated fixes 1001 milliseconds apart, in Baidu bd09ll coordinates, with
        // address, description and POI list, so the listener gets a reverse-geocoded result.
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
     * The broadcast carries no extras, and the screen closes right after sending it.
     */
    protected void sendLocationBroadcast() {
        sendBroadcast(new Intent("action_location"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 counts. From the city chooser (102), data must be non-null and hold
        // "city". From the address search (200), the screen closes through sendLocationBroadcast.
        if (requestCode == 102 && resultCode == 100) {
            String cityName = data.getStringExtra("city");
            this.cityView.setText(cityName);
        } else if (requestCode == 200 && resultCode == 100) {
            sendLocationBroadcast();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.textview_city:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), 102);
                break;
            case R.id.relativelayout_location:
                // Each tap builds a fresh client and listener. Registration and options are
                // applied before start(), so the first fix already uses them.
                this.locationClient = new LocationClient(getApplicationContext());
                this.locationListener = new LocationReceiveListener(this);
                this.locationClient.registerLocationListener(this.locationListener);
                configureLocation();
                this.locationClient.start();
                break;
            case R.id.edittext_search:
                Intent intent = new Intent(this, ImportLocationActivity.class);
                // The extra tells the started search screen which screen launched it.
                intent.putExtra("skip_tag", "LocationActivity");
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(this.addressReceiver);
        if (this.locationClient != null) {
            this.locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading happens only for a logged-in user (userId set) and only while locationItems is
        // null.
        if (TApplication.instance.userId != null && this.locationItems == null) {
            startLoading();
        }
    }
}
