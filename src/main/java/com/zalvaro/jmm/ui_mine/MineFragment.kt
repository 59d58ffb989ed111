/*
 * Drives a profile screen built from manually looked-up views: initView fills every lateinit view
 * field, and the other methods read those fields, so it must run before them. initListener wires
 * clicks and subscribes a UserInfoListener to NTF_USERINFO_CHANGE, and onDestroy removes that
 * subscription. initData draws any cached user and requests fresh user info. showUserInfo re-reads
 * the cached login JSON, pushes its user into the Bean singleton, fills the header and requests
 * invite info. The notice dot is recomputed on data load, on resume and whenever the fragment is
 * shown again.
 */
package com.zalvaro.jmm.ui_mine

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.PermissionUtils
import com.hjq.permissions.XXPermissions
import com.velnono.lib.base.bean.AdBean
import com.velnono.lib.base.bean.Bean
import com.velnono.lib.base.bean.LoginPhoneData
import com.velnono.lib.base.bean.MsgData
import com.velnono.lib.base.config.UserInfoStore
import com.velnono.lib.base.utils.EventBus
import com.velnono.lib.base.utils.SpUtils
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.MainActivity
import com.zalvaro.jmm.R
import com.zalvaro.jmm.dialog.ConfirmDialog
import com.zalvaro.jmm.recharge.RechargeActivity
import com.zalvaro.jmm.ui_mine.mine.AboutActivity
import com.zalvaro.jmm.ui_mine.mine.HelpAndFeedbackActivity
import com.zalvaro.jmm.ui_mine.mine.MsgActivity
import com.zalvaro.jmm.ui_mine.mine.PoinsHistoryActivity
import com.zalvaro.jmm.ui_mine.mine.ScanActivity
import com.zalvaro.jmm.ui_mine.mine.SetActivity
import com.zalvaro.jmm.ui_mine.mine.ViewingHistoryActivity
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity
import com.zalvaro.jmm.ui_mine.mine.set.AccountManagerActivity
import com.zalvaro.jmm.ui_mine.mine.vip.MyWalletActivity
import com.zalvaro.jmm.utils.ApiClient
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class MineFragment : BaseFragment(), View.OnClickListener {

    lateinit var bannerView: ImageView
    /**
     * Nothing in this class assigns it; while it stays null, taps on the banner return early.
     */
    @JvmField var adData: AdBean.DataBean? = null
    lateinit var noticeDot: View
    lateinit var msgButton: ImageView
    lateinit var settingsButton: ImageView
    lateinit var avatarView: ImageView
    lateinit var nicknameView: TextView
    lateinit var uidView: TextView
    lateinit var vipRenewButton: TextView
    lateinit var pointsView: TextView
    lateinit var walletView: TextView
    lateinit var coinRechargeView: TextView
    lateinit var blockLayout: LinearLayout
    lateinit var inviteLayout: LinearLayout
    lateinit var historyLayout: LinearLayout
    lateinit var pointsLayout: LinearLayout
    lateinit var helpLayout: LinearLayout
    lateinit var aboutLayout: LinearLayout
    lateinit var pointsBadgeLayout: LinearLayout
    lateinit var scanButton: ImageView
    lateinit var vipIconView: ImageView
    lateinit var vipExpiredView: TextView

    /**
     * Kept so onDestroy unregisters the same instance initListener registered; null until
     * initListener runs.
     */
    var userInfoListener: UserInfoListener? = null

    /**
     * Inner so its handler can call this fragment's showUserInfo when the user-info event fires.
     */
    inner class UserInfoListener : EventBus.EventListener {
        /** The fragment this listener redraws (ActionRunnable action 2). */
        val outer: MineFragment get() = this@MineFragment

        override fun onEvent(id: Int, data: Any?) {
            // The redraw touches views, so it is posted to the UI thread and skipped while the
            // activity is finishing; activity!! throws if the fragment has no activity when the
            // event arrives.
            if (!activity!!.isFinishing) {
                activity!!.runOnUiThread { showUserInfo() }
            }
        }
    }

    /**
     * Fills the header from the cache first so it is not blank while server/user/info is in
     * flight, then hands the reply to UserInfoCallback(this) and refreshes the notice dot.
     */
    override fun initData() {
        val userInfo = UserInfoStore.getFirstUserInfo(activity)
        // showUserInfo parses the cached JSON itself, so it is only called when a cached record
        // exists.
        if (null != userInfo) {
            showUserInfo()
        }
        ApiClient.getInstance().get(activity, "server/user/info", "", UserInfoCallback(this))

        loadNoticeDot()
    }

    /**
     * One listener serves every tappable view; onClick tells them apart by view id.
     */
    override fun initListener() {
        vipRenewButton.setOnClickListener(this)
        coinRechargeView.setOnClickListener(this)
        aboutLayout.setOnClickListener(this)
        settingsButton.setOnClickListener(this)
        historyLayout.setOnClickListener(this)
        pointsLayout.setOnClickListener(this)
        walletView.setOnClickListener(this)
        msgButton.setOnClickListener(this)
        inviteLayout.setOnClickListener(this)
        helpLayout.setOnClickListener(this)
        scanButton.setOnClickListener(this)
        bannerView.setOnClickListener(this)

        // A new listener is created each call; the field keeps the latest one for the unregister
        // in onDestroy.
        userInfoListener = UserInfoListener()
        EventBus.instance.register("NTF_USERINFO_CHANGE", userInfoListener)
    }

    /**
     * Every view field is assigned here; touching any of them earlier throws because they are
     * lateinit.
     */
    override fun initView(mView: View) {
        msgButton = mView.findViewById(R.id.my_msg_iv)
        settingsButton = mView.findViewById(R.id.my_setting_iv)
        avatarView = mView.findViewById(R.id.head_icon)
        nicknameView = mView.findViewById(R.id.head_name)
        uidView = mView.findViewById(R.id.head_uid)

        vipRenewButton = mView.findViewById(R.id.vip_paybtn)
        pointsView = mView.findViewById(R.id.vip_integral)
        coinRechargeView = mView.findViewById(R.id.vip_coin_recharge)
        blockLayout = mView.findViewById(R.id.vip_block_ll)

        inviteLayout = mView.findViewById(R.id.app_invite_ll)
        historyLayout = mView.findViewById(R.id.viewing_history_ll)
        pointsLayout = mView.findViewById(R.id.use_history_ll)
        helpLayout = mView.findViewById(R.id.help_and_back_ll)
        mView.findViewById<LinearLayout>(R.id.ll_service)
        aboutLayout = mView.findViewById(R.id.about_us_ll)

        walletView = mView.findViewById(R.id.my_wallet_tv)
        pointsBadgeLayout = mView.findViewById(R.id.pointListLayout)
        scanButton = mView.findViewById(R.id.my_scan_iv)

        vipIconView = mView.findViewById(R.id.head_vip_iv)
        vipExpiredView = mView.findViewById(R.id.head_vip_time)
        bannerView = mView.findViewById(R.id.profile_banner_iv)
        noticeDot = mView.findViewById(R.id.new_msg_view)

        com.alipay.sdk.m.c.a.n(blockLayout, -0x1, resources.getDimension(R.dimen.qb_16))
        com.alipay.sdk.m.c.a.n(noticeDot, -0x5afb0, resources.getDimension(R.dimen.qb_8))
        // The dot starts hidden; only loadNoticeDot can show it.
        noticeDot.visibility = View.GONE
    }

    /**
     * Worked example: if the stored read marker for this user is 41 and the first notice returned
     * has id 42, the dot shows; with a stored 42 it hides.
     */
    fun loadNoticeDot() {
        // The read marker is keyed by user id, so without a user in the Bean singleton nothing is
        // requested and the dot keeps its state.
        if (Bean.getInstance().userInfo == null) {
            return
        }

        ApiClient.getInstance().get(activity, "server/user/notice", "?page=1&limit=30", object : StringCallback() {
            override fun onError(call: Call?, e: Exception, id: Int) {}

            override fun onResponse(response: String, id: Int) {
                val result = androidx.constraintlayout.core.b.f(tag, arrayOf<Any>(response), response, MsgData::class.java) as MsgData
                // A non-zero code or an empty list leaves the dot as it was.
                if (result.code == 0 && result.data.list.size > 0) {
                    val msg = result.data.list[0]
                    // shows the dot while the newest notice is newer than the last one read
                    val readUserId = UserInfoStore.getNotifyId(activity, Bean.getInstance().userInfo.userId)
                    if (readUserId < msg.id) {
                        noticeDot.visibility = View.VISIBLE
                    } else {
                        noticeDot.visibility = View.GONE
                    }
                }
            }
        })

    }

    /**
     * Always takes its data from the cached login record, never from an event payload or network
     * reply. It also stores the parsed user in the Bean singleton, which loadNoticeDot and
     * onHiddenChanged later read.
     */
    fun showUserInfo() {
        // nickName 免广时间
        val loginPhoneData = UserInfoStore.getFirstUserInfo(activity)
        val phoneData = Gson().fromJson(loginPhoneData, LoginPhoneData::class.java) as LoginPhoneData

        Bean.getInstance().setUserInfoBean(phoneData.data.userInfo)

        nicknameView.text = phoneData.data.userInfo.nickname
        uidView.text = "UID:" + phoneData.data.userInfo.userId
        pointsView.text = "" + phoneData.data.userInfo.points
        // Hides the points badge only at exactly 0; any other value, negative included, shows it.
        pointsBadgeLayout.visibility = if (phoneData.data.userInfo.points == 0) View.GONE else View.VISIBLE
        // A non-empty expiry switches the icon, button background, label and text colour to the
        // VIP look; this block never restores the non-VIP look.
        if (!TextUtils.isEmpty(phoneData.data.userInfo.vipExpiredTime)) {
            vipExpiredView.text = phoneData.data.userInfo.vipExpiredTime + " 到期"
            vipIconView.setImageResource(R.mipmap.icon_mine_vip_type)
            vipRenewButton.setBackgroundResource(R.mipmap.icon_buy_more_vip)
            vipRenewButton.text = "去续费"
            vipRenewButton.setTextColor(Color.WHITE)
        }

        // Center-crop then circle-crop gives a round avatar; the image fades in, and
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        val options = com.bumptech.glide.request.RequestOptions()
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop()).circleCrop()
        val context = this.context
        // context!! throws if the fragment is detached when a redraw runs.
        com.bumptech.glide.Glide.with(context!!)
                .load(phoneData.data.userInfo.avatar).apply(options)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(avatarView)

        // Every redraw, including each NTF_USERINFO_CHANGE event, also requests server/invite/info
        // with InviteCallback(this).
        ApiClient.getInstance().get(activity, "server/invite/info", "", InviteCallback(this))
    }


    override fun onClick(v: View) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return
        }
        if (v.id == R.id.vip_paybtn) {
            // The second argument tells RechargeActivity where it was opened from: 0 for the renew
            // button, 1 for coin recharge.
            RechargeActivity.Launcher.start(requireContext(), 0)
        } else if (v.id == R.id.vip_coin_recharge) {
            RechargeActivity.Launcher.start(requireContext(), 1)
        } else if (v.id == R.id.profile_banner_iv) {
            // With banner data present, the tap shows a timed dialog with argument 10 on the host
            // and re-requests banner 2 through BannerCallback(this, true).
            if (adData == null) {
                return
            }
            (activity as MainActivity).showTimedDialog(10)
            ApiClient.getInstance().get(activity, "server/user/banner/2", "", BannerCallback(this, true))
        } else if (v.id == R.id.about_us_ll) {
            navigateTo(AboutActivity::class.java)
        } else if (v.id == R.id.my_setting_iv) {
            navigateTo(SetActivity::class.java)
        } else if (v.id == R.id.viewing_history_ll) {
            navigateTo(ViewingHistoryActivity::class.java)
        } else if (v.id == R.id.use_history_ll) {
            navigateTo(PoinsHistoryActivity::class.java)
        } else if (v.id == R.id.my_wallet_tv) {
            navigateTo(MyWalletActivity::class.java)
        } else if (v.id == R.id.my_msg_iv) {
            navigateTo(MsgActivity::class.java)
        } else if (v.id == R.id.app_invite_ll) {
            navigateTo(InviteFriendActivity::class.java)
        } else if (v.id == R.id.help_and_back_ll) {
            navigateTo(HelpAndFeedbackActivity::class.java)
        } else if (v.id == R.id.my_scan_iv) {
            // The scanner needs both camera and media-image access; nothing opens until the
            // callback reports the result.
            val request = XXPermissions.with(activity)
            request.permission(PermissionUtils.asArrayList(arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")))
            request.request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // When the user chose not to be asked again, the system permission settings
                    // for those permissions are opened instead.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                    }
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant returns without opening ScanActivity.
                    if (!allGranted) {
                        return
                    }
                    navigateTo(ScanActivity::class.java)
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Pairs with the registration in initListener so the bus stops calling into this fragment
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.instance.unregister("NTF_USERINFO_CHANGE", userInfoListener)
    }

    /**
     * Runs only when the fragment becomes visible again. It clears FLAG_SECURE on the shared
     * window, refreshes the dot, and may show a one-time bind prompt.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        loadNoticeDot()

        if (Bean.getInstance().userInfo == null) {
            return
        }
        // The flag key includes the user id and defaults to true, so each user on the device sees
        // the prompt at most once.
        val showDialog = SpUtils.get(activity, "is_first_bind" + Bean.getInstance().userInfo.userId, true)
        // The prompt needs a socially bound account with both mobile and email empty; a null
        // stored flag counts as not yet shown.
        if ((showDialog == null || showDialog as Boolean) && Bean.getInstance().userInfo.isBindSocial && TextUtils.isEmpty(Bean.getInstance().userInfo.mobile) && TextUtils.isEmpty(Bean.getInstance().userInfo.email)) {
            val dialog = ConfirmDialog(activity)
            dialog.listener = object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    navigateTo(AccountManagerActivity::class.java)
                    dialog.dismiss()
                }
            }

            dialog.show()
            // titleView is read after show() and set through ?., so a null title view is simply
            // skipped.
            val mTitleTextView = dialog.titleView
            mTitleTextView?.text = "你当前还未绑定手机号或邮箱，请前往绑定。"
            // Stored as soon as the dialog is shown, whether or not the user confirms, so it is
            // not shown again for this user.
            SpUtils.put(activity, "is_first_bind" + Bean.getInstance().userInfo.userId, false)
        }
    }

    /**
     * Rechecks the read marker each time the screen resumes, for example on return from another
     * activity.
     */
    override fun onResume() {
        super.onResume()
        loadNoticeDot()
    }
}
