/*
 * Shares a fixed title, text, store icon and link to the social platform picked in the share grid.
 * The picked item's ItemText label selects Sina Weibo, WeChat, WeChat Moments or QZone. Each
 * branch builds its own ShareParams and registers the activity as that platform's action listener.
 * The share dialog is toggled after every click, including a label that matches no branch.
 */
package com.cynotor.zhibaiwei.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

class ProductShareItemClickListener implements AdapterView.OnItemClickListener {

	final ProductDetailsActivity activity;

	ProductShareItemClickListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	/**
	 * Each grid item is read as a HashMap whose ItemText entry holds the platform label. The
	 * decoded store icon is reused as image data for whichever platform matches.
	 */
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取选中的文字
		@SuppressWarnings("rawtypes")
		HashMap item = (HashMap) parent.getItemAtPosition(position);
		// 添加分享的图像
		Bitmap image = BitmapFactory.decodeResource(activity
				.getApplicationContext().getResources(),
				R.drawable.store_icon);

        // Branches match the exact label strings given to the grid; a label that matches none
        // shares nothing, but the dialog still toggles.
        if (item.get("ItemText").equals("新浪微博")){
            // 准备分享
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("乐邻购");
            sp.setText("乐邻购社区购物平台，1小时闪电配送，商超便利店全覆盖。");
            sp.setImageData(image);
            sp.setUrl("http://www.shop.example/");
            // 分享
            Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
            // The activity must implement PlatformActionListener; the share outcome is reported
            // there, since share() returns nothing.
            sina.setPlatformActionListener(activity);
            sina.share(sp);
        }else if (item.get("ItemText").equals("微信")){
            // 准备分享
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(4);
            sp.setTitle("乐邻购");
            sp.setText("乐邻购社区购物平台，1小时闪电配送，商超便利店全覆盖。");
            sp.setImageData(image);
            sp.setUrl("http://www.shop.example/");
            // 分享
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(activity);
            wechat.share(sp);
        }else if (item.get("ItemText").equals("朋友圈")){
            // 准备分享
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(4);
            sp.setTitle("乐邻购");
            // The Moments branch sets no text, only the title, image and link.
            sp.setImageData(image);
            sp.setUrl("http://www.shop.example/");
            // 分享
            Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
            moments.setPlatformActionListener(activity);
            moments.share(sp);
        }else if (item.get("ItemText").equals("QQ空间")){
            // 准备分享
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("乐邻购");
            sp.setText("乐邻购社区购物平台，1小时闪电配送，商超便利店全覆盖。");
            sp.setImageData(image);
            // QZone receives the link through setTitleUrl, while the other three branches use
            // setUrl.
            sp.setTitleUrl("http://www.shop.example/");
            // 分享
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(activity);
            qzone.share(sp);
        }
		// 关闭分享界面
		activity.shareDialog.toggle();
	}

}
