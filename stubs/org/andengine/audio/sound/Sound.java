/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.audio.sound;

/** There is no audio device: play() only counts, so that the game's sound rules can be seen. */
public class Sound {
	private float volume = 1.0f;
	private int playCount;

	public void setVolume(float volume) {
		// Kept but never applied; AndEngine sets the playback volume.
		this.volume = volume;
	}

	public void play() {
		playCount++;
	}

	public int getPlayCount() {
		return playCount;
	}
}
