/*
 * Positive-button handler in CacheListActivity. It frees storage and records the clean, then
 * empties the shown cache list and starts a new ScanTask to fill the list again.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

import com.evmerel.CatsClear.util.StorageUtils;

class CleanAllListener implements DialogInterface.OnClickListener {
	final CacheListActivity activity;
	CleanAllListener(CacheListActivity act){
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which) {
		StorageUtils.freeStorage(activity);
		activity.saveCleanRecord();
		activity.cacheItems.clear();
		activity.new ScanTask().execute(0);
	}
}
