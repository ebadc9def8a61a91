/* Stand-in for the StartApp ad SDK: no ad is ever served here; every load fails and nothing is shown. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
	/**
	 * Does nothing here; the StartApp SDK sets itself up with the app ID.
	 */
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
