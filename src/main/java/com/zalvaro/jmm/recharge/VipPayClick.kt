/*
 * Pay button handler for the VIP screen. It takes the first checked package from the list and maps
 * the radio choice to a pay type. It then starts a VIP payment through the fragment's PayUtils
 * helper, passing VipOrderNoCallback and PaymentFailedToast.instance as handlers.
 */
package com.zalvaro.jmm.recharge

import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.velnono.lib.base.bean.VipRechargeData
import com.velnono.lib.base.utils.ToastUtils
import com.zalvaro.jmm.R
import com.zalvaro.jmm.databinding.FragmentRechargeVipBinding
import com.zalvaro.jmm.utils.PayUtils

class VipPayClick(private var fragment: RechargeVipFragment) : Function1<TextView, Unit> {
    override fun invoke(p1: TextView) {
        val binding: FragmentRechargeVipBinding = fragment.binding
        val adapter = binding.recyclerView.bindingAdapter
        val checked: ArrayList<Int> = adapter.checkedPosition
        // With no checked position, a toast is shown and no payment starts. Otherwise only the
        // first checked position is used.
        if (checked.size < 1) {
            ToastUtils.show("请选择充值相")
        } else {
            val dataBeans = adapter.mutable
            val intValue: Int = checked[0]
            val element = dataBeans[intValue]
            val it = element as VipRechargeData.DataBean
            // Any selection other than rbAli, including no selection at all, is sent as WECHAT.
            val payType = if (binding.radioGroup.checkedRadioButtonId == R.id.rbAli) "ALI" else "WECHAT"
            val value: PayUtils = fragment.helper
            val id = it.id
            val paymentType = "VIP"
            value.pay(id, paymentType, payType, VipOrderNoCallback(fragment), PaymentFailedToast.instance)
        }
    }
}
