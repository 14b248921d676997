package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WechatMoments platform: its name. */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
