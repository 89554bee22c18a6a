/*
 * Negative-button handler of MainActivity's feedback dialog. Its empty body leaves closing to the
 * dialog's own button handling.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	FeedbackCancelListener(MainActivity act){
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
