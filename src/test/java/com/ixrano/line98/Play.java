package com.ixrano.line98;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixrano.line98.util.GameScene;
import com.ixrano.line98.util.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: start, touch a cell, read the digits; and sets up boards as saved games. */
final class Play {
	/**
	 * Holds the activity from the last start, for pause and resume.
	 */
	static ActivityController<MainActivity> controller;

	static MainActivity start() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixrano.line98");
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/** Touches the middle of a cell on the board's render surface. */
	static void touch(MainActivity activity, int cell) {
		View view = activity.getRenderSurfaceView();
		// The board is 9 × 45 = 405 units wide, and +22 aims at a cell's centre. Cell 40 is at
		// 202, which is 404 pixels on an 810-pixel view.
		float x = (cell % 9 * 45 + 22) * view.getWidth() / 405f;
		float y = (cell / 9 * 45 + 22) * view.getHeight() / 405f;
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent, with no matching up event.
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	/**
	 * The first touch selects the ball; the second picks the target.
	 */
	static void move(MainActivity activity, int from, int to) {
		touch(activity, from);
		touch(activity, to);
	}

	/** Ends a game with the given score: a full board, then a move that leaves no room for the new balls. */
	static void endGame(MainActivity activity, int score) {
		load(activity, board(fullBoard()), score, "00:00:00");
		// Moving 78 to 79 leaves two free cells for three new balls.
		move(activity, 78, 79);
	}

	static Dialog options(MainActivity activity) {
		click(activity.getWindow().getDecorView(), R.id.game_option_btn);
		return ShadowDialog.getLatestDialog();
	}

	/** A saved-game board: cells and their two-character codes (colour digit, then '1' grown or '0' small). */
	static String board(Object... cellsAndCodes) {
		StringBuilder board = new StringBuilder();
		for (int i = 0; i < 81; i++) {
			// Starts with all 81 cells free, two characters each.
			board.append("*0");
		}
		for (int i = 0; i < cellsAndCodes.length; i += 2) {
			// Arguments must come in cell and code pairs, or this cast fails.
			int cell = (Integer) cellsAndCodes[i];
			board.replace(cell * 2, cell * 2 + 2, (String) cellsAndCodes[i + 1]);
		}
		return board.toString();
	}

	/** Cells 0 to 78 full of grown balls, no two alike side by side in any direction; 79 and 80 free. */
	static Object[] fullBoard() {
		Object[] full = new Object[158];
		for (int cell = 0; cell < 79; cell++) {
			full[cell * 2] = cell;
			// Colour (column + 2 × row) mod 7. Neighbours differ by 1, 2, 3 or 1 in the four
			// directions, never by a multiple of 7, so no line can form. Cell 10 gets 3.
			full[cell * 2 + 1] = (cell % 9 + 2 * (cell / 9)) % 7 + "1";
		}
		return full;
	}

	/**
	 * Writes all five keys of the slot, as GameUtils.saveGame does.
	 */
	static void save(int slot, String board, int score, String time) {
		PreferenceStore store = PreferenceStore.getPreferenceStore(RuntimeEnvironment.getApplication());
		store.putString("gameSavedName" + slot, "");
		store.putString("gameSavedTime" + slot, time);
		store.putString("gameSavedScore" + slot, String.valueOf(score));
		store.putString("gameSavedBoard" + slot, board);
		store.putString("gameSavedImage" + slot, "");
	}

	/** Saves the board in slot 7 and loads it as a result of the load screen (request code 1). */
	static void load(MainActivity activity, String board, int score, String time) {
		save(7, board, score, time);
		// Request code 1 with the slot in "gameLoad" is how the load screen's result looks.
		shadowOf(activity).callOnActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("gameLoad", 7));
		idle();
	}

	/** The board as a string: '.' empty, the colour digit for a grown ball, 's' for a small one. */
	static String cells() {
		StringBuilder board = new StringBuilder();
		for (int i = 0; i < 81; i++) {
			int ballIndex = GameScene.cells.get(i).ballIndex;
			// Unlike Launcher, a grown ball shows its colour as is, and any small ball shows 's'.
			board.append(ballIndex < 0 ? '.' : GameScene.balls.get(ballIndex).spawning ? (char) ('0' + GameScene.balls.get(ballIndex).color) : 's');
		}
		return board.toString();
	}

	static int count(char kind) {
		// kind goes inside a regex character class, so '.' is literal here, while '^' or ']' would
		// break the pattern.
		return cells().replaceAll("[^" + kind + "]", "").length();
	}

	/** The drawable resource that an image view shows. */
	static int shown(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The number that a row of digit views shows. */
	static int number(ImageView... views) {
		int number = 0;
		for (ImageView view : views) {
			int digit = 0;
			// A view showing no digit drawable runs past the array and throws. Views showing 0, 4,
			// 2 give 42.
			while (MainActivity.digitDrawables[digit] != shown(view)) {
				digit++;
			}
			number = number * 10 + digit;
		}
		return number;
	}
}
