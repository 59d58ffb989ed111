package com.velnono.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velnono.lib.base.R

/**
 * The "network error" state of a page: tapping its refresh button hands the tap to [listener]
 * (through ViewClickDispatcher action 0), so the page can load again.
 */
class NetErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Gets taps on the refresh button; nothing happens while it is null. */
    var listener: View.OnClickListener? = null

    init {
        // With this view as root, the layout's views are attached under this FrameLayout.
        inflate(context, R.layout.view_net_error, this)
        // !! fails at construction when the layout has no btn_net_refresh.
        findViewById<View>(R.id.btn_net_refresh)!!.setOnClickListener(ViewClickDispatcher(this, 0))
    }
}
