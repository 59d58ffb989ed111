package com.evsarel.sdk.duotsdk

import com.zalvaro.jmm.ui_mine.ProfileFragment
import okhttp3.internal.ws.RealWebSocket

/**
 * 0 times out an ad load, 1 refreshes a ProfileFragment, any other value runs a RealWebSocket's writer;
 * a target of the wrong type fails the cast.
 */
class TaskRunnable(val action: Int, val target: Any) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                action_0(target as DuotAds.BaseAdLoader);
            }

            1 -> {
                var that = target as ProfileFragment;
                that.showUserInfo()
            }

            else -> {
                action_2(target as RealWebSocket);
            }
        }
    }

    companion object {

        fun action_2(that: RealWebSocket) {
            // okhttp's writer runnable body, which its jar keeps as the private lambda$new$0
            RealWebSocket::class.java.getDeclaredMethod("lambda\$new\$0").apply { isAccessible = true }.invoke(that)
        }

        fun action_0(that: DuotAds.BaseAdLoader) {
            // The callback is cleared after reporting, so the timeout error reaches it at most
            // once.
            if (that.userCallback != null) {
                that.userCallback!!.onError("", "load ad timeout!")
                that.userCallback = null;
            }
        }
    }
}
