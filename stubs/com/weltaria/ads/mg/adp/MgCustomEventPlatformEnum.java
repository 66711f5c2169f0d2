// Stand-in for the Mg ad SDK: the custom ad platforms.
package com.weltaria.ads.mg.adp;

public enum MgCustomEventPlatformEnum {
	MgCustomEventPlatform_1, MgCustomEventPlatform_2, MgCustomEventPlatform_3
}
