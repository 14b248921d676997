/*
 * Mutable settings for ImageCompressor: the source Uri, size limits, output format and quality,
 * and an optional file to write the result to.
 */
package com.cynotor.zhibaiwei.image;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class CompressOptions {
	public Uri uri;
	public int maxWidth = 400;
	public int maxHeight = 800;
	public Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
	public int quality = 30;
	public File file;
}
