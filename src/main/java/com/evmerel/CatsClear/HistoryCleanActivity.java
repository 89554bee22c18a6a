/*
 * Offers three history types in a multiple-choice list and clears only those that are checked. The
 * clean button is enabled when at least one item is checked, and the select-all button checks the
 * rows and enables it. The list positions are fixed: 0 is Gmail, 1 is Play Store and 2 is
 * clipboard, and onClick depends on that order.
 */
package com.evmerel.CatsClear;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.evmerel.CatsClear.util.SearchHistoryCleaner;

/**
 * 显示GmailHistory 和 Play商店搜索记录、剪切板记录，选择相应记录后"确定"按钮状态设为可用<br>
 * 点击"全选"按钮为全部选中并设置"确定"按钮状态可用<br>
 * 点击"确定"按钮为清理选中记录并弹出Toast提示
 *
 */

public class HistoryCleanActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView historyList;
	private Button allChoiceButton;
	private Button cleanButton;
	/**
	 * Taken once from the ListView in onCreate and read later, so it relies on the ListView
	 * updating this same array as rows are checked.
	 */
	private SparseBooleanArray checkedItems;
	private SearchHistoryCleaner historyCleaner = new SearchHistoryCleaner(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.history_clean);
		historyList = (ListView) findViewById(R.id.history_list);
		historyList.setOnItemClickListener(this);
		// This order sets the positions 0, 1 and 2 that onClick maps to the Gmail, Play Store and
		// clipboard cleaners.
		String[] names = new String[] {
				getResources().getString(R.string.gmailhistory),
				getResources().getString(R.string.markethistory),
				getResources().getString(R.string.clipboardhistory) };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, names);

		historyList.setAdapter(adapter);
		historyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		allChoiceButton = (Button) findViewById(R.id.btn_allchoice);
		cleanButton = (Button) findViewById(R.id.btn_clean);
		allChoiceButton.setOnClickListener(this);
		cleanButton.setEnabled(false);
		cleanButton.setOnClickListener(this);
		checkedItems = historyList.getCheckedItemPositions();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_allchoice) {
			// getChildCount counts the row views currently laid out, which is the number of rows
			// this loop checks.
			int items = historyList.getChildCount();
			for (int i = 0; i < items; i++) {
				historyList.setItemChecked(i, true);
				cleanButton.setEnabled(true);
			}
		}
		if (v.getId() == R.id.btn_clean) {
			if(checkedItems.get(0)) {
				historyCleaner.clearGmailHistory();
			}
			if(checkedItems.get(1)) {
				historyCleaner.clearPlayStoreHistory();
			}
			if(checkedItems.get(2)) {
				historyCleaner.clearClipboard();
			}
			Toast.makeText(HistoryCleanActivity.this,
					getResources().getString(R.string.cleancomplete),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		boolean hasChoice = false;
		// Checks the three fixed positions and enables the clean button if any one is checked; for
		// example, unchecking the last checked row disables it again.
		for (int i = 0; i < 3; i++) {
			if (checkedItems.get(i)) {
				hasChoice = true;
			}
		}
		if (hasChoice) {
			cleanButton.setEnabled(true);
		} else {
			cleanButton.setEnabled(false);
		}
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
