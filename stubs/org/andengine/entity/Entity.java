/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity {
	private float x, y;
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();

	public Entity(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void attachChild(Entity child) {
		// A child that already has a parent is moved; AndEngine throws instead.
		child.detachSelf();
		child.parent = this;
		children.add(child);
	}

	public boolean detachSelf() {
		if (parent == null) {
			return false;
		}
		parent.children.remove(this);
		parent = null;
		return true;
	}

	public void dispose() {
		for (Entity child : new ArrayList<Entity>(children)) {
			child.dispose();
		}
		children.clear();
	}
}
