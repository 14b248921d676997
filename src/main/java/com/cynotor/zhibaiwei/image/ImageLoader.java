/*
 * Shows images in ImageViews through an xUtils BitmapUtils instance that decodes to RGB_565, using
 * a placeholder picked by a type code. When TApplication.instance.loadPicture is false it never
 * fetches from the network and shows only a disk-cached copy or the placeholder. showBitmap fades
 * a bitmap in from transparent over 500 ms.
 */
package com.cynotor.zhibaiwei.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;

import java.io.File;

public class ImageLoader {
	private Context context;
	private com.lidroid.xutils.BitmapUtils loader;
	/**
	 * Shared by every transition as its empty starting layer.
	 */
	private static final ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	
	public ImageLoader(Context context){
		this.context = context;
		
		loader = new com.lidroid.xutils.BitmapUtils(this.context);
		//设置图片格式
		loader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	
	final void showBitmap(ImageView imageView, Bitmap bitmap){
		
		//从透明背景渐变显示图片
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {
	        transparentDrawable,
	        new BitmapDrawable(imageView.getResources(),bitmap),
	    });
		imageView.setImageDrawable(transitionDrawable);
		//设置动画时间长度
		transitionDrawable.startTransition(500);
	}
	
	public void clearCache(){
		loader.clearCache();
	}
	
	public void display(ImageView view,String path, int type){
		int defaultImageId;
		// Type 1 maps to default_banner, type 2 to default1 and any other value to launch_bg, and
		// the same image serves as both the loading and the failure placeholder. These calls
		// change the shared loader's defaults, so they also apply to later loads until the next
		// display call.
		switch(type){
			case 1: defaultImageId = R.drawable.default_banner; break;
			case 2: defaultImageId = R.drawable.default1; break;
			default: defaultImageId = R.drawable.launch_bg;
		}
		loader.configDefaultLoadingImage(defaultImageId);
        loader.configDefaultLoadFailedImage(defaultImageId);
        
        //开启时直接加载图片
        if(TApplication.instance.loadPicture){
        	loader.display(view, path, new ImageLoadListener(this));
        } else {
        	//如果存在缓存文件
        	File cache = loader.getBitmapFileFromDiskCache(path);
            if(cache!=null){
            	loader.display(view, cache.getAbsolutePath());
            } else {
            	view.setImageResource(defaultImageId);
            }
        }
	}
}
