/*
 * Matches theater list entries for DiffUtil by getRandId, and uses the bean's equals to decide
 * whether a matched entry needs rebinding.
 */
package com.zalvaro.jmm.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.velnono.lib.base.bean.TheaterItemData;

// 回调函数
public final class TheaterRandIdCallback extends DiffUtil.ItemCallback<TheaterItemData.DataBean.ListBean> {
    /**
     * Keyed on getRandId instead of getId, so two entries with the same id but different randId
     * values are separate rows.
     */
    @Override
    public boolean areItemsTheSame(@NonNull TheaterItemData.DataBean.ListBean oldItem, @NonNull TheaterItemData.DataBean.ListBean newItem) {
        // 比较项目是否相同
        return oldItem.getRandId() == newItem.getRandId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull TheaterItemData.DataBean.ListBean oldItem, @NonNull TheaterItemData.DataBean.ListBean newItem) {
        // 比较项目内容是否相同
        return oldItem.equals(newItem);
    }
}
