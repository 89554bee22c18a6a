/*
 * Preference screen for the automatic clean. It covers on/off, frequency, time of day and
 * clean-after-boot, and has a link to the clean records. Values are mirrored into the
 * cacheclear_setting file through one editor. The dialog listeners and TimeSetListener share that
 * editor, and NotificationHelper reads the file on each tick. onCreate loads stored values into
 * the widgets and enables frequency and time only while auto clean is checked.
 */
package com.evmerel.CatsClear;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class SettingActivity extends PreferenceActivity 
	implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener{
	/**
	 * These fields are package-private so that the dialog listeners and TimeSetListener can change
	 * them directly.
	 */
	CheckBoxPreference autoCleanPreference;
	ListPreference frequencyPreference;
	CheckBoxPreference autoBootPreference;
	private Preference cleanDataPreference;
	Preference cleanTimePreference;
	/**
	 * Created in onCreate at the current time. The picker opens at its hour and minute, and
	 * TimeSetListener overwrites them with each pick.
	 */
	Calendar calendar;
	SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	/**
	 * TimeSetListener writes this in the same hour and padded-minute format that the tick receiver
	 * compares against.
	 */
	String cleanTimeText = "";
	TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(SettingActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);        
        // The editor and prefs point at the same named file, so commits made through the editor
        // are what NotificationHelper reads.
        editor = getSharedPreferences("cacheclear_setting", MODE_PRIVATE).edit();      
        prefs = getSharedPreferences("cacheclear_setting", MODE_PRIVATE);
        
        autoCleanPreference = (CheckBoxPreference) findPreference("auto_clean");
        autoCleanPreference.setChecked(prefs.getBoolean("auto_clean", true));
        frequencyPreference = (ListPreference) findPreference("clean_frequency");
        if (autoCleanPreference.isChecked())
    		frequencyPreference.setEnabled(true);
    	else
    		frequencyPreference.setEnabled(false);
        String frequencyNumberValue = getSharedPreferences("cacheclear_setting", MODE_PRIVATE).getString("clean_frequency", "2");
        CharSequence[] frequencyText = frequencyPreference.getEntries();
        // The stored code maps to entries by index minus one, so code 2 shows the second entry. A
        // code above the number of entries, or below 1, throws.
        int frequencyNumber = Integer.parseInt(frequencyNumberValue);
        frequencyPreference.setSummary(frequencyText[frequencyNumber - 1]);        
        // The ListPreference saves itself into the default preferences. This listener copies its
        // value into cacheclear_setting.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        
        autoBootPreference = (CheckBoxPreference) findPreference("auto_afterboot");
        // After-boot counts as checked when never stored.
        autoBootPreference.setChecked(prefs.getBoolean("auto_afterboot", true));
        
        cleanDataPreference = findPreference("clean_data");
        cleanTimePreference = findPreference("clean_time");
        if (autoCleanPreference.isChecked())
        	cleanTimePreference.setEnabled(true);
        else
        	cleanTimePreference.setEnabled(false);
        calendar = Calendar.getInstance();
        // The summary shows the stored time, which defaults to 9:00.
        cleanTimePreference.setSummary(prefs.getString("auto_clean_time", "9:00"));
        
        autoCleanPreference.setOnPreferenceChangeListener(this);
        autoBootPreference.setOnPreferenceChangeListener(this);
        cleanDataPreference.setOnPreferenceClickListener(this);
        cleanTimePreference.setOnPreferenceClickListener(this);
	}
		
	/**
	 * Always returns true, so the framework also applies the new checkbox value.
	 */
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if(preference.getKey().equals(autoCleanPreference.getKey())){
			// The checked state and the stored flag follow the new value. Frequency and time are
			// enabled only while auto clean is on.
			autoCleanPreference.setChecked((Boolean) newValue);
			editor.putBoolean("auto_clean", (Boolean) newValue);
			if (!autoCleanPreference.isChecked()){
				frequencyPreference.setEnabled(false);
				cleanTimePreference.setEnabled(false);
			}else{
				frequencyPreference.setEnabled(true);
				cleanTimePreference.setEnabled(true);
			}
			editor.commit();		
		}
		if(preference.getKey().equals(autoBootPreference.getKey())){
			// isChecked still holds the state before the change. So the dialog appears when
			// after-boot is being unchecked while auto clean is checked. The dialog's neutral
			// button checks it again, and its positive button turns both off.
			if(autoBootPreference.isChecked() && autoCleanPreference.isChecked()){ 				
				new AlertDialog.Builder(SettingActivity.this)
						.setTitle(getResources().getString(R.string.remind))
						.setMessage(getResources().getString(R.string.message8))
						.setPositiveButton(getResources().getString(R.string.sure), new AutoCleanConfirmListener(SettingActivity.this, newValue))
						.setNeutralButton(getResources().getString(R.string.console), new AutoBootCancelListener(SettingActivity.this))
						.show();	
			}else{
				// In every other case the new value is stored directly.
				autoBootPreference.setChecked((Boolean) newValue);
				editor.putBoolean("auto_afterboot", (Boolean) newValue);
				editor.commit();			
			}	
		}
		return true;
	}
	public boolean onPreferenceClick(Preference preference) {
		// The picker opens in 24-hour mode at the calendar's hour and minute, and TimeSetListener
		// stores the pick.
		if(preference.getKey().equals("clean_time")){
			new TimePickerDialog(SettingActivity.this,
									timeSetListener,
									calendar.get(Calendar.HOUR_OF_DAY),
									calendar.get(Calendar.MINUTE),
									true).show();
		}
		if(preference.getKey().equals("clean_data"))
			startActivity(new Intent(SettingActivity.this, CleanDataActivity.class));
		return true;
	}
	/**
	 * Fires for any key in the default preferences, not just clean_frequency. Each call copies the
	 * list's current entry and value again.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		frequencyPreference.setSummary(frequencyPreference.getEntry());
		editor.putString("clean_frequency", frequencyPreference.getValue());
		editor.commit();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause, so copying happens only while the screen is in the foreground.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}
}
