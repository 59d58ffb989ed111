/*
 * Clickable text span that starts AgreementActivity from the fragment with a "type" extra of 4.
 */
package com.zalvaro.jmm.recharge

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalvaro.jmm.ui_commen.AgreementActivity

class UserAgreementSpan(private val fragment: RechargePointsFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(fragment.requireActivity(), AgreementActivity::class.java)
        intent.putExtra("type", 4)
        fragment.startActivity(intent)
    }

    /**
     * The empty body skips ClickableSpan's default link colour and underline.
     */
    override fun updateDrawState(ds: TextPaint) {}
}
