/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion textureRegion;
	private float width, height;

	public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, vertexBufferObjectManager);
	}

	public Sprite(float x, float y, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y);
		this.textureRegion = textureRegion;
		this.width = width;
		this.height = height;
	}

	public ITextureRegion getTextureRegion() {
		return textureRegion;
	}

	/**
	 * The stub only records the new size; in AndEngine, setSize also changes the area the sprite
	 * is drawn in.
	 */
	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
