/*
 * Clickable text span that opens AgreementActivity with a type extra of 4, started from the VIP
 * fragment.
 */
package com.zalvaro.jmm.recharge

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalvaro.jmm.ui_commen.AgreementActivity

class VipAgreementSpan(private var fragment: RechargeVipFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(this.fragment.requireActivity(), AgreementActivity::class.java)
        intent.putExtra("type", 4)
        this.fragment.startActivity(intent)
    }

    /**
     * The empty override stops ClickableSpan's default underline and link colour from being
     * applied to the text.
     */
    override fun updateDrawState(ds: TextPaint) {}
}
