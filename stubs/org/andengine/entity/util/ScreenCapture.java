/* Stand-in for AndEngine: a plain replacement that lets the game run without the engine or its renderer. */
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;

/** There is no GL frame to read: a capture writes a plain image of the asked size. */
public class ScreenCapture extends Entity {
	public ScreenCapture() {
		super(0, 0);
	}

	/**
	 * Calls back before returning; AndEngine calls back after the next frame is drawn.
	 */
	public void capture(int width, int height, String filePath, IScreenCaptureCallback callback) {
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.rgb(60, 110, 60));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			callback.onScreenCaptureFailed(filePath, e);
			return;
		}
		callback.onScreenCaptured(filePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String filePath);

		void onScreenCaptureFailed(String filePath, Exception exception);
	}
}
