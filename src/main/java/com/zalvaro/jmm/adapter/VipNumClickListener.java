/*
 * Handles a tap on one row of a VIP option list: it repaints the adapter's currently selected
 * views in the unselected style, then stores the tapped row's position and views on the adapter
 * and paints them in the selected style.
 */
package com.zalvaro.jmm.adapter;

import android.view.View;
import com.zalvaro.jmm.R;

public final class VipNumClickListener implements View.OnClickListener {
    public final VipNumAdapter adapter;
    public final VipNumAdapter.ViewHolder holder;
    public final int position;

    public VipNumClickListener(VipNumAdapter vipNumAdapter, int i, VipNumAdapter.ViewHolder viewHolder) {
        this.adapter = vipNumAdapter;
        this.position = i;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipNumAdapter vipNumAdapter = this.adapter;
        int i = this.position;
        // Only a non-negative position repaints the old selection, and that needs the adapter's
        // selected views to be set already; the old views are reset before being replaced so that
        // only one row keeps the selected look.
        if (i >= 0) {
            vipNumAdapter.selectedNameText.setTextColor(-10929905);
            vipNumAdapter.selectedTitleText.setTextColor(-10929905);
            vipNumAdapter.selectedContainer.setBackgroundResource(R.mipmap.bg_vip_num_select);
        }
        vipNumAdapter.selectedPosition = i;
        vipNumAdapter.selectedNameText = this.holder.durationText;
        vipNumAdapter.selectedTitleText = this.holder.priceText;
        vipNumAdapter.selectedContainer = this.holder.container;
        vipNumAdapter.selectedNameText.setTextColor(-1207522);
        vipNumAdapter.selectedTitleText.setTextColor(-1207522);
        vipNumAdapter.selectedContainer.setBackgroundResource(R.mipmap.bg_vip_num_select_on);
    }
}
