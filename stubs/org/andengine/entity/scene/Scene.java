/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public Scene() {
		super(0, 0);
	}

	/**
	 * Handles nothing; AndEngine passes the touch to its touch areas and listener.
	 */
	public boolean onSceneTouchEvent(TouchEvent event) {
		return false;
	}
}
