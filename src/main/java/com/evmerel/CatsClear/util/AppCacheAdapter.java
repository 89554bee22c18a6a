/*
 * Binds a caller-owned list of AppCache entries to list rows, each showing the app icon, the name
 * cut to twelve characters, and a cache label followed by the formatted size. The list is kept by
 * reference, so getCount, getView and getTotalSize all read whatever it holds when they are
 * called. Rows are recycled through a ViewHolder stored in each row's tag, so only a new row is
 * inflated and searched for its three views.
 */
package com.evmerel.CatsClear.util;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerel.CatsClear.R;
import com.evmerel.CatsClear.model.AppCache;

import java.util.List;

public class AppCacheAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AppCache> items;
    private Context context;

    public AppCacheAdapter(Context context, List<AppCache> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the app.
        return position;
    }

    public List<AppCache> getItems() {
        return items;
    }

    /**
     * 获取所有项的缓存总大小.
     *
     * @return 所有项的缓存总大小.
     */
    public long getTotalSize() {
        // Sums the sizes again on every call; an empty list gives 0, and sizes 1024 and 2048 give
        // 3072.
        long totalSize = 0;
        for (int i = 0; i < items.size(); ++i) {
            totalSize += items.get(i).getSize();
        }
        return totalSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.cache_clean_items, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.app_name);
            holder.size = (TextView) convertView
                    .findViewById(R.id.app_cache_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppCache item = items.get(position);

        holder.icon.setImageDrawable(item.getIcon());

        // 应用名称显示字数限制
        String name = item.getName();
        // A name over twelve characters keeps its first twelve plus "...", so "ABCDEFGHIJKLMNOP"
        // shows as "ABCDEFGHIJKL..."; the name must not be null.
        if (name.length() > 12) {
            StringBuilder sb = new StringBuilder(name.substring(0, 12));
            sb.append("...");
            name = sb.toString();
        }
        holder.name.setText(name);

        // The label is joined to the size with no separator; Formatter picks units such as KB or
        // MB.
        String sizeString = context.getResources().getString(R.string.cache)
                + Formatter.formatFileSize(context, item.getSize());
        holder.size.setText(sizeString);
        return convertView;
    }

    public final class ViewHolder {
        ImageView icon;
        TextView name;
        TextView size;

    }
}
