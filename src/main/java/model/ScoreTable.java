package model;

/**
 * The best-score table: score_id the key, score, and is_sent (0 until the score has gone to the
 * leaderboard).
 */
public class ScoreTable {
	/**
	 * The table and its score column share the name "score".
	 */
	public static final String NAME = "score";
	public static final String SCORE_ID = "score_id";
	public static final String SCORE = "score";
	public static final String IS_SENT = "is_sent";

	public String getName() {
		return NAME;
	}

	public String getCreateSql() {
		// IF NOT EXISTS makes it harmless to run again, and AUTOINCREMENT never reuses an id.
		return "CREATE TABLE IF NOT EXISTS " + NAME + " (" + SCORE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SCORE + " INTEGER NOT NULL, " + IS_SENT + " INTEGER NOT NULL DEFAULT 0)";
	}
}
