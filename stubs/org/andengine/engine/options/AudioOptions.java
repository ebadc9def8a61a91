/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.engine.options;

public class AudioOptions {
	private boolean needsMusic, needsSound;

	public AudioOptions setNeedsMusic(boolean needsMusic) {
		this.needsMusic = needsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(boolean needsSound) {
		this.needsSound = needsSound;
		return this;
	}
}
