/* Stand-in for Google Play Games services: a client that is connected while signed in, and a local leaderboard. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
	public static class Leaderboards {
		private static final Map<String, Long> best = new HashMap<String, Long>();

		/** Keeps the best score per leaderboard; a client that is not connected submits nothing. */
		public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (client.isConnected() && (!best.containsKey(leaderboardId) || best.get(leaderboardId) < score)) {
				best.put(leaderboardId, score);
			}
		}

		/** The leaderboard screen's intent: it names the leaderboard and carries its best score, if any. */
		public static synchronized Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
			if (best.containsKey(leaderboardId)) {
				// Only this stub adds bestScore; the real intent carries no score.
				intent.putExtra("bestScore", best.get(leaderboardId).longValue());
			}
			return intent;
		}
	}
}
