/* Stand-in for androidx.multidex: an ordinary Application, since nothing here needs more than one dex file. */
package androidx.multidex;

import android.app.Application;

/**
 * Installs no secondary dex, unlike androidx on old Android.
 */
public class MultiDexApplication extends Application {
}
