/*
 * Loads a local image from a content or file Uri, shrinks it to fit the limits in CompressOptions
 * and can write the result to a file. loadBitmap resolves the path with getFilePath and reads only
 * the image's dimensions. It then gets a target size for each axis from computeTargetSize and
 * decodes with a power-of-two sample from computeSampleSize. If the result is still too big it is
 * scaled exactly, and it goes to writeBitmap when options.file is set.
 */
package com.cynotor.zhibaiwei.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.FileOutputStream;

public class ImageCompressor {
    /**
     * Returns the largest power of two that does not exceed the smaller of the two shrink ratios,
     * with a minimum of 1, so the decoded image stays roughly at least the target size on both
     * axes. Example: shrinking 3000x4000 to 400x533 gives ratios of about 7.5 on both axes, so the
     * result is 4.
     */
    private static int computeSampleSize(int width, int height, int targetWidth, int targetHeight) {
        double widthRatio = (double) width / (double) targetWidth;
        double heightRatio = (double) height / (double) targetHeight;

        double ratio = Math.min(widthRatio, heightRatio);

        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }

    /**
     * Only content and file schemes yield a path. For a content Uri the _data column of the first
     * row is read, and a null cursor or an empty result gives null.
     */
    private String getFilePath(Context ctx, Uri imageUri) {
        String filePath = null;
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            String[] projection = new String[]{"_data"};

            Cursor cursor = null;

            cursor = ctx.getContentResolver().query(imageUri, projection, null, null, null);
            if (cursor == null)
                return filePath;

            try {
                if (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    filePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            filePath = imageUri.getPath();
        }
        return filePath;
    }

    public Bitmap loadBitmap(Context ctx, CompressOptions options) {
        String filePath = getFilePath(ctx, options.uri);

        if (filePath == null)
            return null;

        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inJustDecodeBounds = true;
        // RGB_565 stays set for the real decode below, so that decode uses two bytes per pixel and
        // no alpha.
        bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(filePath, bfOptions);

        int width = bfOptions.outWidth;
        int height = bfOptions.outHeight;

        // The height call swaps the arguments so the same routine fits the other axis. With the
        // default limits of 400x800 and a 3000x4000 image, the width call gives 400. The height
        // call gives 533, because 800 at that aspect ratio would need a width of 600, which is
        // over 400, so the height becomes 400/0.75.
        int adjacentMaxWidth = computeTargetSize(options.maxWidth, options.maxHeight, width, height);
        int adjacentMaxHeight = computeTargetSize(options.maxHeight, options.maxWidth, height, width);

        bfOptions.inJustDecodeBounds = false;
        bfOptions.inSampleSize = computeSampleSize(width, height, adjacentMaxWidth, adjacentMaxHeight);

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, bfOptions);
        if (bitmap == null)
            return null;
        // Sampling only reaches a power of two, so a bitmap still over either limit is resized to
        // exactly the target size. For example, a sample of 4 gives 750x1000, which is then scaled
        // to 400x533. The larger original is recycled to free its pixels.
        if (bitmap.getWidth() > adjacentMaxWidth || bitmap.getHeight() > adjacentMaxHeight) {
            Bitmap tempBitmap = bitmap;
            bitmap = Bitmap.createScaledBitmap(bitmap, adjacentMaxWidth, adjacentMaxHeight, true);

            tempBitmap.recycle();
        }

        if (options.file != null) {
            writeBitmap(options, bitmap);
        }

        return bitmap;
    }

    /**
     * PNG, the default format, ignores the quality setting. An IOException is only logged, so
     * loadBitmap still returns the bitmap.
     */
    private void writeBitmap(CompressOptions options, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(options.file);
            bitmap.compress(options.format, options.quality, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            Log.e("ImageCompress", e.getMessage());
        }
    }

    /**
     * Returns the limit for the first axis. It is the real size when both limits are 0, and the
     * other limit scaled by the aspect ratio when only this one is 0. It is this limit unchanged
     * when the other is 0, and otherwise this limit reduced just enough that the other axis stays
     * within its own limit.
     */
    private static int computeTargetSize(int maxWidth, int maxHeight, int realWidth, int realHeight) {
        int targetWidth = maxWidth;

        if (maxWidth == 0 && maxHeight == 0) {
            targetWidth = realWidth;
        } else if (maxWidth == 0) {
            targetWidth = (int) (((double) maxHeight / (double) realHeight) * realWidth);
        } else if (maxHeight != 0) {
            double ratio = (double) realHeight / (double) realWidth;
            double adjacentHeight = ratio * maxWidth;
            if (adjacentHeight > maxHeight) {
                targetWidth = (int) ((double) maxHeight / ratio);
            }
        }

        return targetWidth;
    }
}
