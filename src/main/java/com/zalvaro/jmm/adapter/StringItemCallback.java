/*
 * DiffUtil callback for plain string lists. Items match by reference, and contents match by string
 * equality.
 */
package com.zalvaro.jmm.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

// 回调函数
public final class StringItemCallback extends DiffUtil.ItemCallback<String> {
    /**
     * == compares references, so equal text held in two distinct String objects counts as two
     * different items.
     */
    @Override
    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        // 比较项目是否相同
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        // 比较项目内容是否相同
        return oldItem.equals(newItem);
    }
}
