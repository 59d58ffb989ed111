/*
 * Runs a data-bound profile screen. initView creates the binding, styles two views, attaches click
 * handlers and sets up both menu lists. initData uses the binding, so initView has to run first.
 * initData then registers ProfileRefreshCallback for NTF_USERINFO_CHANGE, draws any cached user,
 * fills the grid and list menus and fires the user-info and invite-info requests. The event
 * registration is undone in onDestroyView. Each resume clears FLAG_SECURE and, when a user is
 * known, requests the notice list.
 */
package com.zalvaro.jmm.ui_mine

import android.view.View
import android.view.WindowManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.velnono.lib.base.bean.Bean
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.EventBus
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.MenuEntry
import com.zalvaro.jmm.databinding.FragmentProfileBinding
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.ui_mine.mine.AboutActivity
import com.zalvaro.jmm.ui_mine.mine.HelpAndFeedbackActivity
import com.zalvaro.jmm.ui_mine.mine.PoinsHistoryActivity
import com.zalvaro.jmm.ui_mine.mine.ViewingHistoryActivity
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity
import com.zalvaro.jmm.ui_mine.mine.set.RedemptionCodeActivity
import com.zalvaro.jmm.ui_mine.mine.vip.MyWalletActivity
import com.zalvaro.jmm.utils.ApiClient

class ProfileFragment : BaseFragment() {

    /**
     * Set in initView; the response callbacks given this fragment reach views through it, so their
     * replies must not arrive before it exists.
     */
    lateinit var binding: FragmentProfileBinding

    /**
     * Reads the cached login record rather than any event payload, so a change event only triggers
     * a re-read. The parsed user also becomes the Bean singleton's user, which onResume checks.
     */
    fun showUserInfo() {
        val loginPhoneData = UserInfoStore.getFirstUserInfo(activity)
        val phoneData = Gson().fromJson(loginPhoneData, LoginPhoneData::class.java) as LoginPhoneData

        Bean.getInstance().setUserInfoBean(phoneData.data.userInfo)

        binding.userInfo = phoneData.data.userInfo
    }

    override fun initListener() {

    }

    /**
     * Held so onDestroyView unregisters the same instance; being lateinit, it throws there if
     * initData never ran.
     */
    lateinit var userInfoCallback: ProfileRefreshCallback

    override fun initData() {
        userInfoCallback = ProfileRefreshCallback(this@ProfileFragment)
        EventBus.instance.register("NTF_USERINFO_CHANGE", userInfoCallback)
        val loginPhone = UserInfoStore.getFirstUserInfo(activity)
        if (loginPhone != null) {
            showUserInfo()
        }

        // Each MenuEntry pairs a label and icon with the action that opens its activity.
        val gridCtrl = com.alipay.sdk.m.b0.c.h(arrayOf(
            MenuEntry("邀请好友", R.drawable.mine_invite) { navigateTo(InviteFriendActivity::class.java) },
            MenuEntry("观看历史", R.drawable.icon_record) { navigateTo(ViewingHistoryActivity::class.java) },
            MenuEntry("消费记录", R.drawable.icon_expend) { navigateTo(PoinsHistoryActivity::class.java) },
            MenuEntry("钱包", R.drawable.icon_wallet) { navigateTo(MyWalletActivity::class.java) }
        ))
        // hands the entries to the main menu list
        binding.gridList.bindingAdapter.models = gridCtrl

        val listCtrl = com.alipay.sdk.m.b0.c.h(arrayOf(
            MenuEntry("兑换码", R.drawable.mine_exchangecode) { navigateTo(
                RedemptionCodeActivity::class.java) },
            MenuEntry("帮助反馈", R.drawable.mine_feedback) { navigateTo(HelpAndFeedbackActivity::class.java) },
            MenuEntry("关于我们", R.drawable.icon_about) { navigateTo(AboutActivity::class.java) }
        ))
        // The secondary menu gets its own models, with MineAdapterSetupB applied to it in
        // initView.
        binding.listView.bindingAdapter.models = listCtrl

        // the banner is requested once the invite info carries a parent invitation code
        ApiClient.getInstance().get(activity, "server/user/info", "", UserInfoCallback2(this@ProfileFragment))
        ApiClient.getInstance().get(activity, "server/invite/info", "", InviteInfoCallback(this@ProfileFragment))
    }

    /**
     * Unregisters on view destruction, matching the view-based registration made in initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.instance.unregister("NTF_USERINFO_CHANGE", userInfoCallback)
    }

    override fun initView(mView: View) {
        binding = FragmentProfileBinding.bind(mView)

        com.alipay.sdk.m.b0.c.j(
            binding.subtitleText,
            resources.getDimensionPixelSize(R.dimen.qb_20).toFloat(),
            resources.getDimensionPixelSize(R.dimen.dp_1),
            0x33858C9F
        )

        com.alipay.sdk.m.b0.c.k(
            binding.menuContainer,
            -1,
            resources.getDimensionPixelSize(R.dimen.qb_32).toFloat()
        )

        binding.iconThree.clickWithTrigger(SettingsClick(this@ProfileFragment))
        binding.iconTwo.clickWithTrigger(CameraPermissionClick(this@ProfileFragment))
        binding.iconOne.clickWithTrigger(MessageClick(this@ProfileFragment))
        binding.subtitleText.clickWithTrigger(SwitchClick(this@ProfileFragment))
        binding.adImage.clickWithTrigger(AdClick(this@ProfileFragment))
        // The two lists use different setups, so their items can be laid out differently.
        binding.gridList.setup(MineAdapterSetup)
        binding.listView.setup(MineAdapterSetupB)
    }

    override fun getLayoutId() = R.layout.fragment_profile

    override fun onResume() {
        super.onResume()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val userInfo = Bean.getInstance().userInfo
        // With no user in the Bean singleton yet, the notice request is skipped.
        if (userInfo != null) {
            ApiClient.getInstance().get(activity, "server/user/notice", "?page=1&limit=30", MsgListCallback(this@ProfileFragment))
        }
    }
}
