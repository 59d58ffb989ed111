/*
 * Configures the VIP package adapter for single selection. VipItemTypeFn picks each row's layout
 * from its checked flag, VipItemClick handles taps on ll_payment_menu, VipItemCheckChanged handles
 * check changes, and VipItemOnBind styles each bound row. Unlike the menu setup, it assigns no
 * models.
 */
package com.zalvaro.jmm.recharge

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.velnono.lib.base.bean.VipRechargeData
import com.zalvaro.jmm.R
import com.zalvaro.jmm.databinding.FragmentRechargeVipBinding
import java.lang.reflect.Modifier

class VipRechargeSetup(private var binding: FragmentRechargeVipBinding) :
    Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
        // Single mode means checking a package unchecks the previous one, so VipItemCheckChanged
        // sees both changes.
        p1.singleMode = true
        val function2 = VipItemTypeFn.instance
        val clazz = VipRechargeData.DataBean::class.java
        // Interface models go to the interface pool, concrete classes to the type pool
        if (Modifier.isInterface(clazz.modifiers)) {
            p1.interfacePool[clazz.kotlin] = function2 as Function2<Any, Int, Int>
        } else {
            p1.typePool.put(clazz.kotlin, function2 as Function2<Any, Int, Int>)
        }
        p1.onClick(R.id.ll_payment_menu, block = VipItemClick(p1))
        p1.onChecked(VipItemCheckChanged(p1, binding))
        p1.onBind(VipItemOnBind.instance)
    }
}
