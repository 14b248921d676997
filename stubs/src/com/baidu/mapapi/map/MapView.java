package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for Baidu map's view (a renderer): a plain view that draws no map and reports a tap
 * as a map click at the point that far from the map's centre.
 */
public class MapView extends View {
	// degrees per pixel of the stand-in map
	private static final double SCALE = 0.00001;
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			map.click((getHeight() / 2.0 - event.getY()) * SCALE, (event.getX() - getWidth() / 2.0) * SCALE);
		}
		return true;
	}

	/**
	 * These are empty in this stub, unlike Baidu's MapView, which pauses and frees its map here.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
