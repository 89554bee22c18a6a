/*
 * A home-screen widget whose button sends a custom broadcast back to this same provider. onUpdate
 * wires the button to that broadcast, and onReceive then measures the total cache size. It runs
 * the clipboard, Gmail, Play Store and storage cleaners, shows a notification, and opens
 * CleanListActivity with the measured size.
 */
package com.evmerel.CatsClear;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evmerel.CatsClear.util.SearchHistoryCleaner;
import com.evmerel.CatsClear.util.StorageUtils;

/**
 * 清理垃圾桌面控件
 * 
 *
 */

public class CacheClearWidget extends AppWidgetProvider {

	private SearchHistoryCleaner historyCleaner;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		// This action string must match the one compared in onReceive; the click reaches this
		// provider only through that shared string.
		Intent btnIntent = new Intent("cacheclear.widget.click");
		PendingIntent btnPendIntent = PendingIntent.getBroadcast(context, 0,
				btnIntent, 0);
		RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.widget);
		view.setOnClickPendingIntent(R.id.btn_widget, btnPendIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, view);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// 监听控件中按钮的点击事件
		if (intent.getAction().equals("cacheclear.widget.click")) {
			// Measured before any cleaning step runs, and this one value is passed to both the
			// notification and CleanListActivity.
			long cacheSize = StorageUtils
					.getTotalCacheSize(context);
			historyCleaner = new SearchHistoryCleaner(
					context);
			historyCleaner.clearClipboard();// 清理剪切板
			historyCleaner.clearGmailHistory();// 清理Gmail搜索记录
			historyCleaner.clearPlayStoreHistory();// 清理PlayStore搜索记录
			StorageUtils.freeStorage(context);// 清理系统存储
			NotificationHelper notHelper = new NotificationHelper();
			notHelper.show(context, cacheSize);// 显示信息栏通知垃圾清理量
			Intent listIntent = new Intent(context, CleanListActivity.class);
			listIntent.putExtra("widgetCacheCleanSize", cacheSize);
			// Required because the activity is started from a receiver's Context, which belongs to
			// no activity task.
			listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(listIntent);// 启动清理列表界面
			// The shared total is reset after cleaning, so the next reading of
			// MainActivity.totalCleanSize starts at 0.
			MainActivity.totalCleanSize = 0L;
		}

		// Lets AppWidgetProvider dispatch its standard widget broadcasts, such as updates that
		// lead to onUpdate.
		super.onReceive(context, intent);
	}
}
