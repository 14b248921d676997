package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the zxing camera scanner (a device): it finishes at once with RESULT_OK and the
 * text of the system property zxing.scan as the scanned code, in the extra "result".
 */
public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = new Bundle();
		extras.putString("result", System.getProperty("zxing.scan", ""));
		setResult(RESULT_OK, new Intent().putExtras(extras));
		finish();
	}
}
