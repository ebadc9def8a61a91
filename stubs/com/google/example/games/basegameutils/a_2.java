/* Stand-in for the Play Games sign-in helper: signing in always succeeds, at once, when the user asks. */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class a_2 {
	private final GoogleApiClient client = new GoogleApiClient();
	private final int requestedClients;
	private boolean debugLog;
	private b_2 listener;

	public a_2(Activity activity, int requestedClients) {
		this.requestedClients = requestedClients;
	}

	/** Turns the debug log on or off. */
	public void f(boolean enabled) {
		debugLog = enabled;
	}

	/** Sets the listener that hears of sign-in. */
	public void r(b_2 listener) {
		this.listener = listener;
	}

	/** At the activity's start: a user who has not asked to sign in stays signed out. */
	public void o(Activity activity) {
		log("onStart");
	}

	/** At the activity's stop. */
	public void p() {
		log("onStop");
	}

	/** The user asks to sign in. */
	public void b() {
		client.connect();
		log("signed in");
		listener.e();
	}

	/** Signs out. */
	public void s() {
		client.disconnect();
		log("signed out");
	}

	/** Whether the user is signed in. */
	public boolean j() {
		return client.isConnected();
	}

	public GoogleApiClient g() {
		return client;
	}

	/** An activity result: none of the sign-in flow's own here. */
	public void n(int requestCode, int responseCode) {
		log("onActivityResult " + requestCode + " " + responseCode);
	}

	private void log(String message) {
		if (debugLog) {
			Log.d("GameHelper", message);
		}
	}

	public interface b_2 {
		/** Signed in. */
		void e();

		/** Sign-in failed. */
		void f();
	}
}
