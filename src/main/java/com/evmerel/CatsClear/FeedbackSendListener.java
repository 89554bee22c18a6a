/*
 * Positive-button handler of MainActivity's feedback dialog. It hands off to sendFeedbackEmail,
 * which opens an email composer.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class FeedbackSendListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	FeedbackSendListener(MainActivity act){
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendFeedbackEmail();
	}

}
