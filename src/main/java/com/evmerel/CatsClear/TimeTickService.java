/*
 * Holds one receiver for the system's per-minute tick between onCreate and onDestroy, so ticks
 * reach it only while the service is alive.
 */
package com.evmerel.CatsClear;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * TIME_TICK reaches only receivers registered at run time, so this service keeps a
 * NotificationHelper registered for it while it runs.
 */
public class TimeTickService extends Service {

	private NotificationHelper tickReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		tickReceiver = new NotificationHelper();
		registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	public void onDestroy() {
		// Unregisters the same instance that onCreate registered, before the base class tears
		// down.
		unregisterReceiver(tickReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
