/*
 * Handles a click by choosing a branch from actionType and casting the shared target to the class
 * that branch expects. A mismatched pair throws ClassCastException when the view is clicked.
 * Action 0 closes an ActionSheetDialog, and 2 finishes a ScanActivity. Action 1 collects the
 * checked favourites in MyWatchFragment's list and posts a delete request for them. Any other
 * value opens EpisodeNumActivity from VipPointsFragment with the user's stored points.
 */
package com.zalvaro.jmm.dialog

import android.content.Intent
import android.view.View
import com.drake.brv.utils.bindingAdapter
import com.google.gson.Gson
import com.velnono.lib.base.bean.FavoriteData
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.ToastUtils
import com.zalvaro.jmm.ui_home.mywatch.FavoriteDeleteCallback
import com.zalvaro.jmm.ui_home.mywatch.MyWatchFragment
import com.zalvaro.jmm.ui_mine.mine.ScanActivity
import com.zalvaro.jmm.ui_mine.mine.vip.EpisodeNumActivity
import com.zalvaro.jmm.ui_mine.mine.vip.VipPointsFragment
import com.zalvaro.jmm.utils.ApiClient

class ActionClickListener2(
    val target: View.OnCreateContextMenuListener,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val dialog = target as ActionSheetDialog
                dialog.dismiss()
            }
            1 -> {
                val fragment = target as MyWatchFragment
                fragment.binding.recyclerView.bindingAdapter.run {
                    val deleteIds = mutableListOf<Int>()
                    val items = this.checkedPosition
                    // checkedPosition holds adapter positions (FavoriteDeleteCallback clears them
                    // with the rows it removes); each is mapped to its item id.
                    for (i in items) {
                        val item = mutable[i] as FavoriteData.DataBean.ListBean
                        deleteIds.add(item.id)
                    }
                    // When no row is checked, only a toast is shown and no request is sent.
                    if (deleteIds.isEmpty()) {
                        ToastUtils.show("请选择删除项")
                    } else {
                        // For example, ids 3 and 7 serialize to [3,7], so the body becomes {"ids":
                        // [3,7]}.
                        val json = Gson().toJson(deleteIds)
                        // The callback gets the ids, the adapter and the fragment, so the response
                        // handling can remove the matching rows.
                        ApiClient.getInstance().postWithAuth(
                            fragment.activity, "server/playlet/favorite/delete",
                            "{\"ids\": $json}",
                            FavoriteDeleteCallback(deleteIds, this, fragment)
                        )
                    }
                }
            }
            2 -> {
                val activity = target as ScanActivity
                activity.finish()
            }
            else -> {
                val fragment = target as VipPointsFragment
                // Navigation happens only while the hint text equals this label; with any other
                // text the click does nothing.
                if ("剧点余额" == fragment.hintView.text.toString()) {
                    // The saved user-info JSON is parsed again on each click, and the balance is
                    // read from data.data.userInfo.points.
                    val data = Gson().fromJson(
                        UserInfoStore.getFirstUserInfo(fragment.activity),
                        LoginPhoneData::class.java
                    ) as LoginPhoneData
                    val intent = Intent(fragment.context, EpisodeNumActivity::class.java)
                    intent.putExtra("points", data.data.userInfo.points)
                    intent.putExtra("type", 1)
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
