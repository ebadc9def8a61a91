/*
 * Handles touches on a nine-column ball board: a touch on a flagged ball selects it, and once
 * selectedIndex is set the next touch saves an undo point and tries to move the selected ball
 * there, with a result of 0 spawning three new balls. Board state sits in static lists shared by
 * every GameScene, and selectedIndex carries the choice between touches.
 */
package com.ixrano.line98.util;

import android.util.Log;
import android.widget.ImageView;

import com.ixrano.line98.MainActivity;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.input.touch.TouchEvent;

import board.Ball;
import board.Cell;

public class GameScene extends SceneBase {
	public static ArrayList<Cell> cells;
	public static ArrayList<Ball> balls;
	public static int selectedIndex = -1;

	public boolean spawnBalls() {
		// Visits at most the last three balls, fewer if the list is shorter, flagging each and
		// showing tile 1.
		for (int i = balls.size() - 1; i >= 0 && i >= balls.size() - 3; i--) {
			balls.get(i).spawning = true;
			balls.get(i).setCurrentTileIndex(1);
			if(balls.get(i).isLineFormed()){
				playSound(1);
			}
		}

		for (int i = 0; i < 3; i++) {
			final int randInBoard = GameUtils.randomFreeCell();
			Log.i("Line98", "randInBoard: " + randInBoard);
			if (randInBoard == -1) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (activity instanceof MainActivity) {
							((MainActivity) activity).endGame();
						}
					}
				});	
				
				// True when at least one ball was placed before no free cell remained; for
				// example, failing at i = 2 returns true.
				return i > 0;
			}
			// Colors 0 to 6 match the seven loaded ball regions.
			final int color = new Random().nextInt(7);
			final ImageView view = MainActivity.nextBallViews[i];
			activity.runOnUiThread(new Runnable() {
				public void run() {
					view.setImageDrawable(DialogHelper.getDrawableCompat(activity, MainActivity.ballDrawables[color]));
				}
			});
			new Ball(randInBoard, false, color, resourceManager.ballRegions[color], vboManager, this);
		}
		return true;
	}

	// 1 = boom, 2 = move, 3 = sad
	public void playSound(int soundID){
		if(MainActivity.soundMode.equals("OFF")) return;
		switch (soundID) {
		case 1:
			resourceManager.boomSound.play();
			break;
		case 2:
			resourceManager.moveSound.play();
			break;
		case 3:
			resourceManager.sadSound.play();
			break;
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent event) {
		if (event.isActionDown()) {
			// Maps the touch to a cell on a 45-pixel grid nine cells wide: x = 100, y = 50 gives
			// row 1, column 2, index 11.
			int index = ((int) (event.getY() / 45) * 9) + ((int) (event.getX() / 45));
			Cell cell = cells.get(index);

			if (cell.ballIndex >= 0 && balls.get(cell.ballIndex).spawning) {
				Ball ball = balls.get(cell.ballIndex);
				ball.select();
				return false;
			}

			if (selectedIndex < 0) {
				return false;
			}

			GameUtils.saveUndoPoint(MainActivity.appContext, MainActivity.score, cells, balls);
			int ballIndex = cell.ballIndex >= 0 ? (balls.get(cell.ballIndex).spawning ? -1 : cell.ballIndex) : -1;
			// A ball already in the target cell is moved to a random free cell so the target is
			// empty for tryMove; a result of 1 or -1 puts it back at index, while a result of 0
			// leaves it there.
			if (ballIndex >= 0) {
				int randInBoard = GameUtils.randomFreeCell();
				if (randInBoard == -1) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							((MainActivity) activity).endGame();
						}
					});

					return true;
				}

				balls.get(ballIndex).placeAt(randInBoard);
			}
			int result = balls.get(selectedIndex).tryMove(index);

			selectedIndex = -1;

			if (result == 0) {
				playSound(2);
				spawnBalls();
			} else if (result == 1) {
				playSound(1);
				// The moved ball's line is cleared, so the set-aside ball goes back to its cell.
				if (ballIndex >= 0) {
					balls.get(ballIndex).placeAt(index);
				}
			} else if (result == -1) {				
				playSound(3);
				if (ballIndex >= 0) {
					balls.get(ballIndex).placeAt(index);
				}
			}

			return true;
		}

		return super.onSceneTouchEvent(event);
	}
}
