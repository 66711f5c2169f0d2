/*
 * Robolectric tests that launch the welcome and game activities and check what the ad code does.
 * They cover the first-launch timestamp, the splash handoff to the game, banner placement and
 * visibility, interstitial show and cancel, video calls, lifecycle forwarding, the ad-free periods
 * of the version types and the lookup of custom adapters. Results are read after running the main
 * looper, from the shared preferences the app uses, or from debug log lines written under fixed
 * tags. Each test starts by launching WelcomeAct or GameAct, because their onCreate calls are what
 * set the ad manager up.
 */
package com.weltaria.ad;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.ads.mg.adp.MgCustomEventPlatformEnum;
import com.weltaria.common.act.GameAct;
import com.weltaria.common.act.WelcomeAct;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

	/**
	 * The same file UserApp reads and writes: the one named after the package, opened in private
	 * mode.
	 */
	private SharedPreferences prefs() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
	}

	private void idle() {
		// Runs the posted tasks that fall due within five seconds of looper time, which covers the
		// splash's one-second close and the 100 ms readiness polls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	/** Starts the app as the launcher does: WelcomeAct, its splash, then the game activity. */
	private ActivityController<GameAct> startGame() {
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		idle();
		// Robolectric records a started activity instead of launching it, so the intent is taken
		// here and the game is built from it; setup drives create, start and resume.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		ActivityController<GameAct> game = Robolectric.buildActivity(GameAct.class, next).setup();
		idle();
		return game;
	}

	private List<String> log(String tag) {
		List<String> msgs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	private int rule(int verb) {
		// getRule gives RelativeLayout.TRUE when the verb is set and 0 when it is not.
		return ((RelativeLayout.LayoutParams) AdsManager.adView.getLayoutParams()).getRule(verb);
	}

	private void setVerType(String type) {
		Context app = RuntimeEnvironment.getApplication();
		// Writes into the package's application meta-data, which is where UserApp.getAppVerType
		// reads APP_VER_TYPE.
		Bundle meta = shadowOf(app.getPackageManager())
				.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		meta.putString("APP_VER_TYPE", type);
	}

	@Test
	public void firstInitTimeIsStoredOnce() {
		long before = System.currentTimeMillis();
		Robolectric.buildActivity(WelcomeAct.class).setup();
		String first = prefs().getString(AdsManagerTemplate.FIRST_INI_AD_TIME, null);
		// The stored value is epoch milliseconds as text and must fall between the two clock
		// reads.
		long time = Long.parseLong(first);
		assertTrue(time >= before && time <= System.currentTimeMillis());

		// A second launch must leave the first value in place.
		Robolectric.buildActivity(WelcomeAct.class).setup();
		assertEquals(first, prefs().getString(AdsManagerTemplate.FIRST_INI_AD_TIME, null));
	}

	@Test
	public void splashClosesThenGameStarts() {
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		ViewGroup content = welcome.findViewById(android.R.id.content);
		// The splash container is expected to be the last child of the content view, holding one
		// view until the splash closes.
		ViewGroup splashLayout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals(1, splashLayout.getChildCount());
		assertEquals(0, welcome.bIsInitReady);

		// After idle the splash view is gone, the ready flag is 1, and checkReady has started
		// GameAct and finished the welcome screen.
		idle();
		assertEquals(0, splashLayout.getChildCount());
		assertEquals(1, welcome.bIsInitReady);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(GameAct.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void bannerShowBuildsAlignsAndMoves() {
		GameAct game = startGame().get();
		// Position 2 is expected to align the banner to the parent top, inside a full-height
		// layout added to the content view.
		AdsManagerTemplate.showBannerStatic(2);
		idle();
		ViewGroup bannerLayout = (ViewGroup) AdsManager.adView.getParent();
		assertSame(game.findViewById(android.R.id.content), bannerLayout.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bannerLayout.getLayoutParams().height);
		assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(View.VISIBLE, AdsManager.adView.getVisibility());

		// A show at another position after a hide moves the banner and shows it again.
		AdsManagerTemplate.hideBannerStatic();
		// Position 7 reuses the same one-child layout, clears the top rule to 0 and sets the
		// bottom rule.
		AdsManagerTemplate.showBannerStatic(7);
		idle();
		assertEquals(1, bannerLayout.getChildCount());
		assertEquals(0, rule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(View.VISIBLE, AdsManager.adView.getVisibility());
	}

	@Test
	public void bannerHideThenShowAgain() {
		startGame();
		AdsManagerTemplate.showBannerStatic(1);
		// A hide right after a show, both before idle, leaves the banner GONE.
		AdsManagerTemplate.hideBannerStatic();
		idle();
		assertEquals(View.GONE, AdsManager.adView.getVisibility());

		// Position 1 aligns the banner to the bottom.
		AdsManagerTemplate.showBannerStatic(1);
		idle();
		assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(View.VISIBLE, AdsManager.adView.getVisibility());
	}

	@Test
	public void interstitialShownOnce() {
		startGame();
		AdsManagerTemplate.showInterstitialStatic();
		idle();
		// Counts the listener's log lines under the AdsMOGO SDK tag; exactly one show is expected.
		assertEquals(1, log("AdsMOGO SDK").stream().filter("onShowInterstitialScreen"::equals).count());
		// The request was used: without a new showInterstitial nothing more is sent.
		AdsManagerTemplate.getInstance().showInterstitialOutside();
		idle();
		assertEquals(1, log("AdsMOGO SDK").stream().filter("onShowInterstitialScreen"::equals).count());
	}

	@Test
	public void interstitialCancelled() {
		startGame();
		AdsManagerTemplate.closeInterstitialStatic();
		idle();
		assertTrue(log("AdsMOGO SDK").contains("onInterstitialCloseAd"));
	}

	@Test
	public void requestsBeforeInitAreDropped() {
		// A fresh manager has no handler until initBannerAndInterstitial runs.
		AdsManager ads = new AdsManager();
		// The test passes only if none of these calls throws.
		ads.hiddenBanner();
		ads.showInterstitial();
		ads.showInterstitialOutside();
		ads.closeInterstitial();
	}

	@Test
	public void videoReadyAndShownOutsideChina() {
		startGame();
		// With the default locale, the Chinese flag passed to showVideo is false and the argument
		// 3 is passed through unchanged.
		assertTrue(log("VungleManager").contains("initVideo YOUR_VUNGLE_APP_ID"));
		assertTrue(AdsManagerTemplate.isVideoReadyStatic());
		AdsManagerTemplate.showVideoStatic(3);
		assertTrue(log("VungleManager").contains("showVideo false 3"));
	}

	/**
	 * The zh-rTW qualifier, Chinese in the Taiwan region, is expected to set the Chinese flag to
	 * true.
	 */
	@Test
	@Config(qualifiers = "zh-rTW")
	public void videoShownInChineseRegion() {
		startGame();
		AdsManagerTemplate.showVideoStatic(2);
		assertTrue(log("VungleManager").contains("showVideo true 2"));
	}

	@Test
	public void lifecycleReachesVideoAndBanner() {
		ActivityController<GameAct> game = startGame();
		AdsManagerTemplate.showBannerStatic(1);
		idle();
		// Clears earlier log lines so that only the pause and resume calls are compared.
		ShadowLog.clear();
		game.pause().resume();
		assertEquals(List.of("onPause", "onResume"), log("VungleManager"));
		// With only a banner up, the ad manager is expected to leave the back key to the activity,
		// which then finishes.
		assertFalse(AdsManagerTemplate.getInstance().onBackPressed());
		game.get().onBackPressed();
		assertTrue(game.get().isFinishing());

		// Destroy is expected to clear the banner layout and its thread and to destroy the video
		// manager, after which no video is ready.
		game.destroy();
		assertEquals(List.of("clear", "clearThread"), log("MgLayout"));
		assertTrue(log("VungleManager").contains("destoryAdsManager"));
		assertFalse(AdsManagerTemplate.isVideoReadyStatic());
	}

	@Test
	public void switchesReadByFieldName() {
		// ShowSplashAd is expected to be true and ShowPushAd false; an unknown name returns the
		// default, true here.
		assertTrue(AdsContantReader.getAdsContantValueBool("ShowSplashAd", false));
		assertFalse(AdsContantReader.getAdsContantValueBool("ShowPushAd", true));
		assertTrue(AdsContantReader.getAdsContantValueBool("NoSuchSwitch", true));
		assertEquals("YOUR_VUNGLE_APP_ID", AdsContantReader.getAdsContantValueString("VIDEO_ID", ""));
		assertEquals("none", AdsContantReader.getAdsContantValueString("NO_SUCH_ID", "none"));
	}

	@Test
	public void bannerFreeDays() {
		Robolectric.buildActivity(WelcomeAct.class).setup();
		AdsManagerTemplate ads = AdsManagerTemplate.getInstance();
		// Without a version type the banner is not suppressed.
		assertFalse(ads.isNoBanner());

		setVerType("NORMAL_NO_BANNER");
		// NORMAL_NO_BANNER suppresses banners but not interstitials while the stored first-launch
		// time is recent.
		assertTrue(ads.isNoBanner());
		assertFalse(ads.isNoInterstitial());
		long now = System.currentTimeMillis();
		// A first launch one day and one minute ago ends the default banner-free period.
		prefs().edit().putString(AdsManagerTemplate.FIRST_INI_AD_TIME, "" + (now - DAY_IN_MILLIS - MINUTE_IN_MILLIS)).commit();
		assertFalse(ads.isNoBanner());
		prefs().edit().putString("NO_BANNER_DAY", "3").commit();
		// NO_BANNER_DAY 3 widens the period, so one day and one minute is inside it again; at
		// three days and one minute it ends.
		assertTrue(ads.isNoBanner());
		prefs().edit().putString(AdsManagerTemplate.FIRST_INI_AD_TIME, "" + (now - 3 * DAY_IN_MILLIS - MINUTE_IN_MILLIS)).commit();
		assertFalse(ads.isNoBanner());
		prefs().edit().remove(AdsManagerTemplate.FIRST_INI_AD_TIME).commit();
		// With no stored first-launch time the banner stays suppressed.
		assertTrue(ads.isNoBanner());
	}

	@Test
	public void interstitialFreeDays() {
		Robolectric.buildActivity(WelcomeAct.class).setup();
		AdsManagerTemplate ads = AdsManagerTemplate.getInstance();
		setVerType("NO_INTERAD");
		assertTrue(ads.isNoInterstitial());
		assertFalse(ads.isNoBanner());
		long now = System.currentTimeMillis();
		// Two days and one minute ago with NO_BANNER_DAY 5, interstitials come back, because the
		// banner setting does not lengthen the interstitial period.
		prefs().edit().putString(AdsManagerTemplate.FIRST_INI_AD_TIME, "" + (now - 2 * DAY_IN_MILLIS - MINUTE_IN_MILLIS))
				.putString("NO_BANNER_DAY", "5").commit();
		assertFalse(ads.isNoInterstitial());
		// NO_INTERAD_DAY 3 covers two days and one minute, so interstitials are suppressed again.
		prefs().edit().putString("NO_INTERAD_DAY", "3").commit();
		assertTrue(ads.isNoInterstitial());
	}

	@Test
	public void customAdaptersByPlatformAndRow() {
		AdsManager ads = AdsManager.getInstance();
		// Row 0 picks a banner adapter, row 1 an interstitial and row 2 a splash, numbered after
		// the platform; a null platform or row 3 gives null.
		assertSame(BannerCustomAdapter01.class, ads.getCustomAd(MgCustomEventPlatformEnum.MgCustomEventPlatform_1, 0));
		assertSame(InterstitalCustomAdapter02.class, ads.getCustomAd(MgCustomEventPlatformEnum.MgCustomEventPlatform_2, 1));
		assertSame(SplashCustomAdapter03.class, ads.getCustomAd(MgCustomEventPlatformEnum.MgCustomEventPlatform_3, 2));
		assertNull(ads.getCustomAd(null, 0));
		assertNull(ads.getCustomAd(MgCustomEventPlatformEnum.MgCustomEventPlatform_1, 3));
	}
}
