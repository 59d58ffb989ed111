/*
 * Pay button handler. It finds the checked recharge row and reads the chosen payment method from
 * the radio group. It then asks the fragment's helper to pay, with OrderNoCallback for success and
 * the shared failure toast for failure.
 */
package com.zalvaro.jmm.recharge

import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.velnono.lib.base.bean.VipNumData
import com.velnono.lib.base.utils.ToastUtils
import com.zalvaro.jmm.R

class RechargeSubmitAction(private val fragment: RechargePointsFragment) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        val binding = fragment.binding
        val adapter = binding.pointsList.bindingAdapter
        val checked = adapter.checkedPosition
        // With nothing checked, it shows a toast and stops before any payment call.
        if (checked.size < 1) {
            ToastUtils.show("请选择充值相")
            return
        }
        // In single mode at most one position is checked, so the first entry is the selected row.
        val model = adapter.mutable[checked[0] as Int] as VipNumData.DataBean
        // One radio button id selects Alipay, anything else pays with WeChat
        val pay = if (binding.optionGroup.checkedRadioButtonId == R.id.rbAli) "ALI" else "WECHAT"
        // "POINTS" marks this as a points purchase, and the model's id identifies the chosen
        // package.
        fragment.helper.pay(model.getId(), "POINTS", pay, OrderNoCallback(fragment), PaymentFailureAction.instance)
    }
}
