// Stand-in for a custom ad-network adapter, loaded by name in AdsManager.getCustomAd.
package com.weltaria.ad;

import com.weltaria.ads.mg.adp.MgInterstitialCustomEventPlatformAdapter;

public class InterstitalCustomAdapter03 extends MgInterstitialCustomEventPlatformAdapter {
}
