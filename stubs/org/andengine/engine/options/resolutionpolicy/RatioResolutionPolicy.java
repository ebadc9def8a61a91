/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float ratio;

	public RatioResolutionPolicy(float width, float height) {
		// Never applied here; AndEngine sizes the surface view to this ratio.
		this.ratio = width / height;
	}
}
