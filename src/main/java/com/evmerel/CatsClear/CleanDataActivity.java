/*
 * Shows saved clean records from table_cleandata in a list, newest row first, and can delete them
 * all after a confirmation dialog. The database is opened in onCreate, re-queried on each onStart
 * through loadRecords, and closed in onDestroy. Opening this screen also cancels the clean
 * notification if NotificationHelper marked one as shown.
 */
package com.evmerel.CatsClear;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evmerel.CatsClear.db.CleanDataDbHelper;
import com.evmerel.CatsClear.model.CleanRecord;
import com.evmerel.CatsClear.util.CleanRecordAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 清理记录显示在ListView中<br>
 * 点击"一键清空"按钮并确认后删除所有清理记录
 *
 */

public class CleanDataActivity extends Activity implements View.OnClickListener {

	private Button cleanButton;
	private ListView recordList;
	private List<CleanRecord> records;
	private CleanRecord currentRecord;
	private CleanRecordAdapter recordAdapter;
	private CleanDataDbHelper dbHelper;
	private SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cancels notification ID 0 only while the shared flag says one is showing, then clears
        // the flag so the next open does not cancel again.
        if (NotificationHelper.cleanNotified) {
            NotificationHelper.notificationManager.cancel(0);
            NotificationHelper.cleanNotified = false;
        }
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clean_data);
        cleanButton = (Button)findViewById(R.id.btn_cleanData);
		cleanButton.setOnClickListener(this);
		recordList = (ListView)findViewById(R.id.lv_cleanData);
		records = new ArrayList<CleanRecord>();
		recordAdapter = new CleanRecordAdapter(this,records);
		recordList.setAdapter(recordAdapter);
		dbHelper = new CleanDataDbHelper(this, "cacheclear.db",null, 1);
		db = dbHelper.getWritableDatabase();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads on each onStart, so records added while the activity was hidden appear when it
		// returns.
		loadRecords();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * 加载数据库中的所有清理记录
	 */
	private List<CleanRecord> loadRecords(){
		records.clear();
		Cursor cursor = db.rawQuery("select * from table_cleandata", null);
		if (cursor.getCount()>0) {//如果数据库中存在清理记录
			cleanButton.setEnabled(true);
			recordList.setVisibility(View.VISIBLE);
			// Walks from the last row back to the first, so rows appear in reverse insertion
			// order, with the most recently inserted row first.
			if (cursor.moveToLast()) {
				do {
					currentRecord = new CleanRecord();

						String currentSize = Formatter.formatFileSize(CleanDataActivity.this, cursor.getLong(cursor.getColumnIndex("cleansize")));
					Log.i("clean...",currentSize);
					currentRecord.setSize(currentSize);
						long currentTime = cursor.getLong(cursor.getColumnIndex("cleandate"));
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(currentTime);
						int minute = calendar.get(Calendar.MINUTE);
						String minuteString;
						// Pads the minute to two digits, for example 7 becomes "07", so the time
						// reads like 9:07; the hour is not padded.
						if (minute < 10) {
							minuteString = "0" + minute;
						} else {
							minuteString = String.valueOf(minute);
						}
						// Builds year/month/day hour:minute; Calendar.MONTH counts from 0, so 1 is
						// added to show months as 1 to 12.
						String currentDate = new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR))).append("/")
								.append(calendar.get(Calendar.MONTH) + 1).append("/").append(calendar.get(Calendar.DAY_OF_MONTH))
								.append(" ").append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(minuteString).toString();
					currentRecord.setDate(currentDate);
					Log.i("clean...",currentDate);
					records.add(currentRecord);
				} while (cursor.moveToPrevious());
			}
		} else {
			cleanButton.setEnabled(false);
		}	
		cursor.close();
		recordAdapter.notifyDataSetChanged();
		return records;
	}
	/**
	 * 执行一键清空
	 */
	final void clearRecords() {
		// Deleting with a null where clause removes every row, then the list is hidden and the
		// button disabled, matching the empty-table state loadRecords would produce.
		db.delete("table_cleandata", null, null);
		records.clear();
		recordList.setVisibility(View.GONE);
		cleanButton.setEnabled(false);
		Toast.makeText(CleanDataActivity.this, R.string.cleancomplete, Toast.LENGTH_SHORT).show();		
	}

	/**
	 * The dialog cannot be cancelled, so the user must choose; ConfirmDeleteListener or
	 * CancelDeleteListener handles the choice.
	 */
	public void onClick(View v) {
		new AlertDialog.Builder(this).setMessage(
				R.string.msg_cleandata).setCancelable(
						false).setPositiveButton(R.string.sure,
								new ConfirmDeleteListener(this)).setNegativeButton(
										R.string.console,
										new CancelDeleteListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		// The database opened in onCreate is released here, so db must not be used after
		// onDestroy.
		dbHelper.close();
		db.close();
		super.onDestroy();
	}
}
