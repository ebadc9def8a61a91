/* Stand-in for androidx.fragment: only the Activity base that the project extends. */
package androidx.fragment.app;

import android.app.Activity;

/**
 * No fragment support, unlike androidx.
 */
public class FragmentActivity extends Activity {
}
