/*
 * Hosts the game engine's render surface inside an XML layout and shows the score, high score,
 * clock and next-ball previews through static image views that other classes can update. A
 * once-per-second Timer advances the static hours, minutes and seconds on the UI thread and
 * redraws the clock. startNewGame and onResume start that timer, and endGame and onPause stop it.
 * onPause saves the running game to slot 1 unless gameOver is set. endGame stores and submits a
 * new best score, then on every tenth finished game tries an interstitial ad before the game-over
 * dialog. A leaderboard request made while signed out is remembered in signInPending and completed
 * in onSignInSucceeded.
 */
package com.ixrano.line98;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.ixrano.line98.util.DialogCommon;
import com.ixrano.line98.util.DialogHelper;
import com.ixrano.line98.util.GameScene;
import com.ixrano.line98.util.GameUtils;
import com.ixrano.line98.util.PreferenceStore;
import com.ixrano.line98.util.ResourceManager;
import com.ixrano.line98.util.SceneManager;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dao.RecordDao;
import model.ScoreRecord;
import model.ScoreTable;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Hosts the AndEngine render surface inside a regular layout, drives the score and clock digit
 * views, and receives sign-in callbacks through onSignInSucceeded() and onSignInFailed().
 */
public class MainActivity extends BaseGameActivity implements View.OnClickListener, GameHelper.GameHelperListener {
	/**
	 * Ordered most significant first, so index 4 is the ones digit that addScore fills first.
	 */
	public static final int[] scoreViewIds = { R.id.imgScore1, R.id.imgScore2, R.id.imgScore3, R.id.imgScore4, R.id.imgScore5 };
	public static final int[] highScoreViewIds = { R.id.imgHighScore1, R.id.imgHighScore2, R.id.imgHighScore3, R.id.imgHighScore4, R.id.imgHighScore5 };
	/**
	 * Indexed by digit value, so digitDrawables[d] draws the digit d; every caller must pass a
	 * value from 0 to 9.
	 */
	public static final int[] digitDrawables = { R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3,
			R.drawable.number4, R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9 };
	/**
	 * Indexed by a ball's color field for the next-ball previews; a color outside 0 to 6 would
	 * throw.
	 */
	public static final int[] ballDrawables = { R.drawable.ball1, R.drawable.ball2, R.drawable.ball3, R.drawable.ball4, R.drawable.ball5, R.drawable.ball6,
			R.drawable.ball7 };
	/**
	 * Assigned in onSetContentView and static so that showHighScore can update them without an
	 * activity reference.
	 */
	public static ImageView[] scoreViews, highScoreViews, nextBallViews;
	public static ImageView hourHundredsView, hourTensView, hourOnesView, minuteTensView, minuteOnesView, secondTensView, secondOnesView;
	/**
	 * Shared by the timer task, the save and load calls, and the dialogs that receive score.
	 */
	public static int score, hours, minutes, seconds;
	public static Context appContext = null;
	/**
	 * Holds "ON" or "OFF"; it is persisted under SOUND_MODE and read back in every onResume.
	 */
	public static String soundMode = "ON";
	/**
	 * -1 means no save was loaded; undo sets 0, restoring the running game sets 1, and the load
	 * screen supplies any other slot.
	 */
	public static int loadedSlot = -1;

	public static ImageButton soundButton;
	private RelativeLayout scoreLayout;
	/**
	 * Replaced on each startClock call and cancelled by endGame and onPause.
	 */
	public Timer clockTimer;

	/**
	 * While true, onPause skips the save and onResume does not restart the clock.
	 */
	private boolean gameOver;
	private ResourceManager resources;
	private Camera camera;

	// Google play service
	protected GameHelper gamesHelper;
	/**
	 * True only between openLeaderboard starting a sign-in and the sign-in callback that follows.
	 */
	private boolean signInPending = false;
	ImageButton highScoresButton;
	// AdMob
	AdView adView;
	InterstitialAd interstitialAd;
	// Start app
	StartAppAd startAppAd;
	Banner startAppBanner;

	// The clients to use with the helper
	protected int requestedClients;

	// whether to show the debug log
	protected boolean debugLogging = false;

	/**
	 * Best score known to this instance, refreshed from the score database in endGame.
	 */
	int highScore;

