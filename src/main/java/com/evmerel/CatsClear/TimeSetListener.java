/*
 * Receives the time picked in SettingActivity's dialog and keeps it in the activity's calendar.
 * The time is formatted as hour and zero-padded minute, shown as the time summary, and committed
 * as auto_clean_time.
 */
package com.evmerel.CatsClear;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final SettingActivity activity;
	TimeSetListener(SettingActivity activ) {
		activity = activ;
	}
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.calendar.set(Calendar.MINUTE, minute);				
		// Only minutes are padded: hour 7 and minute 5 give 7:05, not 07:05. This matches the text
		// NotificationHelper builds on each tick.
		if (activity.calendar.get(Calendar.MINUTE) < 10){
			activity.cleanTimeText = activity.calendar.get(Calendar.HOUR_OF_DAY) + ":0"
										+ activity.calendar.get(Calendar.MINUTE);
		}else
			activity.cleanTimeText = activity.calendar.get(Calendar.HOUR_OF_DAY) + ":"
										+ activity.calendar.get(Calendar.MINUTE);
		activity.cleanTimePreference.setSummary(activity.cleanTimeText);
		activity.editor.putString("auto_clean_time", activity.cleanTimeText);
		activity.editor.commit();
		}
}
