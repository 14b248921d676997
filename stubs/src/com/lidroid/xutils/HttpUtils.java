package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for xUtils 2's HttpUtils: the calls the app makes, over HttpURLConnection on a
 * background pool, with the result or the failure handed to the callback on the main looper.
 */
public class HttpUtils {
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final int timeout;

	public HttpUtils(int connTimeout) {
		this.timeout = connTimeout;
	}

	/**
	 * This returns nothing in this stub, so a request can't be cancelled, unlike xUtils, which
	 * returns a handler for that.
	 */
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = open(url);
					conn.setRequestMethod(method.name());
					if (params != null) {
						byte[] body = params.toBody().getBytes("UTF-8");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body);
						out.close();
					}
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					copy(read(conn), bytes);
					deliver(callBack, (T) bytes.toString("UTF-8"), null);
				} catch (Exception e) {
					deliver(callBack, null, e);
				}
			}
		});
	}

	/**
	 * This stub ignores autoRename, unlike xUtils, which then names the file from the response
	 * headers.
	 */
	public void download(final String url, final String target, final boolean autoResume,
			boolean autoRename, final RequestCallBack<File> callBack) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(target);
					HttpURLConnection conn = open(url);
					boolean resume = autoResume && file.length() > 0;
					if (resume) {
						conn.setRequestProperty("Range", "bytes=" + file.length() + "-");
					}
					InputStream in = read(conn);
					file.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(file, resume && conn.getResponseCode() == 206);
					copy(in, out);
					out.close();
					deliver(callBack, file, null);
				} catch (Exception e) {
					deliver(callBack, null, e);
				}
			}
		});
	}

	private HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setRequestProperty("Accept-Encoding", "gzip");
		return conn;
	}

	private static InputStream read(HttpURLConnection conn) throws Exception {
		int code = conn.getResponseCode();
		if (code >= 300) {
			throw new HttpException(code + " " + conn.getResponseMessage());
		}
		InputStream in = conn.getInputStream();
		return "gzip".equalsIgnoreCase(conn.getContentEncoding()) ? new GZIPInputStream(in) : in;
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
	}

	/**
	 * Only onSuccess or onFailure is called in this stub, unlike xUtils, which also calls onStart
	 * and onLoading for progress.
	 */
	private static <T> void deliver(final RequestCallBack<T> callBack, final T result, final Exception error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callBack.onSuccess(new ResponseInfo<T>(result));
				} else {
					HttpException e = error instanceof HttpException ? (HttpException) error : new HttpException(error);
					callBack.onFailure(e, String.valueOf(error.getMessage()));
				}
			}
		});
	}
}
