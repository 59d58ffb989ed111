/*
 * Keeps each row model in step with the adapter's checked state and refreshes that row's bindings.
 */
package com.zalvaro.jmm.recharge

import com.drake.brv.BindingAdapter
import com.velnono.lib.base.bean.VipNumData
import com.zalvaro.jmm.databinding.FragmentRechargePointsBinding

class ItemCheckedChangeAction(private val adapter: BindingAdapter, private val binding: FragmentRechargePointsBinding) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        val item = adapter.getModel<VipNumData.DataBean>(position)
        item.setChecked(checked)
        item.notifyChange()
        // Only the row that became checked rewrites the pay button text with its price, so
        // unchecking the old row leaves the new row's label in place.
        if (checked) {
            binding.balanceText.setText("确认协议并支付 ¥" + item.price)
        }
    }
}
