/*
 * Broadcast receiver that runs the timed automatic clean on each TIME_TICK broadcast, with helpers
 * to post the clean notification and to save a clean record to the database. onReceive reads
 * cacheclear_setting and formats the current time as hour and padded minute. It compares that text
 * with auto_clean_time under the rule chosen by clean_frequency. On a match it measures the cache,
 * records the size and frees storage. It then clears the clipboard and search histories, resets
 * MainActivity.totalCleanSize and posts notification 0. The notification manager and cleanNotified
 * are public static, so other classes can reach them.
 */
package com.evmerel.CatsClear;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Formatter;
import android.util.Log;

import com.evmerel.CatsClear.db.CleanDataDbHelper;
import com.evmerel.CatsClear.util.SearchHistoryCleaner;
import com.evmerel.CatsClear.util.StorageUtils;

import java.util.Calendar;

public class NotificationHelper extends BroadcastReceiver{
	private Intent cleanIntent;
	private PendingIntent pendingIntent;
	private Notification notification;
	/**
	 * Reassigned on every receive and every call to show, so it holds the manager from the latest
	 * call.
	 */
	public static NotificationManager notificationManager;
	/**
	 * Set to true after each notification posted here; nothing in this class sets it back to
	 * false.
	 */
	public static boolean cleanNotified = false;
	private SharedPreferences prefs;
	private Calendar calendar;
	private long nowMillis;
	private String currentTimeText;
	private String autoCleanTime;
	private SearchHistoryCleaner historyCleaner;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("autoclean", "receive...");
		// This is the same file SettingActivity writes, so a change made there applies from the
		// next tick.
		prefs = context.getSharedPreferences("cacheclear_setting", Context.MODE_PRIVATE);
		calendar = Calendar.getInstance();
		historyCleaner = new SearchHistoryCleaner(context);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		cleanIntent = new Intent(context, CleanDataActivity.class);
		// The notification opens CleanDataActivity, using request code 0 and no flags.
		pendingIntent = PendingIntent.getActivity(context, 0, cleanIntent, 0);
		notification = new Notification();
		// The system sends TIME_TICK once a minute, so a matching minute triggers exactly one
		// clean.
		if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
			// Auto clean counts as on when the setting was never stored.
			if(prefs.getBoolean("auto_clean", true)){	
				nowMillis = System.currentTimeMillis();
				Log.i("autoclean", "  "+nowMillis);
				calendar.setTimeInMillis(nowMillis);
				// Minutes are padded but hours are not, giving texts like 9:05 or 14:30. This is
				// the format TimeSetListener stores, so plain string equality decides the match.
				if (calendar.get(Calendar.MINUTE) < 10)
					currentTimeText = calendar.get(Calendar.HOUR_OF_DAY) + ":0" + calendar.get(Calendar.MINUTE);
				else
					currentTimeText = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
				// 9:00 is used when no time was ever picked.
				autoCleanTime = prefs.getString("auto_clean_time", "9:00");
				
				// Code 1 matches the stored time and the time twelve hours away. Code 2 matches
				// the stored time every day. Codes 3, 4 and 5 match only on days of the year
				// divisible by 2, 3 and 7.
				if(prefs.getString("clean_frequency", "2").equals("1")){
					// Twice a day: also match the time twelve hours apart
					int timeTextLength = autoCleanTime.length();
					String theSecondTime = "";
					// Splits at the colon and shifts the hour by twelve: 9:00 gives 21:00 and
					// 14:30 gives 2:30, with the hour unpadded like the tick text. With no colon
					// the second time stays empty and only the first can match. An hour that isn't
					// a number makes parseInt throw.
					for (int i=0; i<timeTextLength; i++){
						if (autoCleanTime.substring(i, i+1).equals(":")){
							int firstHour = Integer.parseInt(autoCleanTime.substring(0, i));
							String minuteText = autoCleanTime.substring(i+1, timeTextLength);
							if (firstHour < 12){
								theSecondTime = (firstHour+12) + ":" + minuteText;
							}else{
								theSecondTime = (firstHour-12) + ":" + minuteText;
							}
						}
					}				
					if(currentTimeText.equals(autoCleanTime) || currentTimeText.equals(theSecondTime)){
						// The size is measured and saved before freeStorage runs, so the record
						// and the notification show what was there before the clean.
						long totalSize = StorageUtils.getTotalCacheSize(context);
						saveCleanRecord(context, totalSize);
						StorageUtils.freeStorage(context);
						historyCleaner.clearClipboard();
						historyCleaner.clearGmailHistory();
						historyCleaner.clearPlayStoreHistory();
						// Reset so the next averaged measurement in MainActivity starts from zero.
						MainActivity.totalCleanSize = 0L;
						notification.icon = R.drawable.icon;
		  				notification.tickerText = context.getResources().getString(R.string.app_name);
		  				notification.defaults = Notification.DEFAULT_SOUND;
		  				notification.setLatestEventInfo(context,
		  						context.getResources().getString(R.string.app_name),
		  						(context.getResources().getString(R.string.totalclean) + Formatter.formatFileSize(context, totalSize)),
		  						pendingIntent);
		  				// Reusing id 0 replaces any earlier clean notification instead of adding
		  				// another one.
		  				notificationManager.notify(0, notification);
		  				cleanNotified = true;
				}
				}
				
				// Code 2 cleans whenever the tick text equals the stored time, once a day.
				if(prefs.getString("clean_frequency", "2").equals("2") && currentTimeText.equals(autoCleanTime)){

					long totalSize = StorageUtils.getTotalCacheSize(context);
					saveCleanRecord(context, totalSize);
					StorageUtils.freeStorage(context);
					historyCleaner.clearClipboard();
					historyCleaner.clearGmailHistory();
					historyCleaner.clearPlayStoreHistory();
					MainActivity.totalCleanSize = 0L;
					notification.icon = R.drawable.icon;
	  				notification.tickerText = context.getResources().getString(R.string.app_name);
	  				notification.defaults = Notification.DEFAULT_SOUND;
	  				notification.setLatestEventInfo(context,
	  						context.getResources().getString(R.string.app_name),
	  						(context.getResources().getString(R.string.totalclean) + Formatter.formatFileSize(context, totalSize)),
	  						pendingIntent);
	  				notificationManager.notify(0, notification);
	  				cleanNotified = true;
				}
				if(prefs.getString("clean_frequency", "2").equals("3")){
					// Even days only: day 40 cleans and day 41 doesn't. In a 365-day year, the
					// next clean after day 364 is on day 2, three days later.
					if(calendar.get(Calendar.DAY_OF_YEAR)%2 == 0 && currentTimeText.equals(autoCleanTime)){						
						long totalSize = StorageUtils.getTotalCacheSize(context);
						saveCleanRecord(context, totalSize);
						StorageUtils.freeStorage(context);
						historyCleaner.clearClipboard();
						historyCleaner.clearGmailHistory();
						historyCleaner.clearPlayStoreHistory();
						MainActivity.totalCleanSize = 0L;
						notification.icon = R.drawable.icon;
		  				notification.tickerText = context.getResources().getString(R.string.app_name);
		  				notification.defaults = Notification.DEFAULT_SOUND;
		  				notification.setLatestEventInfo(context,
		  						context.getResources().getString(R.string.app_name),
		  						(context.getResources().getString(R.string.totalclean) + Formatter.formatFileSize(context, totalSize)),
		  						pendingIntent);
		  				notificationManager.notify(0, notification);
		  				cleanNotified = true;
					}
				}
				if(prefs.getString("clean_frequency", "2").equals("4")){
					// Days 3, 6, 9 and so on. In a 365-day year, the next clean after day 363 is
					// on day 3, five days later.
					if(calendar.get(Calendar.DAY_OF_YEAR)%3 == 0 && currentTimeText.equals(autoCleanTime)){						
						long totalSize = StorageUtils.getTotalCacheSize(context);
						saveCleanRecord(context, totalSize);
						StorageUtils.freeStorage(context);
						historyCleaner.clearClipboard();
						historyCleaner.clearGmailHistory();
						historyCleaner.clearPlayStoreHistory();
						MainActivity.totalCleanSize = 0L;
						notification.icon = R.drawable.icon;
		  				notification.tickerText = context.getResources().getString(R.string.app_name);
		  				notification.defaults = Notification.DEFAULT_SOUND;
		  				notification.setLatestEventInfo(context,
		  						context.getResources().getString(R.string.app_name),
		  						(context.getResources().getString(R.string.totalclean) + Formatter.formatFileSize(context, totalSize)),
		  						pendingIntent);
		  				notificationManager.notify(0, notification);
		  				cleanNotified = true;
					}
				}
				if(prefs.getString("clean_frequency", "2").equals("5")){
					// Days 7, 14 and so on up to 364. In a 365-day year, the next clean after day
					// 364 is on day 7, eight days later.
					if(calendar.get(Calendar.DAY_OF_YEAR)%7 == 0 && currentTimeText.equals(autoCleanTime)){
						long totalSize = StorageUtils.getTotalCacheSize(context);
						saveCleanRecord(context, totalSize);
						StorageUtils.freeStorage(context);
						historyCleaner.clearClipboard();
						historyCleaner.clearGmailHistory();
						historyCleaner.clearPlayStoreHistory();
						MainActivity.totalCleanSize = 0L;
						notification.icon = R.drawable.icon;
		  				notification.tickerText = context.getResources().getString(R.string.app_name);
		  				notification.defaults = Notification.DEFAULT_SOUND;
		  				notification.setLatestEventInfo(context,
		  						context.getResources().getString(R.string.app_name),
		  						(context.getResources().getString(R.string.totalclean) + Formatter.formatFileSize(context, totalSize)),
		  						pendingIntent);
		  				notificationManager.notify(0, notification);
		  				cleanNotified = true;
					}
				}
			}
		}
	}
	/**
	 * Posts the timed clean's notification for a clean made elsewhere: id 0, the size freed,
	 * opening CleanDataActivity, which cancels it.
	 */
	public final void show(Context context, long totalSize){
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, CleanDataActivity.class), 0);
		notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = context.getResources().getString(R.string.app_name);
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.setLatestEventInfo(context,
				context.getResources().getString(R.string.app_name),
				(context.getResources().getString(R.string.totalclean) + Formatter.formatFileSize(context, totalSize)),
				pendingIntent);
		notificationManager.notify(0, notification);
		cleanNotified = true;
	}
	/**
	 * Opens cacheclear.db at version 1 through CleanDataDbHelper and inserts one row into
	 * table_cleandata. The row holds the size and the current time in epoch milliseconds. Sizes of
	 * zero or less are skipped, but the database is still opened and closed.
	 */
	public final void saveCleanRecord(Context context, long totalCleanSize){
		CleanDataDbHelper cleanDataDbHelper = new CleanDataDbHelper(context, "cacheclear.db", null, 1);
		SQLiteDatabase datadb = cleanDataDbHelper.getWritableDatabase();
		if(totalCleanSize > 0){
			ContentValues values = new ContentValues();
			values.put("cleansize", totalCleanSize);
			values.put("cleandate", System.currentTimeMillis());
			datadb.insert("table_cleandata", null, values);
			values.clear();
		}
		cleanDataDbHelper.close();
		datadb.close();
	}
}
