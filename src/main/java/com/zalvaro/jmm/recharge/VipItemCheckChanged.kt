/*
 * Reacts to a VIP package's checked state by storing it on the model and redrawing that row. When
 * the package becomes checked, it also writes its price into textTwo after the fixed prefix.
 */
package com.zalvaro.jmm.recharge

import com.drake.brv.BindingAdapter
import com.velnono.lib.base.bean.VipRechargeData
import com.zalvaro.jmm.databinding.FragmentRechargeVipBinding

class VipItemCheckChanged(private var adapter: BindingAdapter, private var binding: FragmentRechargeVipBinding) :
    Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean, p3: Boolean) {
        val item: VipRechargeData.DataBean = adapter.getModel<VipRechargeData.DataBean>(p1)
        item.isChecked = p2
        adapter.notifyItemChanged(p1, "")
        if (p2) {
            val sb2 = StringBuilder()
            sb2.append("确认协议并支付 ¥")
            sb2.append(item.price)
            binding.textTwo.text = sb2.toString()
        }
    }
}