	/**
	 * Uses the games client by default.
	 */
	public MainActivity() {
		super();
		gameOver = false;
		signInPending = false;
		highScoresButton = null;
		highScore = 0;
		// Passed to GameHelper in onCreate, so it must be set before onCreate runs.
		requestedClients = 1;
	}

	/**
	 * Cancels any previous timer first; otherwise two timers would both tick and the clock would
	 * run at double speed.
	 */
	private void startClock() {
		if (clockTimer != null) {
			clockTimer.cancel();
			clockTimer.purge();
		}
		// First tick after 1000 ms, then every 1000 ms until the timer is cancelled.
		clockTimer = new Timer();
		clockTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Timer callbacks run on a background thread, and views may only be changed on the
				// UI thread; this also orders the increments with the resets in startNewGame.
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						seconds++;
						// Example: 0:59:59 ticks to 0:59:60, seconds wraps to 0 and minutes to 60,
						// which wraps to 0 and gives 1:00:00.
						if (seconds >= 60) {
							seconds = 0;
							minutes++;
							if (minutes >= 60) {
								hours++;
								minutes = 0;
								// At 999:59:59 the next tick makes hours 1000, and this puts the
								// clock back to 999:59:59, so it stays frozen there and hours /
								// 100 never goes above 9.
								if (hours > 999) {
									hours = 999;
									minutes = 59;
									seconds = 59;
								}
							}
						}
						showTimer(hours, minutes, seconds);
					}
				});
			}
		}, 1000, 1000);
	}

	/**
	 * Splits each value into decimal digit images; for example hours 123 gives 1, 2, 3, and
	 * minutes 7 gives 0, 7.
	 */
	private void showTimer(int hours, int minutes, int seconds) {
		hourHundredsView.setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[hours / 100]));
		hourTensView.setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[(hours % 100) / 10]));
		hourOnesView.setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[(hours % 100) % 10]));
		minuteTensView.setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[minutes / 10]));
		minuteOnesView.setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[minutes % 10]));
		secondTensView.setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[seconds / 10]));
		secondOnesView.setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[seconds % 10]));
	}

	/**
	 * Writes the five lowest decimal digits from right to left; for example 1234 shows 0 1 2 3 4,
	 * and 123456 shows only 23456.
	 */
	public static int showHighScore(int score) {
		try {
			int temp = score;
			for (int i = 4; i >= 0; i--) {
				highScoreViews[i].setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[temp % 10]));
				temp /= 10;
			}
		} catch (Exception e) {
			Log.i("Line98", e.getMessage(), e);
		}
		// Returns its argument unchanged, whether or not drawing succeeded.
		return score;
	}

	/**
	 * Changes the static score at once on the caller's thread but redraws later on the UI thread;
	 * addScore(0) is used only to redraw after score is set.
	 */
	public void addScore(int addedScore) {
		score += addedScore;
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reads score when the runnable runs, so several quick calls all draw the latest
				// total, with the same five-digit truncation as showHighScore.
				int temp = score;
				for (int i = 4; i >= 0; i--) {
					scoreViews[i].setImageDrawable(DialogHelper.getDrawableCompat(appContext, digitDrawables[temp % 10]));
					temp /= 10;
				}
			}
		});
	}

	public void endGame() {
		gameOver = true;
		if (clockTimer != null) {
			clockTimer.cancel();
			clockTimer.purge();
		}
		// Update high score
		if (MainActivity.score > 0) {
			// The first entry returned is treated as the current best; if there is none, highScore
			// keeps its previous value.
			List<ScoreRecord> rs = GameUtils.getBestScores(appContext, 1);
			if (!rs.isEmpty()) {
				highScore = rs.get(0).getScore();
			}
			// Only a strictly higher score counts, so equalling the best stores nothing.
			if (MainActivity.score > highScore) {
				// New High Score
				highScore = MainActivity.score;
				final ScoreRecord record = new ScoreRecord();
				record.setScore(MainActivity.score);
				// Submits right away only while connected; onSignInSucceeded later submits stored
				// rows whose is_sent column is 0.
				if (getApiClient().isConnected()) {
					Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_high_score), MainActivity.score);
				}
				Context context = getApplicationContext();
				try {
					RecordDao<ScoreRecord, ScoreTable> sqliteDao = new RecordDao<ScoreRecord, ScoreTable>(context, new ScoreTable(), ScoreRecord.class);
					// Insert failures are only logged, so the game-over flow still runs.
					sqliteDao.insert(record, SQLiteDatabase.CONFLICT_NONE);
				} catch (Exception e) {
					android.util.Log.i("Line98", e.getMessage(), e);
				}
			}
		}
		showHighScore(highScore);
		// Show ads
		int adLoadCount = PreferenceStore.getPreferenceStore(getApplicationContext()).getAdLoadCount() + 1;
		PreferenceStore.getPreferenceStore(getApplicationContext()).setAdLoadCount(adLoadCount);
		// When the interstitial shows, the game-over dialog comes from its onAdClosed listener set
		// in onCreate; the second branch shows it from adHidden, and the last branch shows it
		// directly.
		if (interstitialAd.isLoaded() && (PreferenceStore.getPreferenceStore(getApplicationContext()).getAdLoadCount() % 10 == 0)) {
			interstitialAd.show();
		} else if (startAppAd.isReady() && (PreferenceStore.getPreferenceStore(getApplicationContext()).getAdLoadCount() % 10 == 0)) {
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad) {
					DialogHelper.showGameOverDialog(MainActivity.this, score, highScore);
				}

				@Override
				public void adDisplayed(Ad ad) {
				}

				@Override
				public void adClicked(Ad ad) {
				}

				@Override
				public void adNotDisplayed(Ad ad) {
				}
			});
		} else {
			DialogHelper.showGameOverDialog(MainActivity.this, score, highScore);
		}
	}

	/**
	 * Delegates to the helper that onCreate creates.
	 */
	public GoogleApiClient getApiClient() {
		return this.gamesHelper.getApiClient();
	}

	@Override
	public void onSignInSucceeded() {
		// Re-enables the button that openLeaderboard disabled.
		highScoresButton.setEnabled(true);
		if (signInPending) {
			// Database reads and score uploads run on a worker thread, while the leaderboard
			// screen below opens at once without waiting for them.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						List<ScoreRecord> rs = null;
						Context context = MainActivity.this.getApplicationContext();
						try {
							RecordDao<ScoreRecord, ScoreTable> sqliteDao = new RecordDao<>(context, new ScoreTable(), ScoreRecord.class);
							// Picks the stored scores still flagged as not sent.
							rs = sqliteDao.select("is_sent = 0");
						} catch (Exception e) {
							Log.i("Line98", e.getMessage(), e);
						}
						if (rs != null && !rs.isEmpty()) {
							for (ScoreRecord record : rs) {
								Games.Leaderboards.submitScore(MainActivity.this.getApiClient(), MainActivity.this.getString(R.string.leaderboard_high_score),
										record.getScore());
								context = MainActivity.this.getApplicationContext();
								// Update failures are logged per record, and the loop goes on with
								// the next one.
								try {
									RecordDao<ScoreRecord, ScoreTable> sqliteDao = new RecordDao<>(context, new ScoreTable(), ScoreRecord.class);
									sqliteDao.update(record, "score_id=null", SQLiteDatabase.CONFLICT_NONE);
								} catch (Exception e) {
									Log.i("Line98", e.getMessage(), e);
								}
							}
						}
					} catch (Exception e) {
						Log.e("Line98", e.getMessage(), e);
					}
				}
			}).start();
			// Request code 2 is not handled in onActivityResult, so its result goes to
			// gamesHelper.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_high_score)), 2);
		}
		// Cleared on both paths, so a later automatic sign-in does not open the leaderboard by
		// itself.
		signInPending = false;
	}

	@Override
	public void onSignInFailed() {
		signInPending = false;
		highScoresButton.setEnabled(true);
	}

	public RenderSurfaceView getRenderSurfaceView() {
		return mRenderSurfaceView;
	}

	public boolean isSignedIn() {
		return gamesHelper.isSignedIn();
	}

	/**
	 * Plays nothing when muted; button 5 plays only the switch sound, and any other value plays
	 * the undo sound first and then the switch sound.
	 */
	public void playSound(int button) {
		if (soundMode.equals("OFF")) {
			return;
		}
		if (button != 5) {
			resources.undoSound.play();
		}
		resources.switchSound.play();
	}

	public void shareScreenshot(final Dialog dialog) {
		// Passes both the engine surface and the score layout so that the capture can include the
		// board and the digits.
		DialogHelper.saveScreenshot(MainActivity.this, mRenderSurfaceView, scoreLayout, dialog);
	}

	/**
	 * When not signed in, this records the request and starts sign-in. onSignInSucceeded() then
	 * opens the board, and onSignInFailed() restores the button.
	 */
	public void openLeaderboard() {
		if (!gamesHelper.isSignedIn()) {
			signInPending = true;
			highScoresButton.setEnabled(false);
			// sign in the user.
			gamesHelper.beginUserInitiatedSignIn();
			// Button enables when sign in to GG play services
		} else {
			// Already signed in, so the board opens directly with the same request code 2.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_high_score)), 2);
		}
	}

	public void signOut() {
		gamesHelper.signOut();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Request code 1 with RESULT_OK is a game-load result; other codes, including a cancelled
		// load, go to gamesHelper so it can finish its sign-in resolution.
		if ((requestCode == 1) && (responseCode == Activity.RESULT_OK)) {
			loadedSlot = intent.getIntExtra("gameLoad", -1);
			// A "gameLoad" extra of -1 (missing) means no slot was chosen, and nothing changes.
			if (loadedSlot != -1) {
				// A saved score that is not numeric would throw NumberFormatException here.
				score = Integer.parseInt(GameUtils.getSavedScore(appContext, loadedSlot));
				addScore(0);
				SceneManager.getSceneManager().restartScene();
			}
		} else {
			gamesHelper.onActivityResult(requestCode, responseCode);
		}
	}

	/**
	 * State is zeroed before the clock and scene restart, so the first tick shows 0:00:01 and the
	 * scene is rebuilt from a zero score.
	 */
	public void startNewGame() {
		gameOver = false;
		score = 0;
		hours = 0;
		seconds = 0;
		minutes = 0;
		addScore(0);
		startClock();
		SceneManager.getSceneManager().restartScene();
		playSound(5);
	}

	@Override
	public void onBackPressed() {
		// Leaving needs confirmation; only the dialog's positive listener calls the inherited back
		// handling.
		final DialogCommon dialogExitGame = new DialogCommon(MainActivity.this);
		dialogExitGame.createDialog("", getResources().getString(R.string.save_game_exit_warning), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Calls BaseGameActivity's onBackPressed rather than this override, so the dialog
				// does not open again.
				MainActivity.super.onBackPressed();
			}
		}).show();
	}

	@Override
	public void onClick(View view) {
		// Any exception in a branch is logged, so a failed button action does not crash the
		// activity.
		try {
			switch (view.getId()) {
				case R.id.game_new_btn:
					final DialogCommon dialogBuilder = new DialogCommon(MainActivity.this);
					dialogBuilder.createDialog("", getResources().getString(R.string.save_game_new_warning), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startNewGame();
						}
					}).show();
					break;
				case R.id.game_undo_btn:
					// Undo reloads save slot 0 and rebuilds the scene from it.
					loadedSlot = 0;
					score = Integer.parseInt(GameUtils.getSavedScore(appContext, loadedSlot));
					addScore(0);
					SceneManager.getSceneManager().restartScene();
					// Preview i shows the i-th ball from the end of GameScene.balls, so the list
					// must hold at least three balls after the restart.
					for (int i = 0; i < 3; i++) {
						nextBallViews[i].setImageDrawable(DialogHelper.getDrawableCompat(appContext, ballDrawables[GameScene.balls.get(GameScene.balls.size() - i - 1).color]));
					}
					playSound(4);
					break;
				case R.id.game_sound_btn:
					// After toggling, playSound(5) is silent when the new mode is OFF and plays
					// the switch sound when it is ON.
					if (soundMode.equals("ON")) {
						soundMode = "OFF";
						soundButton.setImageDrawable(DialogHelper.getDrawableCompat(appContext, R.drawable.ic_action_mute));
					} else {
						soundMode = "ON";
						soundButton.setImageDrawable(DialogHelper.getDrawableCompat(appContext, R.drawable.ic_action_sound));
					}
					PreferenceStore.getPreferenceStore(getApplicationContext()).putString("SOUND_MODE", soundMode);
					playSound(5);
					break;
				case R.id.game_option_btn:
					DialogHelper.showOptionsDialog(MainActivity.this);
					break;
			}
		} catch (Exception e) {
			Log.e("Line98", e.getMessage(), e);
		}
	}

	/**
	 * Matches the View-argument click signature and just forwards to openLeaderboard.
	 */
	public void onClickHighScore(View v) {
		openLeaderboard();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The helper is created only once, but setup runs on every onCreate.
		if (gamesHelper == null) {
			gamesHelper = new GameHelper(MainActivity.this, requestedClients);
			gamesHelper.enableDebugLog(debugLogging);
		}
		gamesHelper.setup(MainActivity.this);
		// Init Ads
		MobileAds.initialize(this, getApplicationContext().getResources().getString(R.string.admob_app_id));
		// Interstitial ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_interstitial_unit_id));
		interstitialAd.setAdListener(new AdListener() {
			// Closing the ad preloads the next one and then finishes endGame's flow with the
			// game-over dialog.
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				interstitialAd.loadAd(new AdRequest.Builder().build());
				DialogHelper.showGameOverDialog(MainActivity.this, score, highScore);
			}
		});
		// Preloaded now so that isLoaded can already be true on the first eligible game end.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Start app
		StartAppSDK.init(this, getApplicationContext().getString(R.string.start_app_id), false);
		// With splash and automatic interstitials off, these ads appear only when endGame calls
		// showAd.
		StartAppAd.disableSplash();
		StartAppAd.disableAutoInterstitial();
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd(new AdEventListener() {
			@Override
			public void onReceiveAd(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0) {
			}
		});
		// Facebook app events
		AppEventsLogger logger = AppEventsLogger.newLogger(this);
		logger.logEvent("open_app");
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// A 405 by 405 logical area; RatioResolutionPolicy keeps that square ratio on any screen
		// size.
		final int width = 405;
		final int height = 405;
		camera = new Camera(0, 0, width, height);
		final EngineOptions engineOptions = new EngineOptions(false, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(width, height), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// Static helpers and onSetContentView read preferences and drawables through appContext,
		// so they rely on this assignment.
		appContext = this.getBaseContext();
		return engineOptions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.andengine.ui.IGameInterface#onCreateResources(org.andengine.ui.IGameInterface.
	 * OnCreateResourcesCallback)
	 */
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// Initial resource
		// ResourceManager must hold the engine, camera and vbom before the scene is created.
		ResourceManager.getResourceManager().engine = mEngine;
		ResourceManager.getResourceManager().activity = this;
		ResourceManager.getResourceManager().camera = camera;
		ResourceManager.getResourceManager().vertexBufferObjectManager = getVertexBufferObjectManager();
		// Kept locally so that playSound can reach the loaded sounds.
		this.resources = ResourceManager.getResourceManager();
		// Tells the engine that resources are ready, so it can move on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		Log.i("Line98", "onCreateScene");
		// SceneManager builds the scene and must call the callback itself.
		SceneManager.getSceneManager().createScene(pOnCreateSceneCallback);
	}

	@Override
	protected void onDestroy() {
		Log.i("Line98", "onDestroy");
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {
			Log.d("Line98", e.getMessage(), e);
		}
		super.onDestroy();
		// Ends the process, so static fields such as score, views and soundMode start fresh on the
		// next launch.
		System.exit(0);
	}

	@Override
	protected void onPause() {
		Log.i("Line98", "onPause");
		// Saves into slot 1 under the name "game_now@@@", which onSetContentView checks to restore
		// the score at the next start.
		if (!gameOver) {
			GameUtils.saveGame(appContext, 1, "game_now@@@", score, hours, minutes, seconds, GameScene.cells, GameScene.balls, "");
			gameOver = false;
		}
		try {
			if (adView != null) {
				adView.pause();
			}
		} catch (Exception e) {
			Log.d("Line98", e.getMessage(), e);
		}
		// Time spent paused is not counted; onResume restarts the clock from the stored values
		// unless the game is over.
		if (clockTimer != null) {
			clockTimer.cancel();
			clockTimer.purge();
		}
		super.onPause();
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// Nothing to add here, since SceneManager fills the scene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResume() {
		Log.i("Line98", "onResume");
		// Defaults to "ON" when no preference was stored.
		soundMode = PreferenceStore.getPreferenceStore(getApplicationContext()).getString("SOUND_MODE", "ON");
		if (soundMode.equals("ON")) {
			soundButton.setImageDrawable(DialogHelper.getDrawableCompat(appContext, R.drawable.ic_action_sound));
		} else {
			soundButton.setImageDrawable(DialogHelper.getDrawableCompat(appContext, R.drawable.ic_action_mute));
		}
		try {
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception e) {
			Log.d("Line98", e.getMessage(), e);
		}
		// Redraws the stored best score on every resume, so it is shown even before any game ends.
		List<ScoreRecord> scores = GameUtils.getBestScores(appContext, 1);
		int savedHighScore = 0;
		if (!scores.isEmpty()) {
			savedHighScore = scores.get(0).getScore();
		}
		MainActivity.showHighScore(savedHighScore);
		// Continues the clock from the static hours, minutes and seconds.
		if (!gameOver) {
			startClock();
		}
		super.onResume();
	}

	@Override
	protected void onSetContentView() {
		Log.i("Line98", "onSetContentView");
		super.setContentView(R.layout.activity_game);
		// Ads
		adView = (AdView) super.findViewById(R.id.adView);
		startAppBanner = (Banner) super.findViewById(R.id.startAppBanner);
		// Both banners start hidden; the first banner shows when it loads, and the fallback banner
		// shows when loading fails.
		startAppBanner.hideBanner();
		if (adView != null) {
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					adView.setVisibility(View.VISIBLE);
					startAppBanner.hideBanner();
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdFailedToLoad(LoadAdError errorCode) {
					adView.setVisibility(View.GONE);
					startAppBanner.showBanner();
					Log.i("AdBanner", "Ad failed code " + errorCode.getCode());
				}
			});

			adView.loadAd(new AdRequest.Builder().build());
		}
		scoreLayout = (RelativeLayout) super.findViewById(R.id.relativeLayoutScore);
		// Taking the surface from the layout and attaching the renderer replaces the engine's
		// default full-screen view with one inside this layout.
		mRenderSurfaceView = (RenderSurfaceView) super.findViewById(R.id.renderSurface);
		mRenderSurfaceView.setRenderer(mEngine, this);

		scoreViews = new ImageView[5];
		highScoreViews = new ImageView[5];
		// Both arrays have five entries and share one index, so score and high-score digit i line
		// up.
		for (int i = 0; i < scoreViews.length; i++) {
			scoreViews[i] = (ImageView) findViewById(scoreViewIds[i]);
			highScoreViews[i] = (ImageView) findViewById(highScoreViewIds[i]);
		}
		hourHundredsView = (ImageView) findViewById(R.id.imgHH0);
		hourTensView = (ImageView) findViewById(R.id.imgHH1);
		hourOnesView = (ImageView) findViewById(R.id.imgHH2);
		minuteTensView = (ImageView) findViewById(R.id.imgMM1);
		minuteOnesView = (ImageView) findViewById(R.id.imgMM2);
		secondTensView = (ImageView) findViewById(R.id.imgSS1);
		secondOnesView = (ImageView) findViewById(R.id.imgSS2);
		nextBallViews = new ImageView[3];
		nextBallViews[0] = (ImageView) findViewById(R.id.imgNextBall1);
		nextBallViews[1] = (ImageView) findViewById(R.id.imgNextBall2);
		nextBallViews[2] = (ImageView) findViewById(R.id.imgNextBall3);
		// Add button events
		findViewById(R.id.game_new_btn).setOnClickListener(this);
		findViewById(R.id.game_undo_btn).setOnClickListener(this);
		soundButton = (ImageButton) findViewById(R.id.game_sound_btn);
		soundButton.setOnClickListener(this);
		// Load old game
		String name = PreferenceStore.getPreferenceStore(appContext).getString("gameSavedName1", " ");
		// Only the running game saved by onPause has this name; restoring it sets loadedSlot to 1
		// and redraws its score.
		if (name.equals("game_now@@@")) {
			loadedSlot = 1;
			score = Integer.parseInt(GameUtils.getSavedScore(appContext, loadedSlot));
			addScore(0);
		}
		// Assigned last, but the sign-in callbacks and openLeaderboard call methods on it and need
		// it set.
		highScoresButton = (ImageButton) findViewById(R.id.btHighScores);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Forwards the lifecycle to GameHelper so it can connect while the activity is visible.
		gamesHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with onStart so the helper can disconnect while the activity is hidden.
		gamesHelper.onStop();
	}
}
