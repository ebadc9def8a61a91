/* Stand-in for Google Mobile Ads (AdMob): no ad is ever served here; every load reports no fill. */
package com.google.android.gms.ads;

public class AdRequest {
	/** The code that a load reports when no ad is there to serve. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
