/* Stand-in for the StartApp ad SDK: no ad is ever served here; every load fails and nothing is shown. */
package com.startapp.sdk.adsbase;

public class Ad {
}
