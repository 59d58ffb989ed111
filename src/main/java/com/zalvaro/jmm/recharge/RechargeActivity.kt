/*
 * Hosts a single RechargeFragment in its container. It passes on the menu position from the
 * launching Intent and always asks the fragment to show its back button. Launcher.start is the
 * entry point that builds that Intent.
 */
package com.zalvaro.jmm.recharge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvaro.jmm.R
import com.zalvaro.jmm.base.BaseViewActivity

class RechargeActivity : BaseViewActivity() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context, position: Int = DEFAULT_POSITION) {
            val intent = Intent(context, RechargeActivity::class.java)
            intent.putExtra(RechargeFragment.KEY_CHECK_POSITION, position)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_recharge

    override fun initListener() {}

    override fun initData() {}

    override fun initView() {
        // A fragment already under the tag, such as one restored after recreation, is removed
        // first, so only one instance occupies the container.
        val existFragment = supportFragmentManager.findFragmentByTag(RechargeFragment.TAG)
        supportFragmentManager.beginTransaction().apply {
            if (existFragment != null) {
                remove(existFragment)
            }
            setReorderingAllowed(true)
            // A missing Intent or extra falls back to DEFAULT_INDEX; RechargeFragment clamps the
            // value to the menu range.
            val checkPos = intent?.getIntExtra(
                RechargeFragment.KEY_CHECK_POSITION,
                RechargeFragment.DEFAULT_INDEX
            ) ?: RechargeFragment.DEFAULT_INDEX
            val bundle = Bundle()
            bundle.putBoolean(RechargeFragment.KEY_SHOW_BACK, true)
            bundle.putInt(RechargeFragment.KEY_CHECK_POSITION, checkPos)
            val fragment = RechargeFragment()
            fragment.arguments = bundle
            // Runs the transaction synchronously and does not throw if the activity state has
            // already been saved.
            add(R.id.activity_recharge_fl, fragment, RechargeFragment.TAG).commitNowAllowingStateLoss()
        }
    }

}
