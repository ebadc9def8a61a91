/*
 * Checks a fresh game after start: the board's cell counts, the three next-ball previews, zeroed
 * score and best digits, and a clock that has barely begun.
 */
package com.ixrano.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsWithNewBoardAndZeroedDigits() {
		MainActivity activity = Play.start();
		// Three cells count as 's' on a new board, the same count ScreenTest checks after a new
		// game.
		assertEquals(3, Play.count('s'));
		assertEquals(75, Play.count('.'));
		for (int i = 0; i < 3; i++) {
			assertTrue(Play.shown(MainActivity.nextBallViews[i]) != 0);
		}
		assertEquals(0, Play.number(MainActivity.scoreViews));
		assertEquals(0, Play.number(MainActivity.highScoreViews));
		// the clock runs from zero: at most a few seconds have passed
		assertTrue(5 > Play.number(MainActivity.hourHundredsView, MainActivity.hourTensView, MainActivity.hourOnesView,
				MainActivity.minuteTensView, MainActivity.minuteOnesView, MainActivity.secondTensView, MainActivity.secondOnesView));
	}
}
