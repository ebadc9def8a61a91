/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.input.touch;

public class TouchEvent {
	private final float x, y;
	private final boolean actionDown;

	public TouchEvent(float x, float y, boolean actionDown) {
		this.x = x;
		this.y = y;
		this.actionDown = actionDown;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isActionDown() {
		return actionDown;
	}
}
