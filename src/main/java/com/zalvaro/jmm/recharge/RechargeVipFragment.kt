/*
 * VIP membership recharge page. initView wires the pay click and the plan list, then builds a
 * notice line ending in two clickable agreement links. initData fetches the system config and the
 * membership plans as two separate requests, whose callbacks may arrive in either order. Payment
 * goes through the lazily created PayUtils helper. refreshDelayed posts an ActionRunnable on the
 * root view one second later.
 */
package com.zalvaro.jmm.recharge

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import com.drake.brv.utils.setup
import com.velnono.lib.base.ActionRunnable
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.R
import com.zalvaro.jmm.databinding.FragmentRechargeVipBinding
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.utils.ApiClient
import com.zalvaro.jmm.utils.PayUtils
import com.zhy.http.okhttp.OkHttpUtils

class RechargeVipFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Polls the pending order's payment status a second later (ActionRunnable action 1).
         */
        fun RechargeVipFragment.refreshDelayed() {
            binding.root.postDelayed(ActionRunnable(1, this), 1000L)
        }
    }

    /**
     * Set in initView; refreshDelayed and the callbacks reach the views through it, so they must
     * run after initView.
     */
    lateinit var binding: FragmentRechargeVipBinding

    override fun getLayoutId(): Int = R.layout.fragment_recharge_vip

    override fun initListener() {}

    override fun initView(mView: View) {
        binding = FragmentRechargeVipBinding.bind(mView)
        val rechargeViewBinding = binding
        rechargeViewBinding.textTwo.clickWithTrigger(VipPayClick(this))
        rechargeViewBinding.recyclerView.setup(VipRechargeSetup(rechargeViewBinding))
        // Clickable spans need LinkMovementMethod to receive taps; the transparent highlight color
        // hides the tap background.
        rechargeViewBinding.textOne.movementMethod = LinkMovementMethod.getInstance()
        rechargeViewBinding.textOne.highlightColor = Color.TRANSPARENT
        // Offsets follow the appends. The 12-character notice is gray over [0,12). " 会员协议" spans
        // [12,17) with VipAgreementSpan, and " 隐私协议" spans [17,22) with VipServiceSpan, each also
        // gray.
        val ssb = SpannableStringBuilder()
        val beforeLength = ssb.length
        ssb.append("注意：开通会员即表示同意")
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF858C9F")),
            beforeLength, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val afterLength = ssb.length
        ssb.append(" 会员协议")
        ssb.setSpan(VipAgreementSpan(this@RechargeVipFragment), afterLength, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF858C9F")),
            afterLength, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val afterLength2 = ssb.length
        ssb.append(" 隐私协议")
        ssb.setSpan(VipServiceSpan(this@RechargeVipFragment), afterLength2, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF858C9F")),
            afterLength2, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        rechargeViewBinding.textOne.text = SpannedString(ssb)
    }

    override fun initData() {
        OkHttpUtils.get()
            .url(ApiClient.host("https://api.app.example/") + "server/sys/config")
            .build()
            .execute(VipConfigCallback(this))

        // Requests the membership plans; VipListCallback receives the result.
        ApiClient.getInstance().get(activity, "server/recharge/member", "", VipListCallback(this))
    }

    /**
     * Built on first access; requireActivity throws if the fragment is detached at that point.
     */
    val helper by lazy { PayUtils(requireActivity()) }

    var placeholder: String = ""

}
