/*
 * Drives MainActivity through Play and checks the main screen's controls: the score and best
 * digits, the sound toggle and its stored setting, the options dialog's buttons and the intents
 * they start, the back confirmation and the game-over dialog. Started intents are read from
 * Robolectric's shadow activity, and a share is checked through the chooser's inner send intent.
 */
package com.ixrano.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.ixrano.line98.util.PreferenceStore;
import com.ixrano.line98.util.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {
	/**
	 * Robolectric removes the intent it returns from the shadow's queue, so each call reads the
	 * next start, normally the one the last click caused.
	 */
	private static Intent started(MainActivity activity) {
		return Shadows.shadowOf(activity).getNextStartedActivity();
	}

	/** The shared intent inside the chooser that was started. */
	private static Intent shared(MainActivity activity) {
		Intent chooser = started(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, and every share is expected to
		// carry the store link as its text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://play.google.com/store/apps/details?id=com.ixrano.line98", send.getStringExtra(Intent.EXTRA_TEXT));
		return send;
	}

	@Test
	public void scoreAndBestShowInTheirOwnDigits() {
		MainActivity activity = Play.start();
		// score is static and would carry over from earlier activities, so it is zeroed before
		// adding.
		MainActivity.score = 0;
		activity.addScore(123456);
		MainActivity.showHighScore(98765);
		Play.idle();
		// The score digits keep only the low five digits of 123456 and read 23456, while the best,
		// 98765, fits whole.
		assertEquals(23456, Play.number(MainActivity.scoreViews));
		assertEquals(98765, Play.number(MainActivity.highScoreViews));
	}

	@Test
	public void soundButtonSwitchesStoresAndSilences() {
		MainActivity activity = Play.start();
		ImageButton sound = activity.findViewById(R.id.game_sound_btn);
		Play.click(activity.getWindow().getDecorView(), R.id.game_sound_btn);
		assertEquals(R.drawable.ic_action_mute, Play.shown(sound));
		assertEquals("OFF", PreferenceStore.getPreferenceStore(activity).getString("SOUND_MODE", null));
		Play.load(activity, Play.board(0, "01"), 0, "00:00:00");
		// ResourceManager is one shared instance and the stub Sound only counts plays. An
		// unchanged count after the move therefore shows that the muted game played nothing.
		int moves = ResourceManager.getResourceManager().moveSound.getPlayCount();
		Play.move(activity, 0, 80);
		assertEquals(moves, ResourceManager.getResourceManager().moveSound.getPlayCount());

		// A fresh start reads SOUND_MODE back, so the mute persists; a second click turns sound on
		// and stores ON.
		activity = Play.start();
		sound = activity.findViewById(R.id.game_sound_btn);
		assertEquals(R.drawable.ic_action_mute, Play.shown(sound));
		Play.click(activity.getWindow().getDecorView(), R.id.game_sound_btn);
		assertEquals(R.drawable.ic_action_sound, Play.shown(sound));
		assertEquals("ON", PreferenceStore.getPreferenceStore(activity).getString("SOUND_MODE", null));
	}

	@Test
	public void optionsShowTheirButtons() {
		Dialog dialog = Play.options(Play.start());
		assertTrue(dialog.isShowing());
		// The sign-out button is left out, since its visibility depends on sign-in.
		for (int id : new int[] { R.id.game_save_btn, R.id.game_load_btn, R.id.game_share_btn, R.id.game_policy_btn, R.id.game_more_app_btn,
				R.id.game_rate_app_btn }) {
			assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
		}
	}

	@Test
	public void shareSendsAScreenshotOrTheLinkAlone() throws Exception {
		MainActivity activity = Play.start();
		Play.click(Play.options(activity).getWindow().getDecorView(), R.id.game_share_btn);
		Intent send = shared(activity);
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// Reading one byte proves the content URI opens to a file that is not empty.
		assertTrue(activity.getContentResolver().openInputStream(stream).read() >= 0);

		// With the render view laid out at zero size, the share is expected to send the link
		// alone, as text/plain.
		activity.getRenderSurfaceView().layout(0, 0, 0, 0);
		Play.click(Play.options(activity).getWindow().getDecorView(), R.id.game_share_btn);
		assertEquals("text/plain", shared(activity).getType());
	}

	@Test
	public void linksOpenTheirPagesAndMarketFallsBackToTheWeb() {
		MainActivity activity = Play.start();
		Play.click(Play.options(activity).getWindow().getDecorView(), R.id.game_policy_btn);
		assertEquals(Intent.ACTION_VIEW, started(activity).getAction());
		Play.click(Play.options(activity).getWindow().getDecorView(), R.id.game_more_app_btn);
		assertEquals("market", started(activity).getData().getScheme());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.ixrano.line98"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// A browser now answers the web link, and checkActivities makes a start fail when no
		// activity resolves. A market intent then finds no handler, and the rate button is
		// expected to fall back to the web page.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Play.click(Play.options(activity).getWindow().getDecorView(), R.id.game_rate_app_btn);
		assertEquals(web.getData(), started(activity).getData());
	}

	@Test
	public void backAsksFirst() {
		MainActivity activity = Play.start();
		activity.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button closes the dialog and leaves the activity running; the positive one
		// finishes it.
		confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Play.idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameOverDialogStartsANewGameOpensTheLeaderboardAndShares() {
		MainActivity activity = Play.start();
		Play.endGame(activity, 4);
		Dialog gameOver = ShadowDialog.getLatestDialog();
		Play.click(gameOver.getWindow().getDecorView(), R.id.btHighScores);
		// Request code 2 is the one the high-score button also uses in ServicesTest.
		assertEquals(2, Shadows.shadowOf(activity).getNextStartedActivityForResult().requestCode);
		Play.click(gameOver.getWindow().getDecorView(), R.id.btn_share);
		assertEquals("image/*", shared(activity).getType());
		Play.click(gameOver.getWindow().getDecorView(), R.id.game_new_btn);
		assertFalse(gameOver.isShowing());
		assertEquals(0, Play.number(MainActivity.scoreViews));
		// A new game resets the score digits to 0, and the board again counts three 's' cells, as
		// on a fresh start in StartTest.
		assertEquals(3, Play.count('s'));
	}
}
