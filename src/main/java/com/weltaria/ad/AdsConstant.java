/*
 * Holds the on/off switch for each ad kind and the app keys and space identifiers given to the ad
 * SDKs. AdsManager reads Mogo_ID directly and sets SplashAdCallback, while AdsManagerTemplate asks
 * AdsContantReader for keys spelled like these field names, such as "ShowBannerAd" and "VIDEO_ID".
 */
package com.weltaria.ad;

/**
 * ads常量类
 *
 */
public class AdsConstant {



	/*Banner广告  开关 */
	public static final boolean ShowBannerAd=true;
	/* 插屏广告开关 */
	public static final boolean ShowInterstitialAd=true;
	/* 退出游戏弹出广告开关 */
	public static final boolean ShowExitInterstitialAd=false;
	/* 开屏广告开关 */
	public static final boolean ShowSplashAd=true;
	/* 视频广告开关 */
	public static final boolean ShowVideoAd=true;
	/* Push通告开关 */
	public static final boolean ShowPushAd=false;


	public static final String AdCuId = "YOUR_ADCU_ID";
	public static final int[] AdCuMediaId = { 84, 86, 85 };

	/*   开屏广告回调 */
	public static boolean SplashAdCallback=true;

	/*   mogo广告id */
	public final static String Mogo_ID="YOUR_MOGO_APP_KEY";

	/*   vungle视频广告id */
	public static final String VIDEO_ID="YOUR_VUNGLE_APP_ID";

	/*    360渠道banner广告id*/
	public static final String AdSpaceId_360Banner="YOUR_360_BANNER_SPACE_ID";
	/*    360渠道插屏广告id*/
	public static final String AdSpaceId_360Interstitial="YOUR_360_INTERSTITIAL_SPACE_ID";

}
