/*
 * Handles the neutral button of the after-boot reminder dialog by putting the after-boot box in
 * SettingActivity back to checked.
 */
package com.evmerel.CatsClear;

import android.content.DialogInterface;

class AutoBootCancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	AutoBootCancelListener(SettingActivity activ){
		activity = activ;
	}
	public void onClick(DialogInterface dialog, int which) {
		activity.autoBootPreference.setChecked(true);
	}
}
