/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int currentTileIndex;

	public TiledSprite(float x, float y, float width, float height, TiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, width, height, tiledTextureRegion, vertexBufferObjectManager);
	}

	public void setCurrentTileIndex(int currentTileIndex) {
		if (currentTileIndex < 0 || currentTileIndex >= ((TiledTextureRegion) getTextureRegion()).getTileCount()) {
			throw new IndexOutOfBoundsException("tile " + currentTileIndex);
		}
		this.currentTileIndex = currentTileIndex;
	}
}
