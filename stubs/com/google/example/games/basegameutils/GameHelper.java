/* Stand-in for the Play Games sign-in helper: signing in always succeeds, at once, when the user asks. */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private final GoogleApiClient client = new GoogleApiClient();
	private final int requestedClients;
	private boolean debugLog;
	private GameHelperListener listener;

	public GameHelper(Activity activity, int requestedClients) {
		this.requestedClients = requestedClients;
	}

	/** Turns the debug log on or off. */
	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	/** Sets the listener that hears of sign-in. */
	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	/** At the activity's start: a user who has not asked to sign in stays signed out. */
	public void onStart(Activity activity) {
		// Unlike the real helper, no automatic sign-in is tried here.
		log("onStart");
	}

	/** At the activity's stop. */
	public void onStop() {
		log("onStop");
	}

	/** The user asks to sign in. */
	public void beginUserInitiatedSignIn() {
		client.connect();
		log("signed in");
		// Never fails here: onSignInFailed is never called.
		listener.onSignInSucceeded();
	}

	/** Signs out. */
	public void signOut() {
		client.disconnect();
		log("signed out");
	}

	/** Whether the user is signed in. */
	public boolean isSignedIn() {
		return client.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	/** An activity result: none of the sign-in flow's own here. */
	public void onActivityResult(int requestCode, int responseCode) {
		log("onActivityResult " + requestCode + " " + responseCode);
	}

	private void log(String message) {
		if (debugLog) {
			Log.d("GameHelper", message);
		}
	}

	public interface GameHelperListener {
		/** Signed in. */
		void onSignInSucceeded();

		/** Sign-in failed. */
		void onSignInFailed();
	}
}
