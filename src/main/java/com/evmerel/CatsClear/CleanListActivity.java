/*
 * Shows the four cleaning steps the widget just ran, with the size passed in through the
 * "widgetCacheCleanSize" extra. It then schedules an AutoCloseTask on a Timer to run 5000 ms after
 * creation.
 */
package com.evmerel.CatsClear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Window;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 点击清理缓存桌面控件时显示清理项目<br>
 * 5秒后执行AutoCloseTask
 *
 */

public class CleanListActivity extends Activity {

	private Timer timer;
	private TimerTask closeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cleanlist);
		Intent intent = getIntent();
		// Falls back to 0 when the activity is started without the extra, so the size line shows a
		// zero size.
		long size = intent.getLongExtra("widgetCacheCleanSize", 0);

        ((TextView)findViewById(R.id.cache_clean)).setText("1:"+ getResources().getString(R.string.cacheclean));
        ((TextView)findViewById(R.id.clipboard_history)).setText("2:"+ getResources().getString(R.string.clipboardhistory));
        ((TextView)findViewById(R.id.gmail_history)).setText("3:"+ getResources().getString(R.string.gmailhistory));
        ((TextView)findViewById(R.id.market_history)).setText("4:"+ getResources().getString(R.string.markethistory));
        ((TextView)findViewById(R.id.clean_list_data_size)).setText(String.format(getResources().getString(R.string.message6), Formatter
						.formatFileSize(CleanListActivity.this, size)));
		// Timer runs the task on its own background thread, not the UI thread, 5000 ms after
		// onCreate.
		timer = new Timer();
		closeTask = new AutoCloseTask(this);
		timer.schedule(closeTask, 5000);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
