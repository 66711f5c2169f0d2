// Stand-in for the Mg ad SDK: base type of the custom splash adapters.
package com.weltaria.ads.mg.adp;

public abstract class MgSplashCustomEventPlatformAdapter {
}
