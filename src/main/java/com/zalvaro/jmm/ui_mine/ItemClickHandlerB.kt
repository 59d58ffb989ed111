/*
 * Runs the action of the MenuEntry at the clicked row.
 */
package com.zalvaro.jmm.ui_mine

import com.drake.brv.BindingAdapter
import com.zalvaro.jmm.bean.MenuEntry

class ItemClickHandlerB(private val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Reads the model at the holder's current adapter position; the position argument is not
        // used.
        val item = adapter.getModel<MenuEntry>(holder.bindingAdapterPosition)
        item.action.invoke()
    }
}
