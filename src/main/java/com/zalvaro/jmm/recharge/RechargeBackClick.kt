/*
 * Back-icon click handler that hands the press to the hosting activity's back handling.
 */
package com.zalvaro.jmm.recharge

import android.widget.ImageView

class RechargeBackClick(private var fragment: RechargeFragment) :
    Function1<ImageView, Unit> {
    override fun invoke(p1: ImageView) {
        fragment.requireActivity().onBackPressed()
    }
}
