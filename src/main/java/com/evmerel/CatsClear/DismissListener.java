/*
 * Button handler for a CacheListActivity dialog. Its only effect is to dismiss that dialog.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final CacheListActivity activity;
	DismissListener(CacheListActivity act){
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
