/*
 * Positive-button handler for MainActivity's clean-all confirmation. It starts a new
 * CacheCleanTask, which measures the cache, cleans it and then reports the result.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class CleanAllConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	CleanAllConfirmListener(MainActivity act){
		activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.new CacheCleanTask().execute(0L);
	}
}
