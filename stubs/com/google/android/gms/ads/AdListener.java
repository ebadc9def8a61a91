/* Stand-in for Google Mobile Ads (AdMob): no ad is ever served here; every load reports no fill. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}
}
