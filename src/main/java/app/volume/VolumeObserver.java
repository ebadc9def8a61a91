/*
 * Watches system settings and reports music volume as a fraction to the listener, cast to
 * VolumeHandler. register seeds lastVolume, reports it once, then subscribes. Each onChange
 * recomputes the fraction and reports only when it differs. unregister detaches.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import app.audio.VolumeHandler;
import app.env.Environment;

public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final VolumeListener listener;
    private final AudioManager audioManager;

    /**
     * Last fraction sent to the listener; onChange compares against it to suppress repeats.
     */
    private float lastVolume;

    // Music stream volume as a fraction of its maximum, clamped to [0, 1].
    private float currentVolume() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Guards division by a zero max. For example, current 7 and max 15 give about 0.467.
        if (max <= 0 || current <= 0) {
            return 0.0f;
        }
        return Math.min(1.0f, (float)current / (float)max);
    }

    public void register() {
        lastVolume = currentVolume();
        ((VolumeHandler) listener).onVolumeChanged(lastVolume);
        // With notifyForDescendants true, any URI under Settings.System triggers onChange.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float vol = currentVolume();
        // The same step counts always produce the same float, so setting changes unrelated to
        // volume give no callback.
        if (vol != lastVolume) {
            lastVolume = vol;
            ((VolumeHandler) listener).onVolumeChanged(vol);
        }
    }

    public VolumeObserver(Handler handler, Context context,
            Environment env, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }
}
