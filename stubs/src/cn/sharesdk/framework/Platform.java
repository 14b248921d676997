package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Stand-in for a ShareSDK platform. No account is signed in on this device, so a share answers
 * the listener, from the SDK's own thread, with an error as the service does then.
 */
public class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * This stub always answers onError on a new thread, unlike ShareSDK, which shares through the
	 * platform.
	 */
	public void share(ShareParams params) {
		final PlatformActionListener target = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onError(Platform.this, ACTION_SHARE,
							new IllegalStateException(name + ": no account is signed in on this device"));
				}
			}
		}).start();
	}

	public static class ShareParams {
		public void setTitle(String title) {
		}

		public void setText(String text) {
		}

		public void setImageData(Bitmap image) {
		}

		public void setUrl(String url) {
		}

		public void setTitleUrl(String titleUrl) {
		}

		public void setShareType(int shareType) {
		}
	}
}
