/*
 * Matches theater list entries for DiffUtil by getId, and rebinds a matched entry whenever the
 * bean's equals reports any difference.
 */
package com.zalvaro.jmm.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.velnono.lib.base.bean.TheaterItemData;

// 回调函数
public final class TheaterItemCallback extends DiffUtil.ItemCallback<TheaterItemData.DataBean.ListBean> {

    @Override
    public boolean areItemsTheSame(@NonNull TheaterItemData.DataBean.ListBean oldItem, @NonNull TheaterItemData.DataBean.ListBean newItem) {
        // 比较项目是否相同
        return oldItem.getId() == newItem.getId();
    }

    /**
     * Reached only for pairs with equal ids; false makes the list redraw that row.
     */
    @Override
    public boolean areContentsTheSame(@NonNull TheaterItemData.DataBean.ListBean oldItem, @NonNull TheaterItemData.DataBean.ListBean newItem) {
        // 比较项目内容是否相同
        return oldItem.equals(newItem);
    }
}
