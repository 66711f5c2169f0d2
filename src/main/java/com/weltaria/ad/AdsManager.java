/*
 * Drives the Mogo banner, interstitial and splash ads on top of the shared gating and video logic
 * in AdsManagerTemplate. initBannerAndInterstitial builds the banner container, its listener and
 * the default interstitial. It then installs the handler that the template's show, hide and close
 * methods post codes 0, 1, 3 and 5 to. The banner view is built on the first show message and kept
 * in the static adView and adPos. stop tears down the banner before the template destroys video.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.adp.MgBannerCustomEventPlatformAdapter;
import com.weltaria.ads.mg.adp.MgCustomEventPlatformEnum;
import com.weltaria.ads.mg.adp.MgInterstitialCustomEventPlatformAdapter;
import com.weltaria.ads.mg.adp.MgSplashCustomEventPlatformAdapter;
import com.weltaria.ads.mg.av.MgLayout;
import com.weltaria.ads.mg.controller.listener.MgListener;
import com.weltaria.ads.mg.itl.MgInterstitialListener;
import com.weltaria.ads.mg.itl.MgInterstitialManager;
import com.weltaria.ads.mg.splash.MgSplash;
import com.weltaria.ads.mg.splash.MgSplashListener;
import com.weltaria.ads.mg.util.MgSplashMode;
import com.weltaria.common.UserApp;
import com.weltaria.common.act.WelcomeAct;

public class AdsManager extends AdsManagerTemplate {
	/**
	 * Created by getInstance; AdsManagerTemplate.getInstance reaches it through reflection.
	 */
	private static AdsManager adsManager;
	//Banner、Interstitial
	public static MgLayout adView;
	/**
	 * Last banner alignment applied, where 1 means bottom and 2 means top; a later show with a
	 * different value re-attaches adView.
	 */
	private static int adPos = 1;
	
	/**
	 * Full-screen layer added over the activity content in initBanner; the banner is its only
	 * child, so a child count of zero marks the first show.
	 */
	private RelativeLayout bannerLayout;
	protected String adName = "芒果广告";
	private MgListener mgListener;
	private MgSplash adsMogoSplash;
	
	@Override
	public void initAds(Context ctx)
	{
		// Set before super.initAds, which records the first ad-init time only when none is stored
		// yet.
		AdsConstant.SplashAdCallback = true;
		super.initAds(ctx);
	}
	
	/**
	 * Banner/Interstitial初始化
	 */
	@Override
	public void initBannerAndInterstitial(final Context ctx) {
		// Drops any armed interstitial request, so showInterstitialOutside posts nothing until
		// showInterstitial sets the flag again.
		isOutside = false;

		// initBanner must run first, because it creates bannerLayout and mgListener, which the
		// handler's show case dereferences.
		this.initBanner(ctx);
		this.initInterstitial(ctx);
		this.initVideo(ctx);
		
		// Created with no Looper argument, so it binds to the calling thread's Looper and every
		// view change below runs on that thread, whichever thread posted the message. Until this
		// assignment, the template's show and hide methods send nothing.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what)
				{
				case 0: // 显示
					// On the first show this builds the MgLayout, attaches mgListener and places
					// it by msg.arg1: arg1 2 aligns it to the parent top, while 1 or any other
					// value, such as 0, aligns it to the bottom.
					if (bannerLayout.getChildCount() == 0) {
						adView = new MgLayout((Activity) ctx, AdsConstant.Mogo_ID,
								3, false);
						adView.setMgListener(mgListener);
						RelativeLayout.LayoutParams lpL = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						adPos = msg.arg1;
						lpL.addRule(adPos == 1 ? RelativeLayout.ALIGN_PARENT_BOTTOM
								: adPos == 2 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
						lpL.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
						bannerLayout.addView(adView, lpL);
					}else {
						// A position change detaches adView and adds it again with new alignment
						// rules, instead of editing its existing params, and shows it, as a hide
						// may have left it GONE.
						if (msg.arg1 != adPos) {
							adPos = msg.arg1;
							ViewGroup parent = (ViewGroup) adView.getParent();
							parent.removeView(adView);
							
							RelativeLayout.LayoutParams lpL = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							lpL.addRule(msg.arg1 == 1 ? RelativeLayout.ALIGN_PARENT_BOTTOM
									: msg.arg1 == 2 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
							lpL.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
							bannerLayout.addView(adView, lpL);
						}
						adView.setVisibility(View.VISIBLE);
						
					}
					break;
				case 1: // 隐藏
					// Hiding only changes visibility and keeps the view attached, so the next show
					// reuses it instead of building a new MgLayout.
					if (adView != null) {
						adView.setVisibility(View.GONE);
					}
					break;
				case 3: //显示插屏
					// Shows only when the manager reports a default interstitial; otherwise the
					// message is dropped.
					if (MgInterstitialManager.shareInstance().containDefaultInterstitia()) {
						MgInterstitialManager.shareInstance().defaultInterstitial().interstitialShow(false);
					}
					break;
				case 5: //关闭插屏
					MgInterstitialManager.shareInstance().defaultInterstitial().interstitialCancel();
					break;
				default:
					break;
				}	
			}
			
		};
	}

	/**
	 * banner初始化
	 */
	public void initBanner(final Context ctx) {
		UserApp.LogD("显示Banner");
		
		bannerLayout = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams lpc = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		((Activity)ctx).addContentView(bannerLayout, lpc);

		// Most callbacks only log; onCloseAd returns false, and the adapter lookup maps a platform
		// to a banner adapter through row 0 of getCustomAd.
		mgListener = new MgListener() {
			@Override
			public boolean onCloseAd() {
				// 关闭广告回调
				return false;
			}

			@Override
			public void onClickAd(String arg0) {
				// 广告点击回调（非真实点击）
				UserApp.LogD("AdsMOGO SDK", "onClickAd");
			}

			@Override
			public void onCloseMogoDialog() {
				// 关闭弹出框回调
				UserApp.LogD("AdsMOGO SDK", "onCloseMogoDialog");
			}

			@Override
			public void onFailedReceiveAd() {
				// 广告请求失败回调
				UserApp.LogD("AdsMOGO SDK", "onFailedReceiveAd");
			}

			@Override
			public void onInitFinish() {
				// sdk启动初始化结束回调
				UserApp.LogD("MogoCocos2dx Demo", "banner onInitFinish");
			}

			@Override
			public void onRealClickAd() {
				// 广告真实点击回调
				UserApp.LogD("AdsMOGO SDK", "onRealClickAd");
			}

			@Override
			public void onReceiveAd(ViewGroup arg0, String arg1) {
				// 请求广告成功回调
				UserApp.LogD("AdsMOGO SDK", "onReceiveAd");
			}

			@Override
			public void onRequestAd(String arg0) {
				// 请求广告回调
				UserApp.LogD("AdsMOGO SDK", "onRequestAd");
			}

			@Override
			public Class<? extends MgBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
					MgCustomEventPlatformEnum customEventPlatformEnum) {
				return (Class<? extends MgBannerCustomEventPlatformAdapter>) getCustomAd(customEventPlatformEnum, 0);
			}
		};
	
	}

	
	/**
	 * Interstitial初始化
	 */
	public void initInterstitial(final Context ctx) {
		
		// The configuration calls run before initDefaultInterstitial, and defaultInterstitial() is
		// used only after it; the listener is attached after the first interstitialShow(false)
		// call.
		MgInterstitialManager.setDefaultInitManualRefresh(false);
		MgInterstitialManager.setDefaultInitAppKey(AdsConstant.Mogo_ID);
		MgInterstitialManager.setInitActivity((Activity) ctx);
		MgInterstitialManager.shareInstance().initDefaultInterstitial();
		MgInterstitialManager.shareInstance().defaultInterstitial().interstitialShow(false);
		MgInterstitialManager.shareInstance().defaultInterstitial().setMgInterstitialListener(new MgInterstitialListener(){

			@Override
			public void onInitFinish() {
				UserApp.LogD("AdsMOGO SDK", "onInterstitial  onInitFinish");

			}



			@Override
			public void onInterstitialClickAd(String arg0) {
				UserApp.LogD("AdsMOGO SDK", "onInterstitialClickAd");
			}

			@Override
			public boolean onInterstitialClickCloseButton() {
				UserApp.LogD("AdsMOGO SDK", "onInterstitialClickCloseButton");
				return false;
			}

			@Override
			public void onInterstitialCloseAd(boolean arg0) {
				UserApp.LogD("AdsMOGO SDK", "onInterstitialCloseAd");
			}

			@Override
			public View onInterstitialGetView() {
				UserApp.LogD("AdsMOGO SDK", "onInterstitialGetView");
				// Gives the SDK the same full-screen container that hosts the banner.
				return bannerLayout;
			}

			@Override
			public void onInterstitialRealClickAd(String arg0) {
				UserApp.LogD("AdsMOGO SDK", "onInterstitialRealClickAd");
			}

			@Override
			public boolean onInterstitialStaleDated(String arg0) {
				UserApp.LogD("AdsMOGO SDK", "onInterstitialStaleDated");
				return false;
			}



			@Override
			public void onShowInterstitialScreen(String arg0) {
				UserApp.LogD("AdsMOGO SDK", "onShowInterstitialScreen");
			}
			
			@Override
			public void onVideoReward(String arg0, double arg1) {
				
			}

			@Override
			public Class<? extends MgInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(MgCustomEventPlatformEnum customEventPlatformEnum){
				return (Class<? extends MgInterstitialCustomEventPlatformAdapter>) getCustomAd(customEventPlatformEnum, 1);
			}

		});

	}
	
	/**
	 * adType picks the row (0 banner, 1 interstitial, 2 splash), and the enum's position in enums
	 * picks the column. For example, MgCustomEventPlatform_2 with adType 1 loads
	 * "com.weltaria.ad.InterstitalCustomAdapter02". It returns null when the enum is none of the
	 * three or the lookup throws, as with a missing class or an adType outside 0 to 2, and it
	 * stops at the first match either way.
	 */
	public Class<?> getCustomAd(MgCustomEventPlatformEnum customEventPlatformEnum, int adType){
		String[][] str = {
			{"com.weltaria.ad.BannerCustomAdapter01",
				"com.weltaria.ad.BannerCustomAdapter02",
				"com.weltaria.ad.BannerCustomAdapter03"},
			{"com.weltaria.ad.InterstitalCustomAdapter01",
				"com.weltaria.ad.InterstitalCustomAdapter02",
				"com.weltaria.ad.InterstitalCustomAdapter03"},
			{"com.weltaria.ad.SplashCustomAdapter01",
				"com.weltaria.ad.SplashCustomAdapter02",
				"com.weltaria.ad.SplashCustomAdapter03"}};
		MgCustomEventPlatformEnum[] enums = {MgCustomEventPlatformEnum.MgCustomEventPlatform_1,
				MgCustomEventPlatformEnum.MgCustomEventPlatform_2,
				MgCustomEventPlatformEnum.MgCustomEventPlatform_3};
		Class<?> cls = null;
		for (int i = 0; i < enums.length; i++) {
			if (enums[i] == customEventPlatformEnum) {
				try {
					cls = Class.forName(str[adType][i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		return cls;
	}
	

	/**
	 * 开屏初始化
	 */
	@Override
	public void initSplash(final Context ctx) {

		UserApp.LogD("显示开屏");
		// Container sized to its content, pinned to the top and centred horizontally, added over
		// the activity content.
		RelativeLayout mLayout=new RelativeLayout(ctx);
		RelativeLayout.LayoutParams lpSplash = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpSplash.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lpSplash.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		((Activity)ctx).addContentView(mLayout,lpSplash);
		// ctx must be a WelcomeAct, since the close and error callbacks cast it to set
		// bIsInitReady.
		adsMogoSplash = new MgSplash((Activity) ctx, AdsConstant.Mogo_ID, mLayout,
				240, 320, MgSplashMode.FULLSCREEN);
		adsMogoSplash
				.setMgSplashListener(new MgSplashListener() {
					/**
					 * 开屏关闭时回调
					 */
					@Override
					public void onSplashClose() {
						// Closing, like an error, marks the welcome screen ready by setting
						// bIsInitReady to 1; onSplashSucceed does not.
						UserApp.LogD("AdsMOGO SDK", "splash ad Close");

						((WelcomeAct) ctx).bIsInitReady = 1;

					}

					/**
					 * 开屏切换成功时回调
					 */
					@Override
					public void onSplashSucceed() {
						UserApp.LogD("AdsMOGO SDK", "splash ad Succeed");
					}

					/**
					 * 开屏点击事件
					 */
					@Override
					public void onSplashClickAd(String adName) {

						UserApp.LogD("AdsMOGO SDK", "splash ad onSplashClickAd " + adName);
					}

					/**
					 * 开屏有效点击事件
					 */
					@Override
					public void onSplashRealClickAd(String adName) {
						UserApp.LogD("AdsMOGO SDK", "splash ad onSplashRealClickAd " + adName);
					}

					/**
					 * 开屏错误时回调
					 */
					@Override
					public void onSplashError(String errorType) {
						UserApp.LogD("AdsMOGO SDK", "splash ad error: " + errorType);

						((WelcomeAct) ctx).bIsInitReady = 1;

					}

					@Override
					public Class<? extends MgSplashCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
							MgCustomEventPlatformEnum customEventPlatformEnum) {

						// Returns null here, so row 2 of getCustomAd is never requested for the
						// splash.
						return null;
					}


				});
	}
	
	/**
	 * Creates the single instance on the first call and returns that same one afterwards.
	 */
	public static AdsManager getInstance() {
		if (adsManager == null){
			adsManager = new AdsManager();
		}
		return adsManager;
	}

	@Override
	public void stop() {
		// Clears the static MgLayout state first; clearThread runs only if a show message has
		// built adView.
		MgLayout.clear();
		
		if (adView != null) {
			adView.clearThread();
		}
		super.stop();
		UserApp.LogD("AdsMogo", "onDestroy");
	}
}
