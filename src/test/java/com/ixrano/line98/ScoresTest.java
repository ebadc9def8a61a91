/*
 * Checks that stored ScoreRecord rows set the best score on screen and reach the stub leaderboard.
 * Each test writes rows through RecordDao, starts MainActivity through Play, then reads back the
 * database, GameUtils, the high-score digit views and the leaderboard intent. Clicking the
 * high-scores button signs in first.
 */
package com.ixrano.line98;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.ixrano.line98.util.GameUtils;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dao.RecordDao;
import model.ScoreRecord;
import model.ScoreTable;

/** The leaderboard stand-in keeps its best for the whole JVM: the tests run in name order, lower scores first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoresTest {
	private static RecordDao<ScoreRecord, ScoreTable> dao() {
		return new RecordDao<ScoreRecord, ScoreTable>(RuntimeEnvironment.getApplication(), new ScoreTable(), ScoreRecord.class);
	}

	private static void store(int score) {
		ScoreRecord record = new ScoreRecord();
		record.setScore(score);
		dao().insert(record, 0);
	}

	/** The leaderboard's best, once it has reached the expected score or five seconds have passed. */
	private static long leaderboardBest(MainActivity activity, long expected) throws InterruptedException {
		// Polls every 100 ms because the score may reach the leaderboard only after the click
		// returns. The last reading is returned either way, so a failing assert shows the real
		// value.
		for (int wait = 0; wait < 50 && leaderboardBest(activity) != expected; wait++) {
			Thread.sleep(100);
		}
		return leaderboardBest(activity);
	}

	private static long leaderboardBest(MainActivity activity) {
		// Gives -1 when the leaderboard holds no best for this id, since the stub intent then has
		// no bestScore extra.
		return Games.Leaderboards.getLeaderboardIntent(activity.getApiClient(), activity.getString(R.string.leaderboard_high_score))
				.getLongExtra("bestScore", -1);
	}

	@Test
	public void gameOverAboveTheBestStoresAndSubmitsIt() throws Exception {
		store(120);
		MainActivity activity = Play.start();
		Play.click(activity.getWindow().getDecorView(), R.id.btHighScores);
		assertEquals(120, leaderboardBest(activity, 120));
		Play.endGame(activity, 150);
		// Two rows: the stored 120 and the new 150.
		assertEquals(2, dao().select(null).size());
		assertEquals(150, GameUtils.getBestScores(activity, 1).get(0).getScore());
		assertEquals(150, leaderboardBest(activity));
		assertEquals(150, Play.number(MainActivity.highScoreViews));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Best 150", ((TextView) dialog.findViewById(R.id.bestScore)).getText().toString());

		// A tie at 150 and a lower 130 add no rows, so the row count and the shown best stay as
		// they were.
		Play.endGame(activity, 150);
		Play.endGame(activity, 130);
		assertEquals(2, dao().select(null).size());
		assertEquals(150, Play.number(MainActivity.highScoreViews));
	}

	@Test
	public void startAndResumeShowTheHighestStoredScore() {
		store(12);
		store(90);
		store(40);
		Play.start();
		assertEquals(90, Play.number(MainActivity.highScoreViews));
		store(95);
		Play.controller.pause().resume();
		assertEquals(95, Play.number(MainActivity.highScoreViews));
	}

	@Test
	public void signInSendsTheUnsentScores() throws Exception {
		store(700);
		store(640);
		MainActivity activity = Play.start();
		Play.click(activity.getWindow().getDecorView(), R.id.btHighScores);
		// By name order this runs after the first test left 150 on the leaderboard. The
		// leaderboard keeps the highest score it is sent, so 700 wins over 640 and 150.
		assertEquals(700, leaderboardBest(activity, 700));
	}
}
