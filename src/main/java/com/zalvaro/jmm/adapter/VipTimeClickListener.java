/*
 * Does the same selection swap as the VIP option rows but across five views per row. The adapter
 * holds references to the selected row's name, duration, price and original-price texts and its
 * container, so a tap restores the previous row's colours and background before storing and
 * highlighting the tapped row's views.
 */
package com.zalvaro.jmm.adapter;

import android.view.View;
import com.zalvaro.jmm.R;

public final class VipTimeClickListener implements View.OnClickListener {
    public final VipTimeAdapter adapter;
    public final VipTimeAdapter.ViewHolder holder;
    public final int position;

    public VipTimeClickListener(VipTimeAdapter vipTimeAdapter, int i, VipTimeAdapter.ViewHolder viewHolder) {
        this.adapter = vipTimeAdapter;
        this.position = i;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipTimeAdapter vipTimeAdapter = this.adapter;
        int i = this.position;
        // The reset uses one colour value for name and original price and another for duration and
        // price, matching the two groups painted below; it runs only for a non-negative position
        // and requires the adapter's selected views to be non-null.
        if (i >= 0) {
            vipTimeAdapter.selectedNameText.setTextColor(-2138731361);
            vipTimeAdapter.selectedDurationText.setTextColor(-10929905);
            vipTimeAdapter.selectedPriceText.setTextColor(-10929905);
            vipTimeAdapter.selectedOriginalPriceText.setTextColor(-2138731361);
            vipTimeAdapter.selectedContainer.setBackgroundResource(R.mipmap.bg_vip_time_select);
        }
        vipTimeAdapter.selectedPosition = i;
        vipTimeAdapter.selectedNameText = this.holder.nameText;
        vipTimeAdapter.selectedDurationText = this.holder.durationText;
        vipTimeAdapter.selectedPriceText = this.holder.priceText;
        vipTimeAdapter.selectedOriginalPriceText = this.holder.originalPriceText;
        vipTimeAdapter.selectedContainer = this.holder.container;
        vipTimeAdapter.selectedNameText.setTextColor(-10929905);
        vipTimeAdapter.selectedDurationText.setTextColor(-1207522);
        vipTimeAdapter.selectedPriceText.setTextColor(-1207522);
        vipTimeAdapter.selectedOriginalPriceText.setTextColor(-2141636337);
        vipTimeAdapter.selectedContainer.setBackgroundResource(R.mipmap.bg_vip_time_select_on);
    }
}
