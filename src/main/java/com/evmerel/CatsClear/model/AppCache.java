package com.evmerel.CatsClear.model;

import android.graphics.drawable.Drawable;

/**
 * 已安装的应用的缓存.
 */
public class AppCache {
    /**
     * 已安装的应用的缓存大小.
     */
    private long size;

    /**
     * 应用的图标.
     */
    private Drawable icon;

    /**
     * 应用的名称.
     */
    private String name;

    /**
     * 应用的包名.
     */
    private String packageName;

    /**
     * 设置应用的缓存大小.
     *
     * @param size 应用的缓存大小.
     */
    public void setSize(long size) {
        // Stored without checks; AppCacheAdapter formats this value as a byte count and adds it
        // into a long total.
        this.size = size;
    }

    /**
     * 获取应用的缓存大小.
     *
     * @return 应用的缓存大小.
     */
    public long getSize() {
        return size;
    }

    /**
     * 设置应用的图标.
     *
     * @param icon 应用的图标.
     */
    public void setIcon(Drawable icon) {
        // Shown directly in the list row; a null icon leaves the row's ImageView empty.
        this.icon = icon;
    }

    /**
     * 获取应用的图标.
     *
     * @return 应用的图标.
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * 设置应用的名称.
     *
     * @param name 应用的名称.
     */
    public void setName(String name) {
        // Must not be null, because AppCacheAdapter calls length() on it for every row it draws.
        this.name = name;
    }

    /**
     * 获取应用的名称.
     *
     * @return 应用的名称.
     */
    public String getName() {
        return name;
    }

    /**
     * 设置应用的包名.
     *
     * @param packageName 应用的包名.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 获取应用的包名.
     *
     * @return 应用的包名.
     */
    public String getPackageName() {
        return packageName;
    }
}
