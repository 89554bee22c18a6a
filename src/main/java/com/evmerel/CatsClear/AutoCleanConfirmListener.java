/*
 * Handles the positive button of SettingActivity's after-boot reminder dialog by applying the
 * value that was chosen to both the auto-clean setting and the after-boot setting.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class AutoCleanConfirmListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	private final Object newValue;

	AutoCleanConfirmListener(SettingActivity activ, Object value) {
		activity = activ;
		newValue = value;
	}

	/**
	 * Frequency and time are disabled whatever the value is. The one value is then written to
	 * auto_clean and auto_afterboot and committed in a single step.
	 */
	public void onClick(DialogInterface dialog, int which) {
		activity.frequencyPreference.setEnabled(false);
		activity.cleanTimePreference.setEnabled(false);
		activity.autoCleanPreference.setChecked((Boolean) newValue);
		activity.editor.putBoolean("auto_clean", (Boolean) newValue);
		activity.autoBootPreference.setChecked((Boolean) newValue);
		activity.editor.putBoolean("auto_afterboot", (Boolean) newValue);
		activity.editor.commit();
	}
}
