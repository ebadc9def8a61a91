/*
 * Runs the game clock in real time. clock() sleeps 1.3 seconds so that at least one tick passes,
 * then reads the seven digit views as HHHMMSS.
 */
package com.ixrano.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
	private static int clock() throws InterruptedException {
		Thread.sleep(1300);
		Play.idle();
		return Play.number(MainActivity.hourHundredsView, MainActivity.hourTensView, MainActivity.hourOnesView,
				MainActivity.minuteTensView, MainActivity.minuteOnesView, MainActivity.secondTensView, MainActivity.secondOnesView);
	}

	@Test
	public void ticksIntoHoursStopsOnPauseAndGameOverGoesOnAfterResume() throws Exception {
		MainActivity activity = Play.start();
		Play.load(activity, Play.board(Play.fullBoard()), 0, "01:59:59");
		int time = clock();
		// After 01:59:59 the display reads 00200 followed by the seconds; dropping the seconds
		// leaves 200, that is two hours and no minutes.
		assertEquals(200, time / 100);
		Play.controller.pause();
		time = clock();
		assertEquals(time, clock());
		Play.controller.resume();
		assertTrue(clock() > time);
		// The move fills the last free cells and ends the game, which stops the clock.
		Play.move(activity, 78, 79);
		time = clock();
		assertEquals(time, clock());
	}
}
