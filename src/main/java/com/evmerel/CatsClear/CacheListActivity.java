/*
 * Lists installed apps that hold cache, using a background ScanTask that fills an adapter-backed
 * list and shows a progress dialog while it runs. The first scan after onCreate checks every
 * installed package. Later scans, from onStart or the refresh button, only recheck the apps
 * already listed and drop those whose cache is now zero. Tapping a row opens that app's system
 * settings page, and the clean-all button asks for confirmation through a dialog.
 */
package com.evmerel.CatsClear;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.CatsClear.db.CleanDataDbHelper;
import com.evmerel.CatsClear.model.AppCache;
import com.evmerel.CatsClear.util.AppCacheAdapter;
import com.evmerel.CatsClear.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描应用缓存<br>
 * 点击"一键清理"确认后删除所有缓存<br>
 * 点击"刷新"执行重新扫描<br>
 * 点击列表项打开应用程序管理
 * 
 */

public class CacheListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button cleanAllButton;
	private Button refreshButton;
	private TextView noCacheText;
	private TextView haveCacheText;
	private ListView cacheList;
	private ProgressDialog progressDialog;
	/**
	 * The same list object is held by cacheAdapter, so it must be changed in place with clear and
	 * addAll; assigning a new list would leave the adapter showing stale data.
	 */
	List<AppCache> cacheItems;
	private AppCacheAdapter cacheAdapter;
	private AppCache currentItem;
	private CleanDataDbHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * True means the next ScanTask walks all installed packages; ScanTask sets it to false after a
	 * full scan, so later scans only prune.
	 */
	private boolean scanAllApps = false;// 是否扫描所有程序

	// 初始化View
	private void initViews() {
		cleanAllButton = (Button) findViewById(R.id.btn_cleanall);
		refreshButton = (Button) findViewById(R.id.btn_refresh);
		noCacheText = (TextView) findViewById(R.id.no_cache);
		haveCacheText = (TextView) findViewById(R.id.have_cache);
		cacheList = (ListView) findViewById(R.id.cache_list);
		cacheItems = new ArrayList<AppCache>();
		cacheAdapter = new AppCacheAdapter(this,
				cacheItems);
		cacheList.setAdapter(cacheAdapter);
	}

	// 绑定事件监听
	private void bindListeners() {
		cleanAllButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		cacheList.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cache_clean);
		// Set before the first onStart, so the scan started there is the full one.
		scanAllApps = true;
		initViews();
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 开始扫描所有应用的缓存
		new ScanTask().execute(0);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// 设置响应按钮的点击事件
	public void onClick(View v) {
		// Opens a confirmation dialog; the positive button hands control to CleanAllListener, and
		// the neutral button closes the dialog without cleaning.
		if (v.getId() == R.id.btn_cleanall) {
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.remind))
					.setMessage(
							getResources().getString(R.string.message1))
					.setPositiveButton(
							getResources().getString(R.string.sure),
							new CleanAllListener(this))
					.setNeutralButton(
							getResources().getString(R.string.console),
							new DismissListener(this)).show();
		}
		// 点击刷新后执行重新扫描
		if (v.getId() == R.id.btn_refresh) {
			new ScanTask().execute(0);
		}
	}

	// 清理缓存后将清理记录保存在数据库
	final void saveCleanRecord() {
		// Opens a fresh helper and database on each call and closes the database after inserting
		// one row of total size and current time.
		dbHelper = new CleanDataDbHelper(this,
				"cacheclear.db", null, 1);
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Records the adapter's total, so it must be called while the list still holds the items
		// that were cleaned.
		values.put("cleansize", cacheAdapter.getTotalSize());
		values.put("cleandate", System.currentTimeMillis());
		db.insert("table_cleandata", null, values);
		values.clear();
		db.close();
	}

	// 点击列表项则打开应用程序管理
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The position maps straight into the adapter, which shares its list with cacheItems.
		AppCache app = (AppCache) cacheAdapter
				.getItem(position);
		openAppSettings(this, app.getPackageName());

	}

	// 打开应用程序管理
	public void openAppSettings(Context context, String packageName) {
		Intent intent = new Intent();
		// From GINGERBREAD onward, the app-details settings screen is opened by a package: URI.
		// Older releases target the settings component directly by class name, and the extra key
		// depends on whether the release is FROYO.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			Uri uri = Uri.fromParts("package", packageName, null);
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(uri);
		} else {
			final String appPkgName = (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO ? "pkg"
					: "com.android.settings.ApplicationPkgName");
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra(appPkgName, packageName);
		}

		context.startActivity(intent);
	}

	// 异步任务类ScanTask
	class ScanTask extends AsyncTask<Integer, String, List<AppCache>> {

		protected void onPreExecute() {
			// 设置不显示有缓存和无缓存的标签
			noCacheText.setVisibility(View.GONE);
			haveCacheText.setVisibility(View.GONE);
			// 显示正在扫描的progressDialog
			progressDialog = new ProgressDialog(CacheListActivity.this);
			progressDialog.setTitle(getResources().getString(R.string.app_name));
			progressDialog.setIcon(R.drawable.search);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}

		// 执行扫描缓存
		@Override
		protected List<AppCache> doInBackground(Integer... params) {
			PackageManager pm = getPackageManager();
			// The scan works on its own copy; onPostExecute joins it into the adapter's list.
			List<AppCache> scanned = new ArrayList<AppCache>(cacheItems);
			if (scanAllApps) {
				// 检索与包有关的所有的应用程序信息
				List<ApplicationInfo> packages = pm.getInstalledApplications(0);
				// 遍历packages list
				for (int i = 0; i < packages.size(); i++) {
					ApplicationInfo appInfo = packages.get(i);
					Log.i("jdoe...app...package...", "    " + appInfo.packageName);
						long appcache = StorageUtils
								.getPackageCacheSize(CacheListActivity.this,
										appInfo.packageName);
						// Skips this app's own package and any package reporting zero or negative
						// cache.
						if (!appInfo.packageName
								.equals("com.evmerel.CatsClear") && appcache > 0) {
							currentItem = new AppCache();
							if (appInfo.loadIcon(pm).equals(null)) {
								currentItem.setIcon(pm.getDefaultActivityIcon());
							} else {
								currentItem.setIcon(appInfo.loadIcon(pm));
							}
							currentItem.setName(appInfo.loadLabel(pm)
									.toString());
							currentItem.setSize(appcache);
							currentItem.setPackageName(appInfo.packageName);
							scanned.add(currentItem);
						}
					// Reported for every package, including skipped ones, so the dialog message
					// follows the whole walk.
					publishProgress(appInfo.loadLabel(pm).toString());
					// Integer percent of packages visited so far: with 200 packages, i = 49 gives
					// 24, and the last pass (i = 199) gives 99, so the bar stops just under 100
					// before the dialog closes.
					int percent = i * 100 / packages.size();
					progressDialog.setProgress(percent);
				}
				scanAllApps = false;
			} else {
				for (int i = 0; i < scanned.size(); i++) {
					AppCache cacheitem = scanned.get(i);
					long itemCacheSize = StorageUtils.getPackageCacheSize(
							CacheListActivity.this, cacheitem.getPackageName());
					if (itemCacheSize <= 0) {
						// Decrementing i after removal makes the loop re-read the element that
						// slid into slot i; without it, the item after each removed one would be
						// skipped.
						scanned.remove(i--);
					}
					publishProgress(cacheitem.getName());
				}
			}

			return scanned;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(List<AppCache> result) {

			progressDialog.dismiss();
			progressDialog = null;
			// Replaces the shared list's contents with the scan result, then tells the adapter to
			// redraw.
			cacheItems.clear();
			cacheItems.addAll(result);
			cacheAdapter.notifyDataSetChanged();

			// The count and size shown come from the adapter after it has been refreshed, so they
			// match the visible rows.
			if (result != null && result.size() > 0) { // 如果存在缓存
				haveCacheText.setVisibility(View.VISIBLE);
				haveCacheText.setText(String.format(getResources().getString(R.string.message2),
						cacheAdapter.getCount(),
						Formatter.formatFileSize(CacheListActivity.this,
								cacheAdapter.getTotalSize())));
				noCacheText.setVisibility(View.GONE);
			} else { // 如果不存在缓存
				// With nothing to clean, the clean-all button is disabled and only the no-cache
				// message is shown.
				cleanAllButton.setEnabled(false);
				haveCacheText.setVisibility(View.GONE);
				noCacheText.setVisibility(View.VISIBLE);
				noCacheText.setText(getResources().getString(R.string.message4));
			}

			super.onPostExecute(result);
		}

		// 对扫描进行进度提示
		protected void onProgressUpdate(String... values) {
			// values[0] is the app label or item name published by doInBackground, appended to the
			// base message.
			progressDialog.setMessage(getResources().getString(R.string.message5) + values[0]);
			super.onProgressUpdate(values);
		}
	}
}
