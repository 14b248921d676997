/*
 * Checks the active network through ConnectivityManager. showNoNetworkDialog does nothing while an
 * active network exists. Otherwise, on API levels above 10 it shows a full-screen dialog whose
 * cancel button dismisses it and whose settings button opens wireless settings, and on older
 * levels it shows a toast. isNetworkAvailable reports only whether any active network is present.
 */
package com.cynotor.zhibaiwei.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;

public class NetworkUtils {
    public static void showNoNetworkDialog(Activity activity) {
    	// 如果网络不存在，提示用户去设置通讯
    	ConnectivityManager cmgr = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = cmgr.getActiveNetworkInfo();
    	if(info == null){
    		if(Build.VERSION.SDK_INT > 10){
	    		AlertDialog dialog = new AlertDialog.Builder(activity).create();
	            // The dialog is shown before its window is changed so that it has already built
	            // its own layout, which the custom view set at the end then replaces.
	            dialog.show();
	
	            Window window = dialog.getWindow();
	            WindowManager.LayoutParams params = window.getAttributes();
	            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
	            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
	            dialog.getWindow().setAttributes(params);
	
	            View view = View.inflate(activity, R.layout.common_loading_error_1, null);
	            TextView cancelView = (TextView) view.findViewById(R.id.no_network_dialog_cancel_button);
	            TextView settingsView = (TextView) view.findViewById(R.id.no_network_dialog_settings_button);

	            DismissListener cancelListener = new DismissListener(dialog);
	            WirelessSettingsListener settingsListener = new WirelessSettingsListener(activity, dialog);
	
	            cancelView.setOnClickListener(cancelListener);
	            settingsView.setOnClickListener(settingsListener);
	
	            window.setContentView(view);
    		} else {
    			ToastUtil.showToast(activity, "您现在没有网络");
    		}
    	}
    }
    
    public static boolean isNetworkAvailable(Activity activity) {
    	ConnectivityManager cmgr = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = cmgr.getActiveNetworkInfo();
    	// Any non-null NetworkInfo counts as available; its connection state is not checked.
    	if(info == null){
    		return false;
    	} else {
    		return true;
    	}
    }
}
