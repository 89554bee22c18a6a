/*
 * Shows stored clean records as numbered list rows: one line with the 1-based position, a colon, a
 * total-cleaned label and the size, and a second line with the date. Records are read from the
 * caller's list on each getView call, and rows are recycled through a ViewHolder kept in the row
 * tag.
 */
package com.evmerel.CatsClear.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmerel.CatsClear.R;
import com.evmerel.CatsClear.model.CleanRecord;

import java.util.List;

/**
 * Adapter主要是为了把List(数据)展示在UI界面上.
 */
public class CleanRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * 存储历史清理数据的记录.
     */
    private List<CleanRecord> items;

    /**
     * 当前系统的语言.
     */
    private String language;

        public CleanRecordAdapter(Context context, List<CleanRecord> items) {
        // 获取当前系统的语言
        Configuration config = context.getResources().getConfiguration();
        // The language is read once here, so a language change while this adapter exists does not
        // alter the row format until a new adapter is made.
        language = config.locale.getLanguage();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.clean_data_items, null);
            holder.sizeText = (TextView) convertView
                    .findViewById(R.id.tv_cleansize);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.tv_cleandata);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CleanRecord item = items.get(position);
        // Only English gets a space between label and size; e.g. the first record with size "2 MB"
        // reads 1:label 2 MB, while other languages give 1:label2 MB.
        if (language.equals("en")){
            holder.sizeText.setText(String.valueOf(position+1)+":"+ context.getResources().getString(R.string.totalclean)+" "+item.getSize());
        }else {
            holder.sizeText.setText(String.valueOf(position+1)+":"+ context.getResources().getString(R.string.totalclean)+item.getSize());
        }
        holder.dateText.setText(item.getDate());
        return convertView;
    }

    public final  class ViewHolder {
        TextView sizeText;
        TextView dateText;
    }

}
