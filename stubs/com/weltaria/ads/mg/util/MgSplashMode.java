// Stand-in for the Mg ad SDK: splash display modes.
package com.weltaria.ads.mg.util;

public enum MgSplashMode {
	FULLSCREEN
}
