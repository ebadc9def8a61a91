/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int tileCount;

	public TiledTextureRegion(float x, float y, float width, float height, int columns, int rows) {
		// The width here is the whole image; AndEngine's is one tile's width.
		super(x, y, width, height);
		this.tileCount = columns * rows;
	}

	public int getTileCount() {
		return tileCount;
	}
}
