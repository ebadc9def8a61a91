/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
		// Only checks that the asset opens; AndEngine also loads it for playback.
		context.getAssets().open(assetPath).close();
		return new Sound();
	}
}
