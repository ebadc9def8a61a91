/*
 * Drives the save, load and delete dialogs, undo and pause through the real activity and checks
 * the PreferenceStore keys behind them. Slot 0 holds the undo point and slot 1 the paused game.
 * The dialog's image views map to slots 2 upward, so imageView1 is slot 2 and imageView4 is slot
 * 5.
 */
package com.ixrano.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.ixrano.line98.util.PreferenceStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
	/**
	 * Grown colour-0 and colour-6 balls sit at cells 0 and 10, and small balls of colours 1, 2 and
	 * 3 at cells 40 to 42.
	 */
	private static final String BOARD = Play.board(0, "01", 10, "61", 40, "10", 41, "20", 42, "30");

	private static String saved(String key) {
		return PreferenceStore.getPreferenceStore(RuntimeEnvironment.getApplication()).getString(key, null);
	}

	private static android.graphics.Bitmap thumbnail(ImageView slot) {
		// An emptied slot still holds a BitmapDrawable, but with a null bitmap.
		return ((android.graphics.drawable.BitmapDrawable) slot.getDrawable()).getBitmap();
	}

	/** Opens the options dialog, then its save or load button's dialog. */
	private static Dialog open(MainActivity activity, int button) {
		Play.options(activity).findViewById(button).performClick();
		Play.idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void saveWritesTheSlotAndShowsItsThumbnail() {
		MainActivity activity = Play.start();
		Play.load(activity, BOARD, 21, "00:03:04");
		Dialog dialog = open(activity, R.id.game_save_btn);
		Play.click(dialog.getWindow().getDecorView(), R.id.btnSave);
		// Saving with no slot picked shows only a warning.
		assertEquals(activity.getString(R.string.save_game_warning), ShadowToast.getTextOfLatestToast());

		Play.click(dialog.getWindow().getDecorView(), R.id.imageView1);
		// The time is read just before saving, because the clock keeps running.
		String time = String.format("%02d:%02d:%02d", MainActivity.hours, MainActivity.minutes, MainActivity.seconds);
		Play.click(dialog.getWindow().getDecorView(), R.id.btnSave);
		assertEquals("", saved("gameSavedName2"));
		assertEquals(time, saved("gameSavedTime2"));
		assertEquals("21", saved("gameSavedScore2"));
		// The small balls are saved with '0' codes, so the saved board equals the loaded one.
		assertEquals(BOARD, saved("gameSavedBoard2"));
		assertTrue(new File(saved("gameSavedImage2")).isFile());
		assertNotNull(thumbnail((ImageView) dialog.findViewById(R.id.imageView1)));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.imageClose1).getVisibility());
	}

	@Test
	public void deleteBlanksTheSlot() throws Exception {
		MainActivity activity = Play.start();
		// A real PNG file, so that the slot's thumbnail can be decoded.
		File image = new File(activity.getFilesDir(), "slot.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
			android.graphics.Bitmap.createBitmap(9, 9, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		Play.save(3, BOARD, 5, "00:00:09");
		PreferenceStore.getPreferenceStore(activity).putString("gameSavedImage3", image.getPath());
		Dialog dialog = open(activity, R.id.game_save_btn);
		ImageView slot = dialog.findViewById(R.id.imageView2);
		assertNotNull(thumbnail(slot));
		Play.click(dialog.getWindow().getDecorView(), R.id.imageView2);
		Play.click(dialog.getWindow().getDecorView(), R.id.imageClose2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle();
		for (String key : new String[] { "Name", "Time", "Score", "Board", "Image" }) {
			// Deleting writes "" to all five keys rather than removing them, so saved() reads ""
			// and not null.
			assertEquals("", saved("gameSaved" + key + "3"));
		}
		assertNull(thumbnail(slot));
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.imageClose2).getVisibility());
	}

	@Test
	public void loadBringsBackBoardScoreAndTime() {
		MainActivity activity = Play.start();
		Play.save(4, BOARD, 42, "01:02:03");
		Dialog dialog = open(activity, R.id.game_load_btn);
		Play.click(dialog.getWindow().getDecorView(), R.id.btnLoad);
		assertEquals(activity.getString(R.string.load_game_warning), ShadowToast.getTextOfLatestToast());
		Play.click(dialog.getWindow().getDecorView(), R.id.imageView4);
		// Picking the empty slot 5 still warns; resetting the toast shadow makes sure the
		// assertion sees a new toast.
		ShadowToast.reset();
		Play.click(dialog.getWindow().getDecorView(), R.id.btnLoad);
		assertEquals(activity.getString(R.string.load_game_warning), ShadowToast.getTextOfLatestToast());

		Play.click(dialog.getWindow().getDecorView(), R.id.imageView3);
		Play.click(dialog.getWindow().getDecorView(), R.id.btnLoad);
		// Loading copies the board into slot 0, the undo point.
		assertEquals(BOARD, saved("gameSavedBoard0"));
		assertEquals(42, Play.number(MainActivity.scoreViews));
		assertEquals(1, MainActivity.hours);
		assertEquals(2, MainActivity.minutes);
	}

	@Test
	public void undoBringsBackTheBoardBeforeTheMove() {
		MainActivity activity = Play.start();
		Play.load(activity, BOARD, 8, "00:00:00");
		String before = Play.cells();
		Play.move(activity, 0, 80);
		Play.click(activity.getWindow().getDecorView(), R.id.game_undo_btn);
		assertEquals(before, Play.cells());
		assertEquals(8, Play.number(MainActivity.scoreViews));
		// The previews show the small balls at cells 42, 41 and 40, in that order.
		int[] previews = { 3, 2, 1 };
		for (int i = 0; i < 3; i++) {
			assertEquals(MainActivity.ballDrawables[previews[i]], Play.shown(MainActivity.nextBallViews[i]));
		}
	}

	@Test
	public void pausedGameResumesAtTheNextStart() {
		MainActivity activity = Play.start();
		Play.load(activity, BOARD, 17, "00:10:20");
		Play.controller.pause();
		// Pausing saves the game in slot 1 under this marker name; the next start restores it and
		// blanks the name.
		assertEquals("game_now@@@", saved("gameSavedName1"));
		Play.start();
		assertEquals(BOARD, saved("gameSavedBoard0"));
		assertEquals(17, Play.number(MainActivity.scoreViews));
		assertEquals(10, MainActivity.minutes);
		assertEquals("", saved("gameSavedName1"));
	}

	@Test
	public void resultOfTheLoadScreenLoadsItsSlot() {
		MainActivity activity = Play.start();
		Play.load(activity, BOARD, 3, "00:00:01");
		// A load result from the load screen also writes slot 0 and sets the score.
		assertEquals(BOARD, saved("gameSavedBoard0"));
		assertEquals(3, MainActivity.score);
	}
}
