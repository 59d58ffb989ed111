/*
 * Shows a payment-failed toast; callers reuse the companion's single instance.
 */
package com.zalvaro.jmm.recharge

import com.velnono.lib.base.utils.ToastUtils

class PaymentFailureAction : () -> Unit {

    override fun invoke() {
        ToastUtils.show("支付失败")
    }

    companion object {
        val instance = PaymentFailureAction()
    }
}
