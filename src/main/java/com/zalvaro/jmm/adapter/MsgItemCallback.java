/*
 * Matches message list entries for DiffUtil by id, and uses the bean's own equals to decide
 * whether a matched entry must be rebound.
 */
package com.zalvaro.jmm.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.velnono.lib.base.bean.MsgData;

public final class MsgItemCallback extends DiffUtil.ItemCallback<MsgData.DataBean.ListBean> {
    @Override
    public boolean areItemsTheSame(@NonNull MsgData.DataBean.ListBean oldItem,
                                   @NonNull MsgData.DataBean.ListBean newItem) {
        // 比较项目是否相同
        return oldItem.getId() == newItem.getId();
    }

    /**
     * Called only for pairs already matched by id. Returning false makes the list redraw that row.
     */
    @Override
    public boolean areContentsTheSame(@NonNull MsgData.DataBean.ListBean oldItem,
                                      @NonNull MsgData.DataBean.ListBean newItem) {
        // 比较项目内容是否相同
        return oldItem.equals(newItem);
    }
}
