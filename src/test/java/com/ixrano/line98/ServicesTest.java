/*
 * Checks Play Games sign-in from the main screen and which ad banner shows. The stub helper signs
 * in at once when asked, so one high-scores click both signs in and starts the leaderboard.
 * Signing out from the options dialog clears the sign-in.
 */
package com.ixrano.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	@Test
	public void highScoresSignsInThenOpensTheLeaderboard() {
		MainActivity activity = Play.start();
		ShadowActivity shadow = Shadows.shadowOf(activity);
		// The stub helper signs nobody in at the activity's start.
		assertFalse(activity.isSignedIn());
		Play.click(activity.getWindow().getDecorView(), R.id.btHighScores);
		assertTrue(activity.isSignedIn());
		assertTrue(activity.findViewById(R.id.btHighScores).isEnabled());
		ShadowActivity.IntentForResult leaderboard = shadow.getNextStartedActivityForResult();
		assertEquals(2, leaderboard.requestCode);
		// The stub leaderboard intent names its leaderboard in the leaderboardId extra.
		assertEquals(activity.getString(R.string.leaderboard_high_score), leaderboard.intent.getStringExtra("leaderboardId"));

		// Already signed in, a second click starts the leaderboard again with the same request
		// code.
		Play.click(activity.getWindow().getDecorView(), R.id.btHighScores);
		assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void signOutShowsOnlyWhenSignedIn() {
		MainActivity activity = Play.start();
		Dialog options = Play.options(activity);
		assertEquals(View.GONE, options.findViewById(R.id.game_signout_btn).getVisibility());
		options.dismiss();

		Play.click(activity.getWindow().getDecorView(), R.id.btHighScores);
		options = Play.options(activity);
		assertEquals(View.VISIBLE, options.findViewById(R.id.game_signout_btn).getVisibility());
		Play.click(options.getWindow().getDecorView(), R.id.game_signout_btn);
		assertFalse(activity.isSignedIn());
		assertFalse(options.isShowing());
	}

	@Test
	public void adMobBannerIsGoneAndStartAppBannerShows() {
		MainActivity activity = Play.start();
		// The AdMob stub reports no fill on every load, and the StartApp banner is expected to
		// take its place.
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBanner).getVisibility());
	}
}
