/* Stand-in for the StartApp ad SDK: no ad is ever served here; every load fails and nothing is shown. */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	public static void disableAutoInterstitial() {
	}

	public void loadAd(AdEventListener listener) {
		// Fails synchronously, inside loadAd.
		listener.onFailedToReceiveAd(this);
	}

	public boolean isReady() {
		return false;
	}

	public boolean showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(this);
		return false;
	}
}
