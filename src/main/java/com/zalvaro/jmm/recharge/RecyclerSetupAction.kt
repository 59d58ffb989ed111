/*
 * Configures the points list adapter: single selection, row type and layout for
 * VipNumData.DataBean, and the click and checked-change handlers.
 */
package com.zalvaro.jmm.recharge

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.velnono.lib.base.bean.VipNumData
import com.zalvaro.jmm.R
import com.zalvaro.jmm.databinding.FragmentRechargePointsBinding
import java.lang.reflect.Modifier

class RecyclerSetupAction(private val binding: FragmentRechargePointsBinding) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, view: RecyclerView) {
        adapter.singleMode = true
        // An interface type is registered in interfacePool and a concrete class in typePool, so
        // each registration goes to one pool depending on what DataBean is.
        if (Modifier.isInterface(VipNumData.DataBean::class.java.modifiers)) {
            adapter.interfacePool.put(VipNumData.DataBean::class, ZeroItemTypeGetter())
        } else {
            adapter.typePool.put(VipNumData.DataBean::class, ZeroItemTypeGetterAlt())
        }
        // Repeating this registration for the layout getter replaces the zero type getter stored
        // under the same key.
        adapter.singleMode = true
        if (Modifier.isInterface(VipNumData.DataBean::class.java.modifiers)) {
            adapter.interfacePool.put(VipNumData.DataBean::class, ItemLayoutResGetter())
        } else {
            adapter.typePool.put(VipNumData.DataBean::class, ItemLayoutResGetterAlt())
        }
        // Clicking a row only requests checking; the onChecked handler then updates the model and
        // the pay button text.
        adapter.onClick(R.id.itemView, block = ItemCheckClickAction(adapter))
        adapter.onChecked(ItemCheckedChangeAction(adapter, binding))
    }
}
