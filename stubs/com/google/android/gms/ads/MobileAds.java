/* Stand-in for Google Mobile Ads (AdMob): no ad is ever served here; every load reports no fill. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	private static RequestConfiguration requestConfiguration;

	public static void initialize(Context context, String applicationId) {
	}

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Calls back synchronously with an empty status.
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}

	public static void setRequestConfiguration(RequestConfiguration configuration) {
		requestConfiguration = configuration;
	}
}
