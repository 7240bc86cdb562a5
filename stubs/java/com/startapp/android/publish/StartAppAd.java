/*
 * Stand-in for the StartApp ad SDK, which is not served here: a plain stand-in that lets the
 * activities run and shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public enum AdMode {
		REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
	}

	public static void enableAutoInterstitial() {
	}

	public void loadAd(AdMode adMode) {
	}

	/**
	 * Shows no ad, unlike the SDK.
	 */
	public static void showAd(Context context) {
	}

	public static void onBackPressed(Context context) {
	}
}
