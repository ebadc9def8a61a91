/* Stand-in for the StartApp ad SDK: no ad is ever served here; every load fails and nothing is shown. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows as a plain strip with no ad in it. */
public class Banner extends View {
	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideBanner() {
		setVisibility(View.GONE);
	}

	public void showBanner() {
		setVisibility(View.VISIBLE);
	}
}
