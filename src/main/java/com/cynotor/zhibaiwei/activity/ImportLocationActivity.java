/*
 * Lets the user pick a place on a map and returns it to the screen that opened this one. onCreate
 * initializes the map SDK, reads the caller's skip_tag and starts a location client that reports
 * to ImportLocationLocateListener. It also creates a GeoCoder whose reverse results arrive in
 * onGetReverseGeoCodeResult. That callback marks the place, centers the map on it and lists its
 * points of interest. A reply to request code 103 is forwarded to the caller according to
 * skip_tag, and the listeners built from this activity share its package-private fields.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.PoiCurrentAdapter;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.List;

public class ImportLocationActivity extends BaseActivity implements
		OnGetGeoCoderResultListener {

	MapView mapView;
	BaiduMap baiduMap;

	private LocationClient locationClient;
	/**
	 * Created along with the activity, so it already exists when initMap registers it.
	 */
	public ImportLocationLocateListener locationListener = new ImportLocationLocateListener(this);

	private EditText searchInput;
	private RelativeLayout backButton;
	private ListView poiList;

    GeoCoder geoCoder;

	boolean isFirstLocate = true;
	List poiResults;
	String skipTag;

    private PoiCurrentAdapter poiAdapter;

	private void setListeners(){
		backButton.setOnClickListener(new ImportLocationBackListener(this));
		searchInput.setOnClickListener(new ImportLocationSearchClickListener(this));
		baiduMap.setOnMapClickListener(new ImportLocationMapClickListener(this));
		poiList.setOnItemClickListener(new ImportLocationItemClickListener(this));
	}

    private void initMap(){
		baiduMap = mapView.getMap();
		// Turns on the map's own-location layer before location updates begin.
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(ImportLocationActivity.this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for latitude and longitude in the map SDK's own coordinate system, which
		// matches the BaiduMap they are shown on; setScanSpan(1000) asks for a fix every 1000 ms.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
    }

	private void bindViews(){
        mapView = (MapView) findViewById(R.id.mapView);
        searchInput = (EditText) findViewById(R.id.search_input);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        poiList = (ListView) findViewById(R.id.refresh_list);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a reply to request code 103 with result code 100 is handled, and each branch
		// answers its caller with result code 100 and finishes. setResult passes back only the
		// intent's extras; the target class set on the intent has no effect there.
		if(requestCode == 103 && resultCode == 100){
			// equals requires that the caller supplied skip_tag. The LocationActivity branch
			// returns no extras, while the other two copy the name, the detail and the
			// coordinates, using 0.0 for a missing coordinate.
			if(skipTag.equals("LocationActivity")){
				Intent intent = new Intent(this, LocationActivity.class);
				setResult(100, intent);
				finish();
			}
			else if(skipTag.equals("AddAddressActivity")){
				Intent intent = new Intent(this, AddAddressActivity.class);
				intent.putExtra("addressName", data.getStringExtra("addressName"));
				intent.putExtra("addressDetail", data.getStringExtra("addressDetail"));
				intent.putExtra("latitude", data.getDoubleExtra("latitude", 0.0));
				intent.putExtra("longitude", data.getDoubleExtra("longitude", 0.0));
				setResult(100, intent);
				finish();
			}
			else if(skipTag.equals("CompileAddressActivity")){
				Intent intent = new Intent(this, CompileAddressActivity.class);
				intent.putExtra("addressName", data.getStringExtra("addressName"));
				intent.putExtra("addressDetail", data.getStringExtra("addressDetail"));
				intent.putExtra("latitude", data.getDoubleExtra("latitude", 0.0));
				intent.putExtra("longitude", data.getDoubleExtra("longitude", 0.0));
				setResult(100, intent);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The SDK is initialized with the application context before setContentView inflates
            // the MapView.
            SDKInitializer.initialize(getApplicationContext());
            setContentView(R.layout.import_location);
            Intent intent = getIntent();
            skipTag = intent.getStringExtra("skip_tag");

            bindViews();
            // initMap needs the mapView set by bindViews.
            initMap();

            //创建GeoCoder实例对象
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            setListeners();
        }catch(Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result shows a toast and leaves the earlier marker and list in place.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(this, "抱歉，未能找到结果");
            return;
		}
        // Clearing first removes the earlier marker, so only one marker is shown.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.maker)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        poiResults = result.getPoiList();

        // A null POI list keeps the previous rows; otherwise one adapter is created on the first
        // result and updated after that.
        if(poiResults != null){
            if(poiAdapter == null){
                poiAdapter = new PoiCurrentAdapter(poiResults, this);
                poiList.setAdapter(poiAdapter);
            }
            else{
                poiAdapter.setPois(poiResults);
            }
        }
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the map is torn down. The MapView needs the activity's
		// onDestroy, onPause and onResume passed on to it, as this method and the two below do.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
        geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}
}
