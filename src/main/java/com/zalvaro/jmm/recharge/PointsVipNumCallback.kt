/*
 * Fills the points package list from the server reply and checks its first entry, so the screen
 * starts with a package selected.
 */
package com.zalvaro.jmm.recharge

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.google.gson.Gson
import com.velnono.lib.base.bean.VipNumData
import com.zalvaro.jmm.databinding.FragmentRechargePointsBinding
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class PointsVipNumCallback(private var fragment: RechargePointsFragment) : StringCallback() {
    override fun onResponse(response: String, id: Int) {
        val vipNumData: VipNumData? = Gson().fromJson(response, VipNumData::class.java)
        if (vipNumData!!.code == 0) {
            // A null data list becomes an empty one, so the adapter's models are replaced rather
            // than left as they were.
            val dataVar: List<Any?> = vipNumData.data ?: emptyList()
            val binding: FragmentRechargePointsBinding = fragment.binding
            val recyclerView: RecyclerView = binding.pointsList
            recyclerView.bindingAdapter.models = dataVar
            // setChecked on position 0 is only valid when the list has at least one model.
            if (dataVar.isNotEmpty()) {
                val adapter = recyclerView.bindingAdapter
                adapter.setChecked(0, true)
            }
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
    }
}
