package com.evmerel.CatsClear.model;

/**
 * 每次清理缓存垃圾的记录.
 */
public class CleanRecord {
    private String size;
    private String date;

    /**
     * 设置清理的缓存大小.
     *
     * @param size 清理的缓存大小.
     */
    public void setSize(String size) {
        // Kept as display text; CleanRecordAdapter appends it unchanged after the row number and
        // label.
        this.size = size;
    }

    /**
     * 获取清理的缓存大小.
     *
     * @return 清理的缓存大小.
     */
    public String getSize() {
        return this.size;
    }

    /**
     * 设置清理的缓存日期.
     *
     * @param date 清理的缓存日期.
     */
    public void setDate(String date) {
        // Shown as is in the date column of the row.
        this.date = date;
    }

    /**
     * 获取清理的缓存日期.
     *
     * @return 清理的缓存日期.
     */
    public String getDate() {
        return this.date;
    }
}
