/*
 * Negative-button handler for a CleanDataActivity delete dialog. Its empty body leaves closing to
 * the dialog's own button handling.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final CleanDataActivity activity;
	CancelDeleteListener(CleanDataActivity act){
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
