/*
 * Timer task that finishes the given CleanListActivity when the timer fires.
 */
package com.evmerel.CatsClear;

import java.util.TimerTask;

class AutoCloseTask extends TimerTask {
	final CleanListActivity activity;
	AutoCloseTask(CleanListActivity act){
		activity = act;
	}
	public void run() {
		activity.finish();
	}
}
