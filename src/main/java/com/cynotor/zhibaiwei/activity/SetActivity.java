/*
 * Settings screen that shows the cache size and app version and toggles two flags on TApplication.
 * It also clears image and app caches, and starts the update check and logout on helper threads. A
 * non-exported receiver listens for three actions while it lives. Toggle changes act in memory at
 * once, but are only written to SharedPreferences and applied to the push service in onDestroy.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.AppUpdateRequester;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.io.File;

public class SetActivity extends BaseActivity implements View.OnClickListener {

	public String			newVersion;
	private RelativeLayout	backLayout;

	private ImageView	soundSwitch;
	private ImageView	pushSwitch;
	private TextView	cacheSizeText;
	private TextView	versionText;
	private TextView	checkUpdateText;
	Button				logoutButton;
	private SetReceiver	settingsReceiver;

	private RelativeLayout	clearCacheLayout;
	private RelativeLayout	contentLayout;
	/** 手机内存中文件缓存的位置 */
	private File			imageCacheDir;
	public String			apkFileName;

	/**
	 * 本函数是用来计算指定文件的大小的（以字节为单位）
	 */
	private long getDirSize(File dir) {
		long size = 0;
		try {
			// listFiles returns null for a missing or unreadable directory. The exception that
			// follows is caught, and the size summed so far, possibly 0, is returned.
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					size += getDirSize(files[i]);
				} else {
					size += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		soundSwitch.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		checkUpdateText.setOnClickListener(this);
		pushSwitch.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
	}

	/**
	 * Deletes only the direct children of a directory. File.delete fails on non-empty
	 * subdirectories, so their contents stay. Null or missing input does nothing.
	 */
	private static void deleteFilesIn(File file) {
		if (file != null) {
			if (!file.exists()) {
				return;
			}
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (File f : files) {
					f.delete();
				}
			}
		}
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.title_left_button_layout);
		soundSwitch = (ImageView) findViewById(R.id.sound_switch_imageview);
		pushSwitch = (ImageView) findViewById(R.id.push_switch_imageview);
		cacheSizeText = (TextView) findViewById(R.id.total_cache_size_textview);
		contentLayout = (RelativeLayout) findViewById(R.id.ui_info_content_relativelayout);
		versionText = (TextView) findViewById(R.id.tv_count);
		checkUpdateText = (TextView) findViewById(R.id.tv_checkupdata);
		logoutButton = (Button) findViewById(R.id.bton_logout);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_layout);

		// Fixed path of the image cache, which is also measured and cleared by onClick.
		imageCacheDir = new File("/storage/emulated/0/Android/data/com.cynotor.zhibaiwei/cache/xBitmapCache");
		long cacheSize = getDirSize(imageCacheDir) + getDirSize(getCacheDir());
		// Integer long division truncates to hundredths of a MB before the double division.
		// Example: 5,767,168 bytes becomes 576,716,800, then 563,200, then 550, and shows as
		// "5.5MB".
		cacheSizeText.setText(cacheSize * 100 / 1024 / 1024 / 100.00 + "MB");
		versionText.setText("版本信息（" + ToastUtil.getVersionName(this) + "）");
		// soundSwitch shows the loadPicture flag.
		if (TApplication.instance.loadPicture) {
			soundSwitch.setImageResource(R.drawable.icon_switch_on);
		} else {
			soundSwitch.setImageResource(R.drawable.icon_switch_off);
		}
		if (TApplication.instance.pushEnabled) {
			pushSwitch.setImageResource(R.drawable.icon_switch_on);
		} else {
			pushSwitch.setImageResource(R.drawable.icon_switch_off);
		}
	}

	private void checkUpdate() {
		new SetInitThread(this).start();
	}

	private void showConfirmDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(params);
		View contentView = View.inflate(this, R.layout.logout_dialog, null);
		TextView closeText = (TextView) contentView.findViewById(R.id.tv_cancel_logout_dialog);
		TextView confirmText = (TextView) contentView.findViewById(R.id.tv_confirm_logout_dialog);
		// Each listener is given the dialog it belongs to.
		closeText.setOnClickListener(new SetCloseClickListener(this, dialog));
		confirmText.setOnClickListener(new SetConfirmClickListener(this, dialog));
		window.setContentView(contentView);
	}

	final void logout() {
		// The button is disabled before SetLoadThread starts, so further taps do nothing until
		// something enables it again.
		logoutButton.setEnabled(false);
		logoutButton.setBackgroundResource(R.drawable.clickable_shape_ddcolor);
		new SetLoadThread(this).start();
	}

	public void exportApk() {
		// Downloads apkFileName into the external storage root, but only when that storage is
		// mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			AppUpdateRequester.downloadFile(apkFileName, sdCardDir.getAbsolutePath());
		} else
			ToastUtil.showToast(SetActivity.this, "没有SD卡");
	}

	public void deleteRecursively(String path, boolean deleteCurr) {
		if (TextUtils.isEmpty(path))
			return;
		try {
			File file = new File(path);
			// Depth first: every child is deleted with deleteCurr true, so a directory is emptied
			// before its own turn.
			if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++)
					deleteRecursively(files[i].getAbsolutePath(), true);

			}
			// With deleteCurr false the top directory is kept and only emptied. A directory is
			// deleted only once it has no entries left.
			if (deleteCurr) {
				if (!file.isDirectory()) {
					file.delete();
				} else if (file.listFiles().length == 0)
					file.delete();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_button_layout:
				// Result code 198 tells the caller the user left through the back button.
				setResult(198);
				finish();
				break;
			case R.id.sound_switch_imageview:
				if (TApplication.instance.loadPicture) {
					TApplication.instance.loadPicture = false;
					soundSwitch.setImageResource(R.drawable.icon_switch_off);
				} else {
					TApplication.instance.loadPicture = true;
					soundSwitch.setImageResource(R.drawable.icon_switch_on);
				}
				break;
			case R.id.push_switch_imageview:
				if (TApplication.instance.pushEnabled) {
					TApplication.instance.pushEnabled = false;
					pushSwitch.setImageResource(R.drawable.icon_switch_off);
				} else {
					TApplication.instance.pushEnabled = true;
					pushSwitch.setImageResource(R.drawable.icon_switch_on);

				}
				break;
			case R.id.clear_cache_layout:
				// The image cache is emptied but its folder kept. Then the top-level files of
				// getCacheDir are removed.
				deleteRecursively("/storage/emulated/0/Android/data/com.cynotor.zhibaiwei/cache/xBitmapCache", false);
				deleteFilesIn(getCacheDir());
				// Unlike initViews, the new figure counts only imageCacheDir, not getCacheDir.
				long cacheSize = getDirSize(imageCacheDir);
				cacheSizeText.setText(cacheSize * 100 / 1024 / 1024 / 100.00 + "MB");
				break;
			case R.id.bton_logout:
				showConfirmDialog();
				break;
			case R.id.tv_checkupdata:
				checkUpdate();
				break;
			case R.id.ui_info_content_relativelayout:
				ToastUtil.showToast(SetActivity.this, "抱歉，暂时没有内容！");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_activity);
		IntentFilter filters = new IntentFilter();
		filters.addAction("detectionedition");
		filters.addAction("updateVersion");
		filters.addAction("logoutuser");
		settingsReceiver = new SetReceiver(this);
		// Delivery is limited to broadcasts from this app. The receiver is unregistered in
		// onDestroy.
		registerReceiver(settingsReceiver, filters, Context.RECEIVER_NOT_EXPORTED);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// The two toggles are saved here, so closing the screen is what makes them last.
		SharedPreferences.Editor editor = getSharedPreferences(PrefKeys.userInfo, MODE_PRIVATE).edit();
		editor.putBoolean(PrefKeys.isLoadPicture, TApplication.instance.loadPicture);
		editor.putBoolean(PrefKeys.isPush, TApplication.instance.pushEnabled);
		editor.commit();
		unregisterReceiver(settingsReceiver);
		DebugLog.log("login", TApplication.instance.pushEnabled);
		// The saved push choice is applied to the push service on exit.
		if (TApplication.instance.pushEnabled) {
			PushManager.resumeWork(getApplicationContext());
		} else {
			PushManager.stopWork(getApplicationContext());
		}
		super.onDestroy();
	}

}
