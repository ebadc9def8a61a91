/*
 * Holds one row of the score table, copying its score and is_sent columns to and from
 * ContentValues and a Cursor.
 */
package model;

import android.content.ContentValues;
import android.database.Cursor;

/** One stored score. */
public class ScoreRecord {
	private int score;
	private int sent;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * score_id is left out, so the table assigns it on insert.
	 */
	public ContentValues toValues() {
		ContentValues values = new ContentValues();
		values.put(ScoreTable.SCORE, score);
		values.put(ScoreTable.IS_SENT, sent);
		return values;
	}

	public void read(Cursor cursor) {
		score = cursor.getInt(cursor.getColumnIndexOrThrow(ScoreTable.SCORE));
		sent = cursor.getInt(cursor.getColumnIndexOrThrow(ScoreTable.IS_SENT));
	}
}
