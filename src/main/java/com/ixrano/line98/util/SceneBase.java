/*
 * Base scene whose constructor builds the game board. It takes shared engine objects from
 * ResourceManager, resets GameScene's static cell and ball lists, adds 81 cells and the board
 * sprite, then restores a saved game or spawns fresh balls. MainActivity.loadedSlot chooses the
 * path: -1 starts a new game, and any other value restores the board stored under that key and is
 * then set back to -1. An undo point is saved at the end in both cases.
 */
package com.ixrano.line98.util;

import android.app.Activity;

import com.ixrano.line98.MainActivity;

import java.util.ArrayList;

import board.Ball;
import board.Cell;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SceneBase extends Scene {

	protected ResourceManager resourceManager;
	public Activity activity;
	protected VertexBufferObjectManager vboManager;
	protected Camera camera;

	public SceneBase() {
		this.resourceManager = ResourceManager.getResourceManager();
		this.activity = resourceManager.activity;
		this.vboManager = resourceManager.vertexBufferObjectManager;
		this.camera = resourceManager.camera;

		// Because of this cast, only GameScene may extend this class; any other subclass throws
		// ClassCastException here.
		GameScene gameScene = (GameScene) this;
		GameScene.cells = new ArrayList<Cell>();
		GameScene.balls = new ArrayList<Ball>();
		GameScene.selectedIndex = -1;
		// create initial cells
		for (int i = 0; i < 81; i++) {
			GameScene.cells.add(new Cell(i));
		}

		// create board background
		Sprite boardSprite = new Sprite(0, 0, gameScene.resourceManager.boardRegion, gameScene.vboManager);
		boardSprite.setSize(405,405);
		gameScene.attachChild(boardSprite);
		// load game if there is a saved
		if (MainActivity.loadedSlot > -1) {
			// Slot 0 keeps the current timer; other slots parse the saved time, e.g. "01:02:03"
			// gives 1 h, 2 min, 3 s, with any stray colon removed by replace.
			if (MainActivity.loadedSlot != 0) {
				String timeString = GameUtils.getSavedTime(activity, MainActivity.loadedSlot);
				MainActivity.hours = Integer.parseInt(timeString.substring(0, 2).replace(":", ""));
				MainActivity.minutes = Integer.parseInt(timeString.substring(3, 5).replace(":", ""));
				MainActivity.seconds = Integer.parseInt(timeString.substring(6).replace(":", ""));
			}

			PreferenceStore preferenceStore = PreferenceStore.getPreferenceStore(gameScene.activity);
			// The board string holds two characters per cell, 162 in all; e.g. "31" at offset 10
			// is cell 5 with color 3 and flag 1.
			String gameData = preferenceStore.getString("gameSavedBoard" + MainActivity.loadedSlot, " ");
			String cellData;
			int colorIndex;
			boolean isCover;
			int index = 0;
			// each cell is two characters: color digit (or '*' when empty) and a '1'/'0' flag
			// restore the balls flagged '1' first
			for (int i = 0; i < 81; i++) {
				index = i * 2;
				cellData = gameData.substring(index, index + 2);
				if (cellData.charAt(0) != '*') {
					colorIndex = Integer.parseInt(cellData.substring(0, 1));
					isCover = cellData.charAt(1) == '1';
					if (isCover) {
						new Ball(i, true, colorIndex, gameScene.resourceManager.ballRegions[colorIndex], gameScene.vboManager, gameScene);
					}
				}
			}
			// then the balls flagged '0'
			for (int i = 0; i < 81; i++) {
				index = i * 2;
				cellData = gameData.substring(index, index + 2);
				if (cellData.charAt(0) != '*') {
					colorIndex = Integer.parseInt(cellData.substring(0, 1));
					if (cellData.charAt(1) == '0') {
						new Ball(i, false, colorIndex, gameScene.resourceManager.ballRegions[colorIndex], gameScene.vboManager, gameScene);
					}
				}
			}
			// After a restore from key 1, that key is rewritten with the restored board, zero
			// score and time, and an empty name and image path.
			if (MainActivity.loadedSlot == 1) {
				GameUtils.saveGame(gameScene.activity,1,"",0,
                        0,0,0,GameScene.cells,GameScene.balls, "");
			}
			MainActivity.loadedSlot = -1;
		} else {
			gameScene.spawnBalls();
			gameScene.spawnBalls();
		}


		// Taken once the board is built, on both paths, with the current MainActivity.score.
		GameUtils.saveUndoPoint(gameScene.activity, MainActivity.score, GameScene.cells, GameScene.balls);
	}

}
