package app.flag;

import android.content.Context;

/**
 * FeatureGate's delegate: keeps the application context that it is handed and reads each feature's
 * switch from the app's preferences.
 */
final class FeatureGateState {
    /**
     * Set by the first activate call and kept afterwards; isActive reads only this field.
     */
    private Context appContext;

    /**
     * Stores the context before reading, so isActive turns true even when the flag is off. A
     * feature never written reads as false.
     */
    boolean activate(String feature, Context appContext) {
        this.appContext = appContext;
        return appContext.getSharedPreferences("line98_preferences", Context.MODE_PRIVATE).getBoolean(feature, false);
    }

    /**
     * True after any activate call, whatever the flag was.
     */
    boolean isActive() {
        return appContext != null;
    }
}
