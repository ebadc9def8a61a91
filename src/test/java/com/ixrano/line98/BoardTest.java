/*
 * Plays moves on boards loaded as saved games and checks the board string, score digits, sounds
 * and dialogs. In the board codes a ball is its colour digit followed by '1' for grown or '0' for
 * small. In Play.cells a grown ball shows as its colour digit and a small one as 's', so
 * count('0') counts grown colour-0 balls.
 */
package com.ixrano.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixrano.line98.util.GameScene;
import com.ixrano.line98.util.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private final ResourceManager sounds = ResourceManager.getResourceManager();

	private MainActivity startWith(int score, Object... cellsAndCodes) {
		MainActivity activity = Play.start();
		Play.load(activity, Play.board(cellsAndCodes), score, "00:00:00");
		return activity;
	}

	@Test
	public void moveGrowsTheSmallBallsAndSpawnsThreeMore() {
		MainActivity activity = startWith(7, 0, "01", 40, "10", 41, "10", 42, "10");
		int moves = sounds.moveSound.getPlayCount();
		Play.move(activity, 0, 80);
		String cells = Play.cells();
		// After a move that makes no line, the three small balls grow in place, three new small
		// ones appear and the score stays put.
		assertEquals(1, Play.count('0'));
		assertEquals('0', cells.charAt(80));
		assertEquals("111", cells.substring(40, 43));
		assertEquals(3, Play.count('s'));
		assertEquals(moves + 1, sounds.moveSound.getPlayCount());
		for (int i = 0; i < 3; i++) {
			int color = GameScene.balls.get(GameScene.balls.size() - 3 + i).color;
			// The previews show the colours of the three balls last added to GameScene.balls.
			assertEquals(MainActivity.ballDrawables[color], Play.shown(MainActivity.nextBallViews[i]));
		}
		assertEquals(7, Play.number(MainActivity.scoreViews));
	}

	@Test
	public void noPathLeavesTheBallAndPlaysSad() {
		// Grown balls at cells 1 and 9 wall in the corner ball, so cell 10 can't be reached.
		MainActivity activity = startWith(0, 0, "01", 1, "11", 9, "11");
		int sad = sounds.sadSound.getPlayCount();
		Play.move(activity, 0, 10);
		assertEquals("01.......1", Play.cells().substring(0, 10));
		assertEquals(78, Play.count('.'));
		assertEquals(sad + 1, sounds.sadSound.getPlayCount());
	}

	@Test
	public void smallBallOnTheTargetIsSetAside() {
		MainActivity activity = startWith(0, 0, "31", 80, "20");
		// Target 80 holds a small colour-2 ball; afterwards exactly one grown colour-2 ball is
		// elsewhere on the board.
		Play.move(activity, 0, 80);
		String cells = Play.cells();
		assertEquals('3', cells.charAt(80));
		assertEquals(1, Play.count('3'));
		assertEquals(1, cells.replaceAll("[^2]", "").length());
		assertEquals(3, Play.count('s'));
	}

	@Test
	public void lineOfFiveClearsAndScores() {
		MainActivity activity = startWith(10, 0, "21", 1, "21", 2, "21", 3, "21", 13, "21", 80, "40");
		int booms = sounds.boomSound.getPlayCount();
		// Moving 13 to 4 makes 0 to 4 a row of five, scoring 10 + 5 = 15. Only the small ball at
		// 80 is left, so a clearing move neither grows nor spawns balls.
		Play.move(activity, 13, 4);
		assertEquals(80, Play.count('.'));
		assertEquals('s', Play.cells().charAt(80));
		assertEquals(15, Play.number(MainActivity.scoreViews));
		assertEquals(booms + 1, sounds.boomSound.getPlayCount());
	}

	@Test
	public void bothDiagonalsThroughTheCellClearTogether() {
		MainActivity activity = startWith(0, 0, "31", 10, "31", 20, "31", 30, "31", 8, "31", 16, "31", 24, "31", 32, "31", 41, "31");
		// Cell 40 completes both the 0-10-20-30 diagonal and the 8-16-24-32 anti-diagonal,
		// clearing 5 + 5 - 1 = 9 balls for a score of 9.
		Play.move(activity, 41, 40);
		assertEquals(81, Play.count('.'));
		assertEquals(9, MainActivity.score);
	}

	@Test
	public void runOfSixScoresSix() {
		MainActivity activity = startWith(0, 0, "41", 1, "41", 2, "41", 4, "41", 5, "41", 12, "41");
		// Cell 3 joins 0-1-2 and 4-5 into one run of six, which is cleared and scored in full.
		Play.move(activity, 12, 3);
		assertEquals(81, Play.count('.'));
		assertEquals(6, MainActivity.score);
	}

	@Test
	public void lineMadeByAGrowingBallClears() {
		MainActivity activity = startWith(0, 0, "51", 1, "51", 2, "51", 3, "51", 80, "61", 4, "50");
		int booms = sounds.boomSound.getPlayCount();
		// The move itself makes no line; growing the small colour-5 ball at 4 completes 0 to 4,
		// which clears and scores 5, and three new small balls still appear.
		Play.move(activity, 80, 79);
		assertEquals(0, Play.count('5'));
		assertEquals(5, MainActivity.score);
		assertEquals(booms + 1, sounds.boomSound.getPlayCount());
		assertEquals(3, Play.count('s'));
	}

	@Test
	public void pathGoesAroundGrownBallsAndThroughSmallOnes() {
		Object[] wall = new Object[18];
		// Grown balls fill column 1 on rows 0 to 7, leaving cell 73 as the only way round, through
		// row 8.
		for (int row = 0; row < 8; row++) {
			wall[row * 2] = row * 9 + 1;
			wall[row * 2 + 1] = "11";
		}
		wall[16] = 0;
		wall[17] = "01";
		MainActivity activity = startWith(0, wall);
		Play.move(activity, 0, 2);
		assertEquals('0', Play.cells().charAt(2));

		// Cell 73 now takes the grown colour-0 code from wall[17], closing the column; the mover
		// moves to closed[18] and closed[19].
		wall[16] = 73;
		Object[] closed = java.util.Arrays.copyOf(wall, 20);
		closed[18] = 0;
		closed[19] = "01";
		Play.load(activity, Play.board(closed), 0, "00:00:00");
		Play.move(activity, 0, 2);
		assertEquals('0', Play.cells().charAt(0));

		// Making cell 73 a small ball reopens the way, since small balls don't block.
		closed[17] = "10";
		Play.load(activity, Play.board(closed), 0, "00:00:00");
		Play.move(activity, 0, 2);
		assertEquals('0', Play.cells().charAt(2));
	}

	@Test
	public void fullBoardEndsTheGame() {
		// endGame fills cells 0 to 78 and moves into 79, leaving no free cell for the new balls.
		Play.endGame(Play.start(), 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Score 0", ((TextView) dialog.findViewById(R.id.score)).getText().toString());
		assertEquals("Best 0", ((TextView) dialog.findViewById(R.id.bestScore)).getText().toString());
	}

	@Test
	public void newGameAfterYesResetsScoreClockAndBoard() {
		MainActivity activity = startWith(0, 0, "01");
		Play.load(activity, Play.board(0, "01", 1, "11"), 12, "01:02:03");
		Play.click(activity.getWindow().getDecorView(), R.id.game_new_btn);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle();
		assertEquals(0, Play.number(MainActivity.scoreViews));
		// The clock may tick between the reset and the read, so one second of slack is allowed.
		assertEquals(0, MainActivity.hours * 3600 + MainActivity.minutes * 60 + MainActivity.seconds, 1);
		assertEquals(3, Play.count('s'));
		// 75 free cells means the new board holds three grown and three small balls.
		assertEquals(75, Play.count('.'));
	}
}
