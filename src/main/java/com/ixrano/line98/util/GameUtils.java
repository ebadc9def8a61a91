package com.ixrano.line98.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import board.Ball;
import board.Cell;
import dao.RecordDao;
import model.ScoreRecord;
import model.ScoreTable;

/**
 * The game's utilities: saved games in PreferenceStore (slot 0 the undo point, slot 1 the game in
 * progress, slots 2 to 7 the save dialog's), best scores, and the pick of a free cell.
 */
public class GameUtils {

	/** Saves a whole game in the slot: its name, time "HH:MM:SS", score, board and image. */
	public static void saveGame(Context context, int slot, String name, int score, int hours, int minutes, int seconds,
			ArrayList<Cell> cells, ArrayList<Ball> balls, String imagePath) {
		PreferenceStore store = PreferenceStore.getPreferenceStore(context);
		store.putString("gameSavedName" + slot, name);
		// Two-digit minimum width: 1, 2, 3 gives "01:02:03", and 200 hours gives "200:00:00".
		store.putString("gameSavedTime" + slot, String.format("%02d:%02d:%02d", hours, minutes, seconds));
		store.putString("gameSavedImage" + slot, imagePath);
		saveBoard(store, slot, score, cells, balls);
	}

	/** Saves the undo point, slot 0: the score and the board. */
	public static void saveUndoPoint(Context context, int score, ArrayList<Cell> cells, ArrayList<Ball> balls) {
		// Writes no name, time or image, only the score and the board.
		saveBoard(PreferenceStore.getPreferenceStore(context), 0, score, cells, balls);
	}

	/** Two characters a cell: the ball's colour digit or '*' for none, then '1' grown or '0' small. */
	private static void saveBoard(PreferenceStore store, int slot, int score, ArrayList<Cell> cells, ArrayList<Ball> balls) {
		StringBuilder board = new StringBuilder();
		for (Cell cell : cells) {
			// Always two characters a cell, so a full board string is 162 long.
			if (cell.ballIndex < 0) {
				board.append("*0");
			} else {
				Ball ball = balls.get(cell.ballIndex);
				// The colour goes in as its decimal value, so the layout stays two characters only
				// for colours 0 to 9.
				board.append(ball.color).append(ball.spawning ? '1' : '0');
			}
		}
		store.putString("gameSavedScore" + slot, String.valueOf(score));
		store.putString("gameSavedBoard" + slot, board.toString());
	}

	/** The slot's saved image, or null when there is none. */
	public static Bitmap getSavedImage(Context context, int slot) {
		String path = PreferenceStore.getPreferenceStore(context).getString("gameSavedImage" + slot, "");
		// An empty path or a missing file gives null before any decode is tried.
		if (path.isEmpty() || !new File(path).isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/** The slot's score as a string. */
	public static String getSavedScore(Context context, int slot) {
		return PreferenceStore.getPreferenceStore(context).getString("gameSavedScore" + slot, "0");
	}

	/** The slot's time; blank when the slot is empty. */
	public static String getSavedTime(Context context, int slot) {
		return PreferenceStore.getPreferenceStore(context).getString("gameSavedTime" + slot, "");
	}

	/** The best count score records, highest first. */
	public static List<ScoreRecord> getBestScores(Context context, int count) {
		// A null where clause reads every row, and the order comes from the sort below.
		List<ScoreRecord> records = new RecordDao<ScoreRecord, ScoreTable>(context, new ScoreTable(), ScoreRecord.class).select(null);
		Collections.sort(records, new Comparator<ScoreRecord>() {
			@Override
			public int compare(ScoreRecord first, ScoreRecord second) {
				// Second against first sorts highest first. Integer.compare cannot overflow the
				// way subtraction can.
				return Integer.compare(second.getScore(), first.getScore());
			}
		});
		// The sub-list is a view over the sorted list. A count of 0 gives an empty list.
		return records.size() > count ? records.subList(0, count) : records;
	}

	/** A random cell that holds no ball, or -1 when every cell holds one. */
	public static int randomFreeCell() {
		List<Integer> free = new ArrayList<Integer>();
		for (int i = 0; i < GameScene.cells.size(); i++) {
			if (GameScene.cells.get(i).ballIndex < 0) {
				free.add(i);
			}
		}
		// Each call makes its own Random. Returns -1 only when all 81 cells are taken.
		return free.isEmpty() ? -1 : free.get(new Random().nextInt(free.size()));
	}
}
