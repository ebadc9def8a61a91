/*
 * Checks two helpers under Robolectric. FeatureGate reads feature switches from the
 * line98_preferences file and counts as ready only after a first lookup. VolumeObserver reports
 * the music volume as a fraction of its maximum: once at registration, then only on real changes,
 * and only while registered.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.audio.VolumeHandler;
import app.flag.FeatureGate;
import app.volume.VolumeObserver;

@RunWith(RobolectricTestRunner.class)
public class FeatureGateAndVolumeTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void featureGateAnswersFromTheStoredFlag() {
		// The flag goes into the same preferences file that FeatureGateState reads; "hints" is
		// never written, so it reads the default false.
		app.getSharedPreferences("line98_preferences", Context.MODE_PRIVATE).edit().putBoolean("music", true).commit();
		assertFalse(FeatureGate.isReady());
		assertTrue(FeatureGate.isEnabled("music", app));
		assertFalse(FeatureGate.isEnabled("hints", app));
		assertTrue(FeatureGate.isReady());
	}

	@Test
	public void volumeObserverReportsOnlyChangesWhileRegistered() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// This is integer halving, so a maximum of 15 gives 7, reported as 7/15.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
		final List<Float> reports = new ArrayList<Float>();
		VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), app, null, new VolumeHandler() {
			@Override
			public void onVolumeChanged(float volume) {
				reports.add(volume);
			}
		});
		observer.register();
		assertEquals((float) (max / 2) / max, reports.get(0), 0.0001f);
		// A change callback while the volume is unchanged must not add a report.
		observer.onChange(false);
		assertEquals(1, reports.size());
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
		// The observer's handler runs on the main looper, so the notification is delivered only
		// once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1.0f, reports.get(1), 0.0001f);
		observer.unregister();
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, reports.size());
	}
}
