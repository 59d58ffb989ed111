/*
 * Configures the recharge menu adapter for single selection. Every RechargeMenuItemBean is mapped
 * to one layout, taps on ll_payment_menu go to RechargeMenuItemClick, and check changes go to
 * RechargeMenuCheckChanged. The given list is installed as the models last.
 */
package com.zalvaro.jmm.recharge

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.RechargeMenuItemBean
import com.zalvaro.jmm.databinding.FragmentRechargeBinding
import java.lang.reflect.Modifier

class RechargeMenuSetup(
    private var list: List<RechargeMenuItemBean>,
    private var binding: FragmentRechargeBinding
) :
    Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
        // In single mode, checking one row unchecks the previously checked row.
        // RechargeMenuCheckChanged therefore receives a false state for the old row and a true
        // state for the new one.
        p1.singleMode = true
        val function2 = RechargeMenuTypeFn.instance
        val clazz = RechargeMenuItemBean::class.java
        // Interface models go to the interface pool, concrete classes to the type pool
        if (Modifier.isInterface(clazz.modifiers)) {
            p1.interfacePool[clazz.kotlin] = function2 as Function2<Any, Int, Int>
        } else {
            p1.typePool.put(clazz.kotlin, function2 as Function2<Any, Int, Int>)
        }
        p1.onClick(R.id.ll_payment_menu, block = RechargeMenuItemClick(adapter = p1))
        p1.onChecked(RechargeMenuCheckChanged(p1, binding))
        p1.models = list
    }
}
