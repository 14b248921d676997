package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils 2's BitmapUtils: loads an image from its URL (or a local path) off the
 * main thread, keeps it in a memory and a disk cache, and shows it in the view on the main
 * looper, with the loading and the failed image in the meantime.
 */
public class BitmapUtils {
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * This holds at most 64 bitmaps whatever their size, unlike xUtils, whose memory cache is
	 * bounded by bytes.
	 */
	private static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(64);
	// the last address asked for each view, so a late answer for a reused view is dropped
	private static final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private final File cacheDir;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private int loadingImage;
	private int loadFailedImage;

	public BitmapUtils(Context context) {
		// the app's cache folder itself, whose files the settings screen counts and clears
		cacheDir = context.getCacheDir();
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
	}

	public void clearCache() {
		memory.evictAll();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public File getBitmapFileFromDiskCache(String uri) {
		File file = cacheFile(uri);
		return file.exists() ? file : null;
	}

	public void display(ImageView container, String uri) {
		display(container, uri, null);
	}

	/**
	 * Only onLoadCompleted reaches the callback in this stub, unlike xUtils, which also reports
	 * start, progress and failure to it.
	 */
	public void display(final ImageView container, final String uri, final BitmapLoadCallBack<ImageView> callBack) {
		wanted.put(container, uri);
		Bitmap cached = uri == null ? null : memory.get(uri);
		if (cached != null) {
			show(container, uri, cached, callBack);
			return;
		}
		if (loadingImage != 0) {
			container.setImageResource(loadingImage);
		}
		final int failed = loadFailedImage;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = bitmapConfig;
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeFile(fetch(uri).getAbsolutePath(), options);
				} catch (Exception e) {
					// shown as failed below
				}
				final Bitmap loaded = bitmap;
				if (loaded != null) {
					memory.put(uri, loaded);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(wanted.get(container))) {
							return;
						}
						if (loaded != null) {
							show(container, uri, loaded, callBack);
						} else if (failed != 0) {
							container.setImageResource(failed);
						}
					}
				});
			}
		});
	}

	private static void show(ImageView container, String uri, Bitmap bitmap, BitmapLoadCallBack<ImageView> callBack) {
		if (callBack != null) {
			callBack.onLoadCompleted(container, uri, bitmap);
		} else {
			container.setImageBitmap(bitmap);
		}
	}

	private File fetch(String uri) throws Exception {
		if (!uri.startsWith("http")) {
			return new File(uri);
		}
		File file = cacheFile(uri);
		if (!file.exists()) {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			if (conn.getResponseCode() >= 300) {
				throw new IllegalStateException("HTTP " + conn.getResponseCode());
			}
			cacheDir.mkdirs();
			File part = new File(file.getPath() + ".part");
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			part.renameTo(file);
		}
		return file;
	}

	private File cacheFile(String uri) {
		// This stub names the file by hashCode, unlike xUtils, which names it by the MD5 of the
		// address.
		return new File(cacheDir, Integer.toHexString(String.valueOf(uri).hashCode()));
	}
}
