/*
 * Builds the game's custom Android dialogs (game over, options, save, load) and the
 * screenshot-share flow as static methods driven by MainActivity. The save and load dialogs show
 * six slot thumbnails. A view tagged t is view index t-1 and saved-game key t+1 in GameUtils and
 * PreferenceStore. The static selectedSlot holds the tag picked in whichever of these dialogs is
 * open and is reset to -1 each time one opens. Screenshots go through AndEngine's ScreenCapture,
 * whose callback re-encodes the captured file and then either shares it or records a save.
 */
package com.ixrano.line98.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixrano.line98.MainActivity;
import com.ixrano.line98.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.util.ScreenCapture;
import org.andengine.opengl.view.RenderSurfaceView;

public class DialogHelper {

	/**
	 * Tag of the thumbnail last tapped in the save or load dialog, 1 to 6, or -1 for none; both
	 * dialogs reset it when they open.
	 */
	private static int selectedSlot = -1;

	/**
	 * combine 3 bitmap images.
	 *
	 * @param bitmap1
	 *            The bottom image.
	 * @param bitmap2
	 *            The image drawn over the first one.
	 * @param bitmap3
	 *            An optional image drawn centered on top, may be null.
	 * @return bitmap
	 */
	static Bitmap combineBitmaps(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3){
		Bitmap bmOverlay = null;
		try {
			// The canvas takes the larger width and the larger height of the first two images,
			// e.g. 1080x1700 and 1080x1920 give 1080x1920; the third image never enlarges it.
			int w = bitmap1.getWidth() > bitmap2.getWidth() ? bitmap1.getWidth() : bitmap2.getWidth();
			int h = bitmap1.getHeight() > bitmap2.getHeight() ? bitmap1.getHeight() : bitmap2.getHeight();

			// The result uses bitmap2's config. If anything throws, the error is printed and the
			// method returns null or a partly drawn bitmap.
			bmOverlay = Bitmap.createBitmap(w, h, bitmap2.getConfig());
			Canvas canvas = new Canvas(bmOverlay);
			// draw the first two images over canvas
			canvas.drawBitmap(bitmap1, 0, 0, null);
			canvas.drawBitmap(bitmap2, 0, 0, null);
			if (bitmap3 != null) {
				// Centers the third image: with w=1080 and a 900-wide image the left edge is
				// (1080-900)/2 = 90, and integer division drops any half pixel.
				canvas.drawBitmap(bitmap3, (w - bitmap3.getWidth()) / 2, (h - bitmap3.getHeight()) / 2, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmOverlay;
	}

	/**
	 * Shares the store link for this package as text, with the screenshot attached when a path is
	 * given; a null path shares the link alone.
	 */
	static void shareGame(Context context, String screenshotPath) {
		String appURL="http://play.google.com/store/apps/details?id="+context.getPackageName();

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		sharingIntent.putExtra(Intent.EXTRA_TEXT , appURL);
		sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (screenshotPath == null) {
			sharingIntent.setType("text/plain");
		} else {
			// FileProvider turns the file into a content URI under the authority
			// "<package>.fileprovider", which must match the provider the app declares;
			// getUriForFile throws if the file is outside that provider's paths, and
			// saveScreenshot catches this by sharing without the image.
			sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(screenshotPath)));
			// The read grant lets the app the user picks open the content URI.
			sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sharingIntent.setType("image/*");
		}
		// The chooser is a new intent, so NEW_TASK is set on it separately from the inner share
		// intent.
		context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.function_title_share)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Before Lollipop only the one-argument getDrawable exists; from Lollipop on, the theme-aware
	 * overload is called with a null theme.
	 */
	@SuppressWarnings("deprecation")
	public static Drawable getDrawableCompat(Context c, int id) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return c.getResources().getDrawable(id);
		} else {
			return c.getResources().getDrawable(id, null);
		}
	}

	/**
	 * Captures the engine surface, lays the activity's RelativeLayout and an optional dialog over
	 * it, writes the result as JPEG and opens the share chooser. On capture failure, or on an
	 * error while writing or sharing the combined file, the link is shared alone.
	 */
	public static void saveScreenshot(final MainActivity activity, RenderSurfaceView surfaceView, final RelativeLayout relativeLayout, final Dialog dialog) {
		final String screenshotPath;
		String state = Environment.getExternalStorageState();

		// The file goes to the app's external pictures directory when external storage is mounted,
		// otherwise to internal files, and is named screen_<current millis>.jpeg.
		if( Environment.MEDIA_MOUNTED.equalsIgnoreCase(state) ){
			screenshotPath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
					 + File.separator + "screen_" + System.currentTimeMillis() + ".jpeg";
		} else {
			screenshotPath = activity.getFilesDir()
					 + File.separator + "screen_" + System.currentTimeMillis() + ".jpeg";
		}

		ScreenCapture screenCapture = new ScreenCapture();
		SceneManager sceneManager = SceneManager.getSceneManager();
		// ScreenCapture is an entity that grabs the frame as it is drawn, so it is attached to the
		// current scene before capture() is called.
		sceneManager.getScene().attachChild(screenCapture);
		screenCapture.capture(surfaceView.getWidth(), surfaceView.getHeight(), screenshotPath, new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(String pFilePath) {
				FileOutputStream out = null;
				try {
					// Layers from bottom to top: the captured game frame, the RelativeLayout taken
					// from its drawing cache, then the dialog's decor view centered.
					Bitmap tempCapture = BitmapFactory.decodeFile(pFilePath, null);
					relativeLayout.setDrawingCacheEnabled(true);
					Bitmap tempMainLayout = Bitmap.createBitmap(relativeLayout.getDrawingCache());
					relativeLayout.setDrawingCacheEnabled(false);
					Bitmap combineTemp;
					if (dialog != null ) {
						// combine 3 images
						View dialogView = dialog.getWindow().getDecorView();
						dialogView.setDrawingCacheEnabled(true);
						Bitmap tempDialog = Bitmap.createBitmap(dialogView.getDrawingCache());
						dialogView.setDrawingCacheEnabled(false);
						combineTemp = combineBitmaps(tempCapture, tempMainLayout, tempDialog);
					} else {
						combineTemp = combineBitmaps(tempCapture, tempMainLayout, null);
					}
					try {
						File file = new File(pFilePath);
						// The combined image overwrites the captured file at JPEG quality 90. A
						// null result from combineBitmaps makes compress throw here, which the
						// catch turns into a text-only share.
						out = new FileOutputStream(file);
						combineTemp.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
						shareGame(activity, file.getAbsolutePath());
					} catch (Exception e) {
						shareGame(activity, null);
					}
				} finally {
					// The stream is closed whether writing succeeded or not; a failure to close is
					// only printed.
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				// When the frame cannot be captured, only the store link is shared.
				shareGame(activity, null);
			}
		});
	}

	/**
	 * Shows a full-width game-over dialog with the final and best scores; back cannot close it,
	 * and only New Game dismisses it.
	 */
	public static void showGameOverDialog(final MainActivity activity, int score, int best) {

		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_game_over);
		dialog.setCancelable(false);

        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

		Typeface font = Typeface.createFromAsset(activity.getAssets(), "font/ClearSans-Bold.ttf");
		// set the custom font and text to game over layout

		TextView txtScore =(TextView)dialog.findViewById(R.id.score);
		txtScore.setTypeface(font);
		// Scores are appended to the label text set in the layout: a label L and a score of 120
		// become "L 120".
		txtScore.setText(txtScore.getText() + " " + score);

		TextView txtBest =(TextView)dialog.findViewById(R.id.bestScore);
		txtBest.setTypeface(font);
		txtBest.setText(txtBest.getText() + " " + best);

		ImageButton btnNewGame = (ImageButton)dialog.findViewById(R.id.game_new_btn);
		btnNewGame .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startNewGame();
				dialog.dismiss();
			}
		});
		ImageButton btnHighScores = (ImageButton)dialog.findViewById(R.id.btHighScores);
		btnHighScores.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening the leaderboard leaves this dialog up behind it.
				activity.openLeaderboard();
			}
		});
		ImageButton btnShare =(ImageButton)dialog.findViewById(R.id.btn_share);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing this dialog makes the shared screenshot show it centered over the game.
				activity.shareScreenshot(dialog);
			}
		});
		dialog.show();
	}

	/**
	 * Shows six saved-game thumbnails; tapping one highlights it, and Load restores that slot by
	 * setting MainActivity state and restarting the scene.
	 */
	public static void showLoadGameDialog(final MainActivity activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_load_game);

        // These width and height values are replaced by setLayout below, which sizes the window to
        // the screen width and the screen height minus the action bar.
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

		TypedValue tv = new TypedValue();
		// 48 is used as raw pixels when the theme has no actionBarSize; otherwise the attribute is
		// converted to pixels, e.g. 56dp at density 3 gives 168, so a 1920-pixel-high screen
		// yields a 1752-pixel dialog.
		int actionBarHeight = 48; // default height
		if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
		}
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels - actionBarHeight;
		dialog.getWindow().setLayout(width, height);
		// Reset so a choice from an earlier save or load dialog does not carry over.
		selectedSlot = -1;
		ImageView[] arrImageViews = new ImageView[6];
		Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
		Button btnLoad = (Button)dialog.findViewById(R.id.btnLoad);
		for (int i = 0; i < 6; i++) {
			// Views are looked up by the names imageView1 to imageView6, so the layout must define
			// all six ids.
			arrImageViews[i] = (ImageView)dialog.findViewById(activity.getResources().getIdentifier("imageView"+(i+1), "id", activity.getPackageName()));
		}
		for (int i = 0; i < 6; i++) {
			// View index i shows saved key i+2; the click handler expects that view's tag to be
			// i+1.
			arrImageViews[i].setImageBitmap(GameUtils.getSavedImage(activity, i+2));
			arrImageViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag must be a numeric string; the tapped view gets the light border and
					// every view at an index other than tag-1 gets the normal one.
					selectedSlot = Integer.parseInt((String) v.getTag());
					v.setBackground(getDrawableCompat(activity, R.drawable.bg_border_image_light));
					for (int j = 0; j < 6; j++) {
						if (j != selectedSlot - 1) {
							arrImageViews[j].setBackground(getDrawableCompat(activity, R.drawable.bg_border_image_normal));
						}
					}
				}
			});
		}


		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Loading needs a selection and a non-blank save time under key selectedSlot+1; a
				// blank time marks an empty slot.
				if (selectedSlot == -1 || GameUtils.getSavedTime(activity,selectedSlot + 1).trim().isEmpty()) {
					Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.load_game_warning), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					// Tag 3, for example, loads key 4. SceneBase's constructor is what reads
					// MainActivity.loadedSlot and sets it back to -1, so loadedSlot and score are
					// set before restartScene.
					int slot = selectedSlot + 1;
					MainActivity.loadedSlot = slot;
					MainActivity.score = Integer.parseInt(GameUtils.getSavedScore(activity, slot));
					activity.addScore(0);
					SceneManager.getSceneManager().restartScene();
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Shows the options menu. Save, load, share, more apps, rate and sign out each dismiss it and
	 * play sound 5; the privacy-policy link does neither.
	 */
	public static void showOptionsDialog(final MainActivity activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_option);

        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        Button signBtn =(Button)dialog.findViewById(R.id.game_signout_btn);

        // The sign-out button is shown only when signed in, and it then calls signOut.
        if (activity.isSignedIn()) {
			signBtn.setVisibility(View.VISIBLE);
		} else {
			signBtn.setVisibility(View.GONE);
		}

		Button saveBtn =(Button)dialog.findViewById(R.id.game_save_btn);

		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The options dialog closes before the save dialog opens, so the two are not
				// stacked.
				showSaveGameDialog(activity);
				activity.playSound(5);
			}
		});
		Button loadBtn =(Button)dialog.findViewById(R.id.game_load_btn);

		loadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showLoadGameDialog(activity);
				activity.playSound(5);
			}
		});

		Button shareBtn =(Button)dialog.findViewById(R.id.game_share_btn);

		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// null keeps any dialog out of the screenshot; the options dialog is already
				// dismissed.
				activity.shareScreenshot(null);
				activity.playSound(5);
			}
		});

		Button privacyPolicyBtn =(Button)dialog.findViewById(R.id.game_policy_btn);

		privacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A failure to open the policy page, such as no app to view it, is only printed.
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://policy.example/privacy-policy.html")).
							setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Button moreAppsBtn =(Button)dialog.findViewById(R.id.game_more_app_btn);

		moreAppsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Context context = activity;
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=pub:SampleStudio")).
							setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (ActivityNotFoundException anfe) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/search?q=pub:SampleStudio")).
							setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
				activity.playSound(5);
			}
		});
		Button rateAppBtn =(Button)dialog.findViewById(R.id.game_rate_app_btn);

		rateAppBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Context context = activity;
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (ActivityNotFoundException anfe) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="+context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
				activity.playSound(5);
			}
		});
		signBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.signOut();
				activity.playSound(5);
			}
		});
		dialog.show();
	}

	/**
	 * Shows six save slots with delete icons. Save captures the game frame as the slot's thumbnail
	 * and writes the game state under that slot.
	 */
	public static void showSaveGameDialog(final MainActivity activity) {

		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_save_game);

        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

		TypedValue tv = new TypedValue();
		int actionBarHeight = 48; // default height
		if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
		}
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels - actionBarHeight;
		dialog.getWindow().setLayout(width, height);
		selectedSlot = -1;
		final ImageView[] arrImageViews = new ImageView[6];
		// Close icons match the thumbnails by index; both arrays are final so the listeners below
		// can use them.
		final ImageView[] arrImageViewsClose = new ImageView[6];
		Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
		Button btnSave = (Button)dialog.findViewById(R.id.btnSave);
		for (int i = 0; i < 6; i++) {
			arrImageViewsClose[i] = (ImageView)dialog.findViewById(activity.getResources().getIdentifier("imageClose"+(i+1), "id", activity.getPackageName()));
			// Icons start hidden; one appears when an occupied slot is selected or after a save
			// finishes.
			arrImageViewsClose[i].setVisibility(View.INVISIBLE);

		}
		for (int i = 0; i < 6; i++) {
			arrImageViews[i] = (ImageView)dialog.findViewById(activity.getResources().getIdentifier("imageView"+(i+1), "id", activity.getPackageName()));
		}

		for (int i = 0; i < 6; i++) {
			arrImageViewsClose[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Deleting asks first through DialogCommon; only its yes button runs the
					// listener below.
					DialogCommon dialogCommon = new DialogCommon(activity);
					dialogCommon.createDialog("", activity.getResources().getString(R.string.save_game_delete_warning), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A close icon tagged t clears key t+1 and view t-1, e.g. tag 2 blanks
							// the five gameSaved entries for key 3 and empties view 1. Blank
							// strings are what mark the slot as empty.
							int index = Integer.parseInt((String) v.getTag()) + 1;
							PreferenceStore preferenceStore = PreferenceStore.getPreferenceStore(activity);
							preferenceStore.putString("gameSavedName" + index, "");
							preferenceStore.putString("gameSavedTime" + index, "");
							preferenceStore.putString("gameSavedScore" + index, "");
							preferenceStore.putString("gameSavedBoard" + index, "");
							preferenceStore.putString("gameSavedImage" + index, "");
							arrImageViews[index-2].setImageBitmap(null);
							v.setVisibility(View.INVISIBLE);
						}
					}).show();
				}
			});
		}
		for (int i = 0; i < 6; i++) {
			// load image save game to image view
			arrImageViews[i].setImageBitmap(GameUtils.getSavedImage(activity, i+2));
			arrImageViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = Integer.parseInt((String) v.getTag());
					// show the delete icon when the selected slot already holds a save
					if (!GameUtils.getSavedTime(activity,selectedSlot+1).trim().isEmpty()) {
						arrImageViewsClose[selectedSlot-1].setVisibility(View.VISIBLE);
					}
					v.setBackground(getDrawableCompat(activity, R.drawable.bg_border_image_light));

					for (int j = 0; j < 6; j++) {
						if (j != selectedSlot - 1) {
							arrImageViews[j].setBackground(getDrawableCompat(activity, R.drawable.bg_border_image_normal));
							arrImageViewsClose[j].setVisibility(View.INVISIBLE);
						}
					}
				}
			});
		}

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a selection a centered toast asks for one; an occupied slot is
				// overwritten without asking.
				if (selectedSlot == -1) {
					Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.save_game_warning), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					final String screenshotPath;
					// The slot is kept here, so picking another one before the capture ends changes nothing.
					final int slot = selectedSlot;
					// The thumbnail file is per slot in internal storage, e.g. tag 3 writes
					// gameSavedScreen_4.jpeg, so saving again replaces it.
					screenshotPath = activity.getFilesDir() + File.separator + "gameSavedScreen_"+(slot+1)+".jpeg";
					ScreenCapture screenCapture = new ScreenCapture();
					SceneManager sceneManager = SceneManager.getSceneManager();
					sceneManager.getScene().attachChild(screenCapture);
					screenCapture.capture(activity.getRenderSurfaceView().getWidth(), activity.getRenderSurfaceView().getHeight(), screenshotPath, new ScreenCapture.IScreenCaptureCallback() {
						@Override
						public void onScreenCaptured(String pFilePath) {
							FileOutputStream out = null;
							try {
								// The captured file is decoded and written back as JPEG quality 90
								// at the same path. GameUtils.saveGame then stores that path with
								// the score, the timer statics and GameScene's cells and balls
								// under key slot+1.
								final Bitmap saveImage = BitmapFactory.decodeFile(pFilePath, null);
								try {
									File file = new File(pFilePath);
									out = new FileOutputStream(file);
									saveImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
									out.flush();
									GameUtils.saveGame(activity,slot + 1,"", MainActivity.score,
											MainActivity.hours,MainActivity.minutes,MainActivity.seconds,
											GameScene.cells,GameScene.balls, pFilePath);
									// Views may only be changed on the UI thread, so the thumbnail
									// and delete icon are updated through runOnUiThread.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											arrImageViews[slot-1].setImageBitmap(saveImage);
											arrImageViewsClose[slot-1].setVisibility(View.VISIBLE);
										}
									});
								} catch(Exception e) {
									// Any failure here is logged, and the thumbnail is then not
									// updated.
									Log.e("Line98", e.getMessage(),e);
								}
							} finally {
								try {
									if (out != null) {
										out.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}

						// A failed capture saves nothing and shows no message.
						@Override
						public void onScreenCaptureFailed(String pFilePath, Exception pException) {
						}
					});
				}
			}
		});
		dialog.show();
	}

}
