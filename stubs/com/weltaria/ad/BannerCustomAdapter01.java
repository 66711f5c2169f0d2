// Stand-in for a custom ad-network adapter, loaded by name in AdsManager.getCustomAd.
package com.weltaria.ad;

import com.weltaria.ads.mg.adp.MgBannerCustomEventPlatformAdapter;

public class BannerCustomAdapter01 extends MgBannerCustomEventPlatformAdapter {
}
