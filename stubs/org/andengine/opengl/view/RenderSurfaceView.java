/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.IGameInterface;

/** Draws nothing; hands each touch to the engine's scene in camera coordinates. */
public class RenderSurfaceView extends View {
	private Engine engine;

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(Engine engine, IGameInterface gameInterface) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null || engine.getScene() == null || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		float x = event.getX() * engine.getCamera().getWidth() / getWidth();
		float y = event.getY() * engine.getCamera().getHeight() / getHeight();
		engine.getScene().onSceneTouchEvent(new TouchEvent(x, y, event.getActionMasked() == MotionEvent.ACTION_DOWN));
		return true;
	}
}
