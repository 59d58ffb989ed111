/*
 * Sets the top margin of one recharge cell, posted from VipNumAdapter's bind. The list is treated
 * as rows of two: even positions are the first column, and each odd position pairs with the one
 * before it. A cell gets the dp_12 margin when it or its row partner has a title, and 0 otherwise,
 * so both cells of a row line up.
 */
package com.zalvaro.jmm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.velnono.lib.base.bean.VipNumData;
import com.zalvaro.jmm.R;

/**
 * 设置顶部边距
 */
public final class VipNumMarginRunnable implements Runnable
{
    public final VipNumAdapter adapter;
    public final VipNumAdapter.ViewHolder holder;
    public final VipNumData.DataBean item;
    /**
     * item and position are captured at bind time and are not read again when this runs.
     */
    public final int position;

    public VipNumMarginRunnable(VipNumAdapter adapter, VipNumAdapter.ViewHolder holder,
                                VipNumData.DataBean item, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run()
    {
        // 最多显示两列
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
        // 计算TopMargin
        boolean isTitle = TextUtils.isEmpty(item.getTitle());
        // Resources come from the adapter's activity, so the dp_12 value matches the rest of the
        // grid.
        Context context = adapter.activity;
        if (isTitle)
        { // 无标题，向上或向下查找是否有标题，若无，则TopMargin = 0
            // isTitle is true when the title is empty. Start from 0 and raise the margin only if
            // the partner has a title. Example: if positions 4 and 5 form a row and only 5 has a
            // title, 4 looks ahead to 5 and gets dp_12, and 5 gets dp_12 from its own title.
            layoutParams.topMargin = 0;
            if (position % 2 == 0)
            { // 第一列，向下查找
                int offset = position + 1;
                // A last cell alone in its row, at an even position equal to size - 1, has no
                // partner and keeps 0.
                if (adapter.items.size() > offset)
                {
                    VipNumData.DataBean nextInfo = adapter.items.get(offset);
                    if (!TextUtils.isEmpty(nextInfo.getTitle()))
                    { // 下一个存在标题
                        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
                    }
                }
            } else
            { // 第二列，向上查找
                // An odd position is at least 1, so offset never goes below 0.
                int offset = position - 1;
                VipNumData.DataBean preInfo = adapter.items.get(offset);
                if (!TextUtils.isEmpty(preInfo.getTitle()))
                { // 上一个存在标题
                    layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
                }
            }
        } else
        { // 有标题，设置TopMargin
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        }
        // Setting the params back is what makes the view lay out again with the new margin.
        holder.container.setLayoutParams(layoutParams);
    }
}
