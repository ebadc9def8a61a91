/* Stand-in for Google Mobile Ads (AdMob): no ad is ever served here; every load reports no fill. */
package com.google.android.gms.ads;

public class LoadAdError {
	private final int code;

	public LoadAdError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
