/*
 * Starts TimeTickService when the boot-completed broadcast arrives, but only if the
 * "auto_afterboot" preference allows it and the static bootPending flag is still set.
 */
package com.evmerel.CatsClear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 开机时启动TimeTickService服务
 *
 */

public class BootCleanReceiver extends BroadcastReceiver {

	/**
	 * Static, so it lasts as long as the process; once it is cleared, later boot broadcasts in the
	 * same process start nothing.
	 */
	public static boolean bootPending = true; // 开机清理锁
	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		// 读取"开机时自动清除缓存"选项数据
		prefs = context.getSharedPreferences("cacheclear_setting",
				Context.MODE_PRIVATE);
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			// A missing "auto_afterboot" key reads as true, so auto-clean after boot is on by
			// default.
			if (bootPending && prefs.getBoolean("auto_afterboot", true)) {
				Intent bootIntent = new Intent(context, TimeTickService.class);
				// 开机时启动TimeTickService服务
				context.startService(bootIntent);
				bootPending = false;
			}
		}
	}
}
