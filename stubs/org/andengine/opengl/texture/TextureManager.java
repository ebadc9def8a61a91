/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private final List<Object> loadedTextures = new ArrayList<Object>();

	public void loadTexture(Object texture) {
		loadedTextures.add(texture);
	}
}
