/*
 * Click handler for a recharge list row. It reads the model at the holder's current adapter
 * position and asks the adapter to check that row only when it is not already checked.
 */
package com.zalvaro.jmm.recharge

import com.drake.brv.BindingAdapter
import com.velnono.lib.base.bean.VipNumData

class ItemCheckClickAction(private val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, idx: Int) {
        val position = holder.bindingAdapterPosition
        val item = adapter.getModel<VipNumData.DataBean>(position)
        if (!item.isChecked) {
            adapter.setChecked(position, true)
        }
    }
}
