/*
 * Home screen with three buttons: clean everything, open the cache list, and open the history
 * cleaner. An options menu leads to settings, a web page and feedback by email. Clean-all asks for
 * confirmation, and the positive button runs CacheCleanTask. Its onPreExecute shows a horizontal
 * progress dialog, and the background step measures the cache into the shared totalCleanSize. Its
 * onPostExecute clears the clipboard and search histories, frees storage, saves a record and opens
 * CleanListActivity with the size. The ad view follows the activity lifecycle through resume,
 * pause and destroy.
 */
package com.evmerel.CatsClear;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brirovia.adlibs.admob.AdMob;
import com.evmerel.CatsClear.util.SearchHistoryCleaner;
import com.evmerel.CatsClear.util.StorageUtils;

public class MainActivity extends Activity implements View.OnClickListener{
	private Button cleanCacheButton;
	private Button cleanHistoryButton;
	private Button cleanAllButton;
	private SearchHistoryCleaner historyCleaner;
	private ProgressDialog progressDialog;
	private AdMob adMob;
	/**
	 * Shared with NotificationHelper and CacheClearWidget, which reset it to zero after a clean.
	 * StorageUtils.getTotalCacheSize adds each measurement into it.
	 */
	public static long totalCleanSize = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A pending boot flag set by BootCleanReceiver starts TimeTickService once and is then
		// cleared. Later launches don't start the service again until the flag is set again.
		if(BootCleanReceiver.bootPending){
			startService(new Intent(this, TimeTickService.class));
			BootCleanReceiver.bootPending = false;
		}
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws if content
        // was already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        cleanAllButton = (Button) findViewById(R.id.clean_all);
        cleanCacheButton = (Button) findViewById(R.id.clean_cache);
        cleanHistoryButton = (Button) findViewById(R.id.clean_history);
        // The activity handles all three buttons itself, and onClick tells them apart by view id.
        cleanAllButton.setOnClickListener(this);
        cleanCacheButton.setOnClickListener(this);
        cleanHistoryButton.setOnClickListener(this);
        historyCleaner = new SearchHistoryCleaner(this);
        adMob = new AdMob(this);
		adMob.set("ca-app-pub-0000000000000000/0000000000");
		adMob.buildAd();
		adMob.start((LinearLayout) findViewById(R.id.openxad));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.cache_clear_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case R.id.set:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		case R.id.more:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://more.example/")));
			break;
		case R.id.feedback:
			showFeedbackDialog();
		}
		
		// Every item is also passed to the superclass, whether or not it was handled above.
		return super.onOptionsItemSelected(item);
	}
	private void showFeedbackDialog(){
		new AlertDialog.Builder(this).setTitle(getText(R.string.feedback))
																	.setMessage(getText(R.string.feedback_info))
																	.setPositiveButton(getText(R.string.feedback_send), new FeedbackSendListener(MainActivity.this))
																	.setNegativeButton(getText(R.string.feedback_close), new FeedbackCancelListener(MainActivity.this))
																	.show();
	}
	/**
	 * ACTION_SENDTO with a mailto URI matches only email apps. startActivity throws
	 * ActivityNotFoundException when none is installed.
	 */
	final void sendFeedbackEmail(){
		Intent sendIntent =	new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(Uri.parse("mailto:support@feedback.example"));
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,"[Cat's Clear]Support");
		startActivity(sendIntent);
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.clean_all:
			// The dialog can't be cancelled, so the user must pick a button: "sure" runs
			// CacheCleanTask and the other button cancels.
			new AlertDialog.Builder(MainActivity.this)
					.setMessage(getResources().getString(R.string.dailogmessage))
					.setCancelable(false)
					.setPositiveButton(R.string.sure,
							new CleanAllConfirmListener(MainActivity.this))
					.setNegativeButton(R.string.console,
							new CancelDialogListener(MainActivity.this))						
					.show();
			break;
		case R.id.clean_cache:
			startActivity(new Intent(MainActivity.this, CacheListActivity.class));
			break;
		case R.id.clean_history:
			startActivity(new Intent(MainActivity.this, HistoryCleanActivity.class));
			break;
		}	
	}
    @Override
	protected void onResume() {
    	super.onResume();
        adMob.resume();	
	}
    public void onPause() {
    	super.onPause();
    	adMob.pause();
	}
    protected void onDestroy() {
    	super.onDestroy();
    	adMob.destroy();
	}
    public void onStart() {
    	super.onStart();
	}
    public void onStop() {
    	super.onStop();
    }    
    /**
     * The Long result is the averaged size handed to onCleanFinished. Progress doesn't go through
     * publishProgress; the loop sets it straight on the dialog.
     */
    class CacheCleanTask extends AsyncTask<Long, Integer, Long>{
		@Override
		protected void onPreExecute() {
			// The dialog is kept in the activity field so that computeCleanSize and
			// onCleanFinished can reach it.
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setTitle(R.string.cleaning);
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);			
			progressDialog.setIndeterminate(false);
			// Because it can't be cancelled, the dialog stays on screen until onCleanFinished
			// dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}
		@Override
		protected Long doInBackground(Long... arg0) {
			return computeCleanSize(arg0);
		}
		@Override
		protected void onPostExecute(Long result) {
			onCleanFinished(result);
			super.onPostExecute(result);
		}
		/**
		 * The argument is not read. The loop steps 0, 20, 40, 60, 80, 100, so it measures six
		 * times into the shared total. The result is that total over six, the average measurement.
		 */
		protected Long computeCleanSize(Long... cleanSize){
			// For example, six readings of 10 MB starting from a total of zero reach 60 MB, and 60
			// / 6 gives 10 MB.
			for(int i=0; i<=100; i+=20)
            {
                totalCleanSize = StorageUtils.getTotalCacheSize(MainActivity.this);
                progressDialog.setProgress(i);
            }
			return totalCleanSize/6;
		}
		protected void onCleanFinished(Long cleanSize){
			// Runs on the UI thread after the measurement. The size was already taken, so the
			// cleaning below doesn't change the reported figure.
			historyCleaner.clearClipboard();
			historyCleaner.clearGmailHistory();
			historyCleaner.clearPlayStoreHistory();
			StorageUtils.freeStorage(MainActivity.this);
			// The total is reset so the next measurement, here or in NotificationHelper, starts
			// from zero.
			totalCleanSize = 0L;
			NotificationHelper note = new NotificationHelper();
			// saveCleanRecord inserts nothing when the size is zero or less.
			note.saveCleanRecord(MainActivity.this, cleanSize);				
			progressDialog.dismiss();
			Intent intent = new Intent(MainActivity.this, CleanListActivity.class);
			// CleanListActivity receives the averaged size under the widgetCacheCleanSize key.
			intent.putExtra("widgetCacheCleanSize", cleanSize);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
}
