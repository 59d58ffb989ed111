/*
 * Tells DiffUtil how to match invite list entries. Two entries are the same row when their invite
 * time strings are equal, and a matched row is rebound only when the bean's equals reports a
 * change.
 */
package com.zalvaro.jmm.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.velnono.lib.base.bean.InviteListData;

public final class InviteItemCallback extends DiffUtil.ItemCallback<InviteListData.DataBean.ListBean> {
    /**
     * equals is called on the old item's invite time, so a null invite time there throws instead
     * of comparing.
     */
    @Override
    public boolean areItemsTheSame(@NonNull InviteListData.DataBean.ListBean oldItem,
                                   @NonNull InviteListData.DataBean.ListBean newItem) {
        // 比较项目是否相同
        return oldItem.getInviteTime().equals(newItem.getInviteTime());
    }

    @Override
    public boolean areContentsTheSame(@NonNull InviteListData.DataBean.ListBean oldItem,
                                      @NonNull InviteListData.DataBean.ListBean newItem) {
        // 比较项目内容是否相同
        return oldItem.equals(newItem);
    }
}
