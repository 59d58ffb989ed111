/*
 * Shows a two-item recharge menu (VIP and points) over a ViewPager2 with one page per item, plus a
 * balance line. Checking a menu item moves the pager. Selecting a page checks the matching item
 * and refreshes the balance text, so menu and pager stay in step. User info comes from the stored
 * login JSON and is refreshed on page selection and on "NTF_USERINFO_CHANGE" events. The listener
 * for those events is registered in initListener and unregistered in onDestroyView.
 */
package com.zalvaro.jmm.recharge

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.EventBus
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.RechargeMenuItemBean
import com.zalvaro.jmm.databinding.FragmentRechargeBinding
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.ui_mine.mine.vip.VipHistoryActivity
import kotlin.math.max
import kotlin.math.min

class RechargeFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        const val TAG = "RechargeFragment"

        const val KEY_CHECK_POSITION = "KEY_CHECK_POSITION"

        const val KEY_SHOW_BACK = "KEY_SHOW_BACK"
    }


    /**
     * Set in initView; refreshUserInfo reads it, so an event arriving before initView would throw.
     */
    lateinit var binding: FragmentRechargeBinding

    override fun getLayoutId(): Int = R.layout.fragment_recharge

    override fun initListener() {
        EventBus.instance.register("NTF_USERINFO_CHANGE", listener)
    }

    override fun initView(mView: View) {
        binding = FragmentRechargeBinding.bind(mView)
        val rechargeViewBinding = binding
        // menu item types: 1 = VIP, 2 = points
        val menuData: List<RechargeMenuItemBean> = com.alipay.sdk.m.b0.c.h(
            arrayOf(
                RechargeMenuItemBean(
                    "充值会员",
                    1,
                    R.drawable.icon_vip_2
                ),
                RechargeMenuItemBean(
                    "充值剧点",
                    2,
                    R.drawable.icon_xiaojubao_2
                )
            )
        )

        // Pops this fragment's back stack, then finishes the host activity. On Lollipop and later
        // it finishes after any shared-element transition.
        rechargeViewBinding.backButton.clickWithTrigger {
            parentFragmentManager.popBackStack()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                activity?.finish()
            } else {
                activity?.finishAfterTransition()
            }
        }
        // requireArguments throws if the fragment was created without arguments; RechargeActivity
        // always supplies them.
        rechargeViewBinding.backButton.isVisible = requireArguments().getBoolean(KEY_SHOW_BACK)

        rechargeViewBinding.historyText.clickWithTrigger {
            navigateTo(VipHistoryActivity::class.java)
        }
        com.alipay.sdk.m.c.a.n(
            rechargeViewBinding.historyText,
            Color.parseColor("#FF743308"),
            resources.getDimension(com.lib.widget.R.dimen.shape_text_corner_radius_4)
        )

        rechargeViewBinding.rvMenu.setup {
            addType<RechargeMenuItemBean>(R.layout.item_recharge_menu)
            // Single mode keeps at most one item checked, which is why refreshUserInfo reads only
            // the first checked position.
            singleMode = true
            // Tapping a menu entry checks it (RechargeMenuItemClick).
            onClick(R.id.ll_payment_menu, block = RechargeMenuItemClick(this))
            onChecked { position, checked, _ ->
                if (checked) {
                    rechargeViewBinding.viewPager.currentItem = position
                }
            }
            models = menuData
        }

        // Swiping is off, so the page changes only through the menu's onChecked.
        rechargeViewBinding.viewPager.isUserInputEnabled = false
        rechargeViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                rechargeViewBinding.rvMenu.bindingAdapter.setChecked(position, true)
                refreshUserInfo()
            }
        })
        rechargeViewBinding.viewPager.adapter = object : FragmentStateAdapter(this@RechargeFragment) {

            // Maps menu type 1 to the VIP page and type 2 to the points page, each with an empty
            // Bundle. Any other type throws.
            override fun createFragment(position: Int): Fragment {
                return when (menuData[position].type) {
                    1 -> {
                        RechargeVipFragment().apply {
                            arguments = Bundle()
                        }
                    }
                    2 -> {
                        RechargePointsFragment().apply {
                            arguments = Bundle()
                        }
                    }
                    else -> {
                        throw IllegalArgumentException("unknown type: ${menuData[position].type}.")
                    }
                }
            }

            override fun getItemCount(): Int = menuData.size

        }

        // Clamps the requested position into the menu range. Example: with two items, a request of
        // 5 gives min(5, 1) = 1, and -3 gives max(0, -3) = 0.
        val index = max(
            0, min(
                requireArguments().getInt(
                    KEY_CHECK_POSITION,
                    DEFAULT_INDEX
                ),
                menuData.size - 1
            )
        )

        // Checking the start item fires onChecked, which moves the pager to that page.
        rechargeViewBinding.rvMenu.bindingAdapter.setChecked(index, true)
    }

    /**
     * Parses the stored login JSON and binds its user info. If no menu item is checked, it stops
     * there. For the VIP item it shows the expiry date, or a not-subscribed message when the date
     * is empty. For the points item it shows the balance when above zero; a balance of 0 shows the
     * no-balance message.
     */
    fun refreshUserInfo() {
        val loginPhoneData = Gson().fromJson(
            UserInfoStore.getFirstUserInfo(activity),
            LoginPhoneData::class.java
        )
        val userInfo = loginPhoneData.data.userInfo
        binding.userInfo = userInfo
        val adapter = binding.rvMenu.bindingAdapter
        val mySelectList = adapter.checkedPosition
        if (mySelectList.size < 1) {
            return
        }
        // The checked position indexes the adapter's current model list, which was filled from
        // menuData.
        val index = mySelectList[0] as Int
        val currentItem = adapter.mutable[index] as RechargeMenuItemBean
        when (currentItem.type) {
            1 -> {
                if (TextUtils.isEmpty(userInfo.vipExpiredTime)) {
                    binding.balanceText.text = "未开通会员"
                } else {
                    binding.balanceText.text = "到期日期：${userInfo.vipExpiredTime}"
                }
            }
            2 -> {
                if (userInfo.points > 0) {
                    binding.balanceText.text = "剧点余额：${userInfo.points}"
                } else {
                    binding.balanceText.text = "暂无余额"
                }
            }
        }
    }

    override fun initData() {}

    /**
     * Built once with the fragment, so the same instance is registered and unregistered.
     */
    val listener = RechargeUserInfoListener(this)

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.instance.unregister("NTF_USERINFO_CHANGE", listener)
    }

}
