/*
 * Static facade: both methods forward to one shared FeatureGateState, and isEnabled passes the
 * application context rather than the caller's context.
 */
package app.flag;

import android.content.Context;

public final class FeatureGate {
    private static FeatureGateState delegate = new FeatureGateState();

    public static boolean isEnabled(String feature, Context context) {
        return delegate.activate(feature, context.getApplicationContext());
    }

    public static boolean isReady() {
        return delegate.isActive();
    }

}
