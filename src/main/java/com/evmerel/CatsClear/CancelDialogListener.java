/*
 * Negative-button handler for MainActivity's clean-all confirmation. It cancels the dialog and
 * runs nothing else.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	CancelDialogListener(MainActivity act){
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
