/*
 * Builds a yes/no AlertDialog on the given activity that back and outside taps cannot close.
 * Callers pass the action for yes and must call show() themselves.
 */
package com.ixrano.line98.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.ixrano.line98.R;

public class DialogCommon extends FragmentActivity {

	private Activity activity;

	public DialogCommon(Activity activity) {
		this.activity = activity;
	}

	/**
	 * No is the neutral button with a null listener, so pressing it only dismisses the dialog.
	 */
	public AlertDialog createDialog(String title, String message, DialogInterface.OnClickListener positiveClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// set title
		builder.setTitle(title);
		// set dialog message
		builder
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(activity.getResources().getString(R.string.yes_button_label),positiveClick)
			.setNeutralButton(activity.getResources().getString(R.string.no_button_label),null);
		// create alert dialog
		return builder.create();
	}
}
