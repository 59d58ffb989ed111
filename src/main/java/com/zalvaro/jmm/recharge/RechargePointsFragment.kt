/*
 * Points recharge page. initView wires the submit action and the points list, then builds a notice
 * line whose two trailing phrases are clickable agreement links. initData fetches the system
 * config and the points packages as two independent requests, so their callbacks may arrive in
 * either order. Payment uses the lazily created PayUtils helper. refreshDelayed posts a
 * RechargeDelayedTask on the root view one second later.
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
import com.velnono.lib.base.view.BaseFragment
import com.zalvaro.jmm.R
import com.zalvaro.jmm.databinding.FragmentRechargePointsBinding
import com.zalvaro.jmm.ext.clickWithTrigger
import com.zalvaro.jmm.utils.ApiClient
import com.zalvaro.jmm.utils.PayUtils
import com.zhy.http.okhttp.OkHttpUtils

class RechargePointsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Polls the pending order's payment status a second later (RechargeDelayedTask type 0).
         */
        fun RechargePointsFragment.refreshDelayed() {
            binding.root.postDelayed(RechargeDelayedTask(0, this), 1000L)
        }
    }

    /**
     * Set in initView; refreshDelayed and the callbacks reach the views through it, so they must
     * run after initView.
     */
    lateinit var binding: FragmentRechargePointsBinding

    override fun getLayoutId(): Int = R.layout.fragment_recharge_points

    override fun initListener() {}

    override fun initView(mView: View) {
        binding = FragmentRechargePointsBinding.bind(mView)
        val rechargeViewBinding = binding
        rechargeViewBinding.balanceText.clickWithTrigger(RechargeSubmitAction(this))
        rechargeViewBinding.pointsList.setup(RecyclerSetupAction(rechargeViewBinding))
        // LinkMovementMethod lets the clickable spans receive taps; the transparent highlight
        // hides the tap background.
        rechargeViewBinding.priceText.movementMethod = LinkMovementMethod.getInstance()
        rechargeViewBinding.priceText.highlightColor = Color.TRANSPARENT
        // Each span covers the text just appended. The 12-character notice gets the gray span over
        // [0,12). " 会员协议" gets [12,17) and " 隐私协议" gets [17,22); each carries a click span plus
        // the same gray.
        val ssb = SpannableStringBuilder()
        val beforeLength = ssb.length
        ssb.append("注意：开通会员即表示同意")
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF858C9F")),
            beforeLength, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val afterLength = ssb.length
        ssb.append(" 会员协议")
        ssb.setSpan(UserAgreementSpan(this@RechargePointsFragment), afterLength, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF858C9F")),
            afterLength, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val afterLength2 = ssb.length
        ssb.append(" 隐私协议")
        ssb.setSpan(PrivacyPolicySpan(this@RechargePointsFragment), afterLength2, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF858C9F")),
            afterLength2, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // SpannedString takes an immutable copy of the builder's text and spans.
        rechargeViewBinding.priceText.text = SpannedString(ssb)
    }

    override fun initData() {
        OkHttpUtils.get()
            .url(ApiClient.host("https://api.app.example/") + "server/sys/config")
            .build()
            .execute(PointsConfigCallback(this))

        ApiClient.getInstance().get(activity, "server/recharge/points", "", PointsVipNumCallback(this))
    }

    /**
     * Created on first use; requireActivity throws if the fragment is not attached at that moment.
     */
    val helper: PayUtils by lazy { PayUtils(requireActivity()) }

    var placeholder: String = ""

}
