package com.ixrano.line98.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One process-wide store over the "line98_preferences" file, which FeatureGateState also reads.
 */
public class PreferenceStore {
	private Context context;
	private static PreferenceStore instance;

	/**
	 * The context from the first call is kept for the life of the process, and later context
	 * arguments are ignored.
	 */
	public static PreferenceStore getPreferenceStore(Context context){
		if(instance == null){
			instance = new PreferenceStore();
			instance.context = context;
		}
		return instance;
	}
	
	/**
	 * Returns 1 when no count has been stored yet.
	 */
	public int getAdLoadCount() {
	    SharedPreferences settings = context.getSharedPreferences("line98_preferences", Context.MODE_PRIVATE);
	    // use the second parameter which is the default value
	    // this is for when the key has not been set yet
	    return settings.getInt("num_load_ad", 1);
	}
	
	/**
	 * df comes back only when the key has never been written.
	 */
	public String getString(String key, String df) {
	    SharedPreferences settings = context.getSharedPreferences("line98_preferences", Context.MODE_PRIVATE);
	    // use the second parameter which is the default value
	    // this is for when the key has not been set yet
	    return settings.getString(key, df);
	}
	
	/**
	 * Each call is its own edit, so keys written by separate calls are committed one at a time.
	 */
	public void putString(String key, String value){
		SharedPreferences settings = context.getSharedPreferences("line98_preferences", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(key, value);
	    // commit writes synchronously on the calling thread.
	    editor.commit();
	}
	
	// Stores the ad load count, starting over at 1 when it nears the int limit.
	public void setAdLoadCount(int value) {
	    int adCount = value;
	    // Only the exact value MAX_VALUE - 1 wraps to 1, so callers must increase by one at a time
	    // or the reset is skipped.
	    if(adCount == Integer.MAX_VALUE - 1) adCount = 1;
	    SharedPreferences settings = context.getSharedPreferences("line98_preferences", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt("num_load_ad", adCount);
	    editor.commit();
	}
}
