/*
 * Takes a photo with the camera, lets the user crop it to a square, shrinks it and hands the saved
 * picture back to the caller. onCreate calls openCamera, and onActivityResult then moves through
 * two steps: the capture result starts the crop, and the crop result triggers compression and the
 * result intent. photoUri holds the file that every step uses: the camera writes it, the crop
 * reads and overwrites it, and saveCompressedImage loads it. A cancelled or failed step ends the
 * activity without setting a result.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.crash.report.agent.CrashReporter;
import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.image.CompressOptions;
import com.cynotor.zhibaiwei.image.ImageCompressor;

import java.io.File;

public class PhotographActivity extends BaseActivity {
	/**
	 * The two request codes tell onActivityResult which activity returned, so their values must
	 * differ. Because they are final and set from constants, they can be used as case labels.
	 */
	private final int captureRequestCode = 1;
	private final int cropRequestCode = 0;

	private Uri photoUri;

	/**
	 * Loads the image at no more than 150x150 through ImageCompressor and inserts it into the
	 * media store. The URI string that insertImage returns is parsed into the result; a null path,
	 * bitmap or insert result gives null.
	 */
	private Uri saveCompressedImage(Uri path) {
		Uri result = null;
		if (path != null) {
			CompressOptions options = new CompressOptions();
			options.uri = path;
			options.maxWidth = 150;
			options.maxHeight = 150;
			Bitmap bmp = new ImageCompressor().loadBitmap(this, options);
			String saved = bmp == null ? null : MediaStore.Images.Media.insertImage(this.getContentResolver(), bmp, null, null);
			if (saved != null)
				result = Uri.parse(saved);
		}
		return result;
	}

	/**
	 * Passing a file URI as EXTRA_OUTPUT makes the camera write the full photo to that file. Any
	 * exception reports through CrashReporter and closes the activity.
	 */
	private void openCamera() {
		try {
			File picture_path = new File(Environment.getExternalStorageDirectory(), "/upload");
			if (!picture_path.exists())
				picture_path.mkdirs();
			// The file name is fixed, so each capture overwrites the previous upload.jpeg.
			File picture = new File(picture_path, "upload.jpeg");
			if (!picture.exists())
				picture.createNewFile();

			photoUri = Uri.fromFile(picture);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, captureRequestCode);
		} catch (Exception e) {
			CrashReporter.uploadFiles(true);
			finish();
		}
	}

	/**
	 * Asks the crop activity for a 1:1 crop scaled to 150x150 as JPEG. Because return-data is
	 * false, the crop is written back to photoUri and replaces the original capture.
	 */
	private void configureCrop(Intent intent) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	private void startCrop() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		configureCrop(intent);
		startActivityForResult(intent, cropRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		switch (requestCode) {
			// A successful capture goes straight to cropping the same file.
			case captureRequestCode :
				startCrop();
				break;
			case cropRequestCode :
				try {
					if (photoUri != null) {
						Intent intent = new Intent(this, MainActivity.class);
						// The data may be null if compression or the media store insert failed.
						intent.setData(saveCompressedImage(photoUri));
						setResult(458, intent);
						finish();
					} else {
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// No layout is set, so the activity shows nothing of its own and goes straight to the
			// camera.
			openCamera();
		} catch (Exception e) {
			CrashReporter.uploadFiles(true);
		}
	}
}
