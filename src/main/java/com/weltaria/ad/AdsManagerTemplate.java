/*
 * Forms the ad layer the game calls into, apart from any one ad network. Static entry points fetch
 * the concrete manager by reflection and check each ad kind's switch and the version-type
 * suppression windows. They then post numbered messages to the subclass's handler. Interstitials
 * take two steps: showInterstitial arms isOutside and showInterstitialOutside consumes it. Video
 * calls go by reflection to the class named in videoClass, each guarded by isShowVideo, and
 * initAds stores the first ad-init time that the suppression checks count from.
 */
package com.weltaria.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.TypeUtil;

import java.lang.reflect.Method;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdsManagerTemplate {

	/**
	 * Marker substrings searched for in the app version type; when one is present, banners or
	 * interstitials are suppressed for a number of days after the first ad init.
	 */
	static final String NO_BANNER_AD = "NO_BANNER"; //且版本类型中有此字符时，运行方案 
	static final String NO_INTER_AD = "NO_INTERAD"; //且版本类型中有此字符时，运行方案 
	//方案常量参数
	static final String FIRST_INI_AD_TIME = "FIRST_INI_AD_TIME"; //第一次初始化广告时间 
	static final String NO_BANNER_AD_PARAM = "NO_BANNER_DAY"; //BANNER免广告天数 
	static final int NO_BANNER_AD_DAY_DEF = 1; //Banner免广告天数默认值 
	static final String NO_INTER_AD_PARAM = "NO_INTERAD_DAY"; //Inter免广告天数 
	static final int NO_INTER_AD_DAY_DEF = 1; //Inter免广告天数默认值
	
	/**
	 * Assigned by a subclass; while it is null, show, hide and close requests are dropped after
	 * their checks.
	 */
	protected Handler handler = null;
	protected String adName = "XX广告";
	boolean isOutside = false;
	
	public void initAds(Context ctx) {
		Object s = UserApp.curApp().getSharePrefParamValue(AdsManagerTemplate.FIRST_INI_AD_TIME, "");  
		// Only a call with nothing stored writes the current epoch milliseconds, so the
		// suppression windows count from the first launch that got here.
		if ("".equals(s)) 
		{
			String sTime = TypeUtil.ObjectToString(new Date().getTime()); 
			UserApp.curApp().setSharePrefParamValue(AdsManagerTemplate.FIRST_INI_AD_TIME, sTime);
		}
	}
	
	/**
	 * Banner/Interstitial初始化
	 */
	public void initBannerAndInterstitial(final Context ctx) {
	}

	/**
	 * 开屏初始化
	 */
	public void initSplash(final Context ctx) {
		
	}
	
	public void onResume() {
		this.onVideoResume();
	}

	public void onPause() {
		this.onVideoPause();
	}

	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Looks up AdsManager.getInstance by name and invokes it statically; returns null if the class
	 * or method can't be found or the call fails.
	 */
	public static AdsManagerTemplate getInstance() {
		try
        {
			Class<?> cls = Class.forName("com.weltaria.ad.AdsManager");
            Method m = cls.getMethod("getInstance");
            
            Object o = m.invoke(null);
            return (AdsManagerTemplate)o;
        }
        catch (Exception localException)
        {
        	localException.printStackTrace(); 
        }
		
		return null;
    }
	
	public void stop() {
		UserApp.LogD(adName, "onDestroy");
		this.destoryVideo();
	}
	
	/**
	 * position 1 puts the banner at the bottom and 2 at the top; it reaches the handler as
	 * msg.arg1.
	 */
	public void showBanner(int position) // 1 下 2上
	{
		if (!AdsContantReader.getAdsContantValueBool("ShowBannerAd", false))
			return;
		
		if (isNoBanner())
			return;
		
		UserApp.LogD(adName, "显示bannser");
		if (handler != null) {
			Message msg = handler.obtainMessage();  
			msg.what = 0;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}
	}
	
	public void hiddenBanner() {
		if (!AdsContantReader.getAdsContantValueBool("ShowBannerAd", false))
			return;
		
		if (isNoBanner())
			return;
		
		UserApp.LogD(adName, "隐藏bannser");
		if (handler != null) {
			Message msg = handler.obtainMessage();  
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Only arms the flag; nothing is shown until showInterstitialOutside runs.
	 */
	public void showInterstitial() {
		if (!AdsContantReader.getAdsContantValueBool("ShowInterstitialAd", false))
			return;
		
		if (isNoInterstitial())
			return;

		isOutside = true;
	}
	
	public void showInterstitialOutside() {
		if (!AdsContantReader.getAdsContantValueBool("ShowInterstitialAd", false))
			return;
		
		if (isNoInterstitial())
			return;
		
		// Posts code 3 at most once per arming, since the flag is cleared after the post.
		if (isOutside) {
			UserApp.LogD(adName, "显示插屏");
			
			if (handler != null) {
				Message msg = handler.obtainMessage();  
				msg.what = 3;
				handler.sendMessage(msg);
			}
			
			isOutside = false;
		}
	}
	
	public void closeInterstitial() {
		if (!AdsContantReader.getAdsContantValueBool("ShowInterstitialAd", false))
			return;
		
		if (isNoInterstitial())
			return;

		UserApp.LogD(adName, "关闭插屏");
		if (handler != null) {
			Message msg = handler.obtainMessage();  
			msg.what = 5;
			handler.sendMessage(msg);
		}
	}

	public void exitInterstitial() { 
	}
	
	protected String videoClass = "com.vungle.sdk.VungleManager";
	protected boolean videoReady = false; 
	public int videoFlag = 0; 
	
	/**
	 * Each call builds a fresh videoClass instance and parses its isShowVideo result as text, so
	 * only "true" in any letter case counts; any reflection failure, such as a missing class,
	 * yields false.
	 */
	public boolean isShowVideo() {
		if (!AdsContantReader.getAdsContantValueBool("ShowVideoAd", false))
			return false;
		
		try {
			Class<?> cls = Class.forName(videoClass);
			Method met = cls.getMethod("isShowVideo");
			Object obj = met.invoke(cls.newInstance());
			String sFlag = TypeUtil.ObjectToString(obj);
			return Boolean.parseBoolean(sFlag); 
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean isShowVideoStatic() {
		return getInstance().isShowVideo();
	}

	
	public void initVideo(final Context ctx) {
		if (isShowVideo()) {
			try {
				Class<?> cls = Class.forName(videoClass);
				Method met = cls.getMethod("initVideo", Context.class, String.class);
				// Passes the VIDEO_ID value read from AdsContantReader.
				met.invoke(cls.newInstance(), ctx, AdsContantReader.getAdsContantValueString("VIDEO_ID", ""));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isVideoReady() {
		if (isShowVideo()) {
			try {
				Class<?> cls = Class.forName(videoClass);
				Method met = cls.getMethod("isVideoReady");
				Object obj = met.invoke(cls.newInstance());
				String sFlag = TypeUtil.ObjectToString(obj);
				return Boolean.parseBoolean(sFlag); 
			}catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}else {
			return false;
		}
	}
	
	public void showVideo(int flag) {
		if (isShowVideo()) {
			try {
				videoFlag = flag;
				// The country of the current locale decides the first argument: a zh_TW locale
				// gives TW, so isCN is true, while en_US gives false.
				String country = Cocos2dxActivity.getContext().getResources().getConfiguration().locale.getCountry();
				boolean isCN = country.equals("CN") || country.equals("HK") || country.equals("TW");
				
				Class<?> cls = Class.forName(videoClass);
				Method met = cls.getMethod("showVideo", boolean.class, int.class);
				met.invoke(cls.newInstance(), isCN, flag);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			UserApp.LogD("Video Ad Vungle", "未开启视频");
		}
	}
 
	
	public static void showBannerStatic(int pos) {
		UserApp.LogD("显示bannser");
		getInstance().showBanner(pos);
	}
	
	public static void hideBannerStatic() {
		UserApp.LogD("隐藏bannser");
		getInstance().hiddenBanner();
	}
	
	/**
	 * Calls both halves in order, so one static call both arms the flag and posts the show.
	 */
	public static void showInterstitialStatic() {
		UserApp.LogD("显示插屏");
		getInstance().showInterstitial();
		getInstance().showInterstitialOutside();
	}

	public static void closeInterstitialStatic() {
		UserApp.LogD("关闭插屏");
		getInstance().closeInterstitial();
	}
	
	public static boolean isVideoReadyStatic() {
		UserApp.LogD("视频是否可见");
		return getInstance().isVideoReady();
	}
	
	public static void showVideoStatic(int flag) {
		UserApp.LogD("显示视频");
		getInstance().showVideo(flag);
	}

	/**
	 * Like every video wrapper here, this is skipped entirely when isShowVideo is false.
	 */
	public void onVideoResume() {
		if (isShowVideo()) {
			try {
				Class<?> cls = Class.forName(videoClass);
				Method met = cls.getMethod("onResume");
				met.invoke(cls.newInstance());
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onVideoPause() {
		if (isShowVideo()) {
			try {
				Class<?> cls = Class.forName(videoClass);
				Method met = cls.getMethod("onPause");
				met.invoke(cls.newInstance());
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	
	public void destoryVideo() {
		if (isShowVideo()) {
			try {
				Class<?> cls = Class.forName(videoClass);
				Method met = cls.getMethod("destoryAdsManager");
				met.invoke(cls.newInstance());
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	
	/**
	 * true:需要去除插屏;false:不去除
	 * */
	public boolean isNoInterstitial() {
		// Interstitials stay suppressed while the whole days since the first ad init are below the
		// online NO_INTERAD_DAY value, default 1. Elapsed time is divided by DAY_IN_MILLIS with
		// integer division, so with the default, 20 hours gives 0 days and returns true, while 30
		// hours gives 1 and returns false. nTimeNow is also passed as ObjectToLongDef's second
		// argument.
		if (UserApp.getAppVerType().indexOf(NO_INTER_AD) > -1) {
			long nTimeNow = new Date().getTime();
			long nTimeIni = TypeUtil.ObjectToLongDef(UserApp.curApp().getSharePrefParamValue(AdsManagerTemplate.FIRST_INI_AD_TIME, ""), nTimeNow);
			int nDay = TypeUtil.ObjectToIntDef(BaseActivityHelper.getOnlineConfigParams(NO_INTER_AD_PARAM), NO_INTER_AD_DAY_DEF);
			long nDayNow = (nTimeNow - nTimeIni) / DateUtils.DAY_IN_MILLIS;
			if (nDayNow < nDay)
				return true; 
		}
		return false;
	}
	
	/**
	 * true:需要去除banner;false:不去除
	 * */
	public boolean isNoBanner() {
		// Uses the same day count as isNoInterstitial, keyed on NO_BANNER and the NO_BANNER_DAY
		// setting.
		if (UserApp.getAppVerType().indexOf(NO_BANNER_AD) > -1) {
			long nTimeNow = new Date().getTime();
			long nTimeIni = TypeUtil.ObjectToLongDef(UserApp.curApp().getSharePrefParamValue(AdsManagerTemplate.FIRST_INI_AD_TIME, ""), nTimeNow);
			int nDay = TypeUtil.ObjectToIntDef(BaseActivityHelper.getOnlineConfigParams(NO_BANNER_AD_PARAM), NO_BANNER_AD_DAY_DEF);
			long nDayNow = (nTimeNow - nTimeIni) / DateUtils.DAY_IN_MILLIS;
			if (nDayNow < nDay)
				return true; 
		}
		return false;
	}
}
