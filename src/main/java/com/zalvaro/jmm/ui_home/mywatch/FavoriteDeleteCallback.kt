/*
 * Handles the server reply to a favorites delete request. On a network error it only shows a
 * toast. On a reply it parses ResultData, and only when code is 0 it removes each matching row
 * from the shared adapter, clears the selection, shows the empty state if needed and broadcasts
 * the ids.
 */
package com.zalvaro.jmm.ui_home.mywatch

import com.drake.brv.BindingAdapter
import com.google.gson.Gson
import com.velnono.lib.base.bean.FavoriteData
import com.velnono.lib.base.bean.ResultData
import com.velnono.lib.base.utils.EventBus
import com.velnono.lib.base.utils.ToastUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class FavoriteDeleteCallback constructor(
    private val ids: List<Int>,
    private val adapter: BindingAdapter,
    private val fragment: MyWatchFragment
) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        ToastUtils.show("删除失败")
    }

    override fun onResponse(response: String, id: Int) {
        // A nonzero code leaves the list unchanged and shows no message.
        val resultData = Gson().fromJson(response, ResultData::class.java)
        if (resultData.code == 0) {
            // 成功移除后更新UI
            ids.forEach { id ->
                val index =
                    adapter.mutable.indexOfFirst { (it as FavoriteData.DataBean.ListBean).id == id }
                // Ids with no matching row give index -1 and are skipped.
                if (index != -1) {
                    adapter.mutable.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
            // Clears the checked positions, which would otherwise outlive the removed rows.
            adapter.checkedPosition.clear()
            // Once the last row is gone, the refresh layout shows its empty state (showEmpty).
            if (adapter.mutable.isEmpty()) {
                fragment.binding.refreshLayout.showEmpty()
            }
            // Posted after the UI update with the full ids list, including ids that matched no
            // row.
            EventBus.instance.post(0, "NTF_CHANGE_FAVORITE", ids)
        }
    }
}
