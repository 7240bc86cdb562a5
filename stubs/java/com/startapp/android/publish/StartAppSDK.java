/*
 * Stand-in for the StartApp ad SDK, which is not served here: a plain stand-in that lets the
 * activities run and shows no ad.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	/**
	 * Does nothing, unlike the SDK, which starts itself here.
	 */
	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
