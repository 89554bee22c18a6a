/*
 * Positive-button handler for CleanDataActivity's delete dialog. Its only action is to call
 * clearRecords on that activity.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
	final CleanDataActivity activity;
	ConfirmDeleteListener(CleanDataActivity act){
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which) {
		activity.clearRecords();
	}
}
