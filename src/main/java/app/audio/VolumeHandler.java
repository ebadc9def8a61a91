package app.audio;

import app.volume.VolumeListener;

/**
 * Hears the music volume as a fraction of its maximum.
 */
public interface VolumeHandler extends VolumeListener {
    /**
     * Gets the music level divided by its maximum, so level 7 of 14 arrives as 0.5 and the maximum
     * as 1.0.
     */
    void onVolumeChanged(float volume);
}
