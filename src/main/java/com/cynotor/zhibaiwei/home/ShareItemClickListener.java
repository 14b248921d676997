/*
 * Turns a tap on a share-popup item into a ShareSDK share. The tapped row is a HashMap whose
 * ItemText label picks one of four platforms. Each branch fills ShareParams with a title, text,
 * the launcher icon and the site link. It registers the fragment as the PlatformActionListener, so
 * results reach its onComplete, onError or onCancel, and then starts the share. The popup is
 * dismissed afterwards whichever branch ran, even when no label matches and nothing is shared.
 */
package com.cynotor.zhibaiwei.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cynotor.zhibaiwei.R;

import java.util.HashMap;

class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final UserCenterFragment fragment;

    ShareItemClickListener(UserCenterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        HashMap map = (HashMap) parent.getItemAtPosition(position);
        // The launcher icon is decoded again on every tap and sent as the share image for all four
        // platforms.
        Bitmap bitmap = BitmapFactory.decodeResource(fragment.getActivity().getApplicationContext().getResources(), R.drawable.ic_launcher);
        if (map.get("ItemText").equals("新浪微博")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("乐购");
            sp.setText("乐购社区购物平台，1小时闪电配送，商超便利店全覆盖。");
            sp.setImageData(bitmap);
            sp.setUrl("http://www.shop-host.example/");
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(fragment);
            weibo.share(sp);
        } else if (map.get("ItemText").equals("微信")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            // The WeChat chat and Moments branches set SHARE_WEBPAGE; the Moments branch also
            // sends no body text.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle("乐购");
            sp.setText("乐购社区购物平台，1小时闪电配送，商超便利店全覆盖。");
            sp.setImageData(bitmap);
            sp.setUrl("http://www.shop-host.example/");
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(fragment);
            wechat.share(sp);
        } else if (map.get("ItemText").equals("朋友圈")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle("乐购");
            sp.setImageData(bitmap);
            sp.setUrl("http://www.shop-host.example/");
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(fragment);
            wechatMoments.share(sp);
        } else if (map.get("ItemText").equals("QQ空间")) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("乐购");
            sp.setText("乐购社区购物平台，1小时闪电配送，商超便利店全覆盖。");
            sp.setImageData(bitmap);
            // QZone takes the link through setTitleUrl, not setUrl.
            sp.setTitleUrl("http://www.shop-host.example/");
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(fragment);
            qzone.share(sp);
        }
        fragment.sharePopup.dismiss();
    }

}
