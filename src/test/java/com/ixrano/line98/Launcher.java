/*
 * Launches the app as from the home screen and draws its window into a bitmap, using native
 * graphics so that real pixels are rendered. It writes the bitmap as a PNG and prints the board as
 * nine text rows.
 */
package com.ixrano.line98;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.ixrano.line98.util.GameScene;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app from its launcher intent, saves the screen to target/line98.png and prints the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixrano.line98");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Idling the main looper lets posted start-up work finish before the window is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/line98.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/line98.png");
		for (int row = 0; row < 9; row++) {
			StringBuilder line = new StringBuilder();
			for (int column = 0; column < 9; column++) {
				int ballIndex = GameScene.cells.get(row * 9 + column).ballIndex;
				if (ballIndex < 0) {
					line.append('.');
				} else {
					int color = GameScene.balls.get(ballIndex).color + 1;
					// Unlike Play.cells, grown balls print one higher than their colour, so colour
					// 0 prints as '1'; small balls print as letters, with colour 0 as 'a'.
					line.append(GameScene.balls.get(ballIndex).spawning ? (char) ('0' + color) : (char) ('a' + color - 1));
				}
			}
			System.out.println(line);
		}
	}
}
