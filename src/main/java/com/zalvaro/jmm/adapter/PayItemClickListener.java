/*
 * Handles a tap on one payment option row by moving PayAdapter's single selected mark to that row.
 */
package com.zalvaro.jmm.adapter;

import android.view.View;
import com.zalvaro.jmm.R;

public final class PayItemClickListener implements View.OnClickListener {

    public final PayAdapter adapter;
    public final PayAdapter.ViewHolder holder;
    public final int position;

    public PayItemClickListener(PayAdapter adapter, PayAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reset the icon marked before, so only one option shows the selected image. This is
        // skipped when nothing was marked yet.
        if (adapter.selectedIcon != null) adapter.selectedIcon.setImageResource(R.mipmap.icon_vip_pay_select);
        adapter.selectedIcon = holder.checkIcon;
        // Keep this icon so the next tap can reset it, and store this row's position as the
        // choice.
        adapter.selectedPosition = position;
        adapter.selectedIcon.setImageResource(R.mipmap.icon_vip_pay_select_on);
    }
}
