/*
 * Keeps the latest connectivity state reported by ConnectivityManager in one shared instance and
 * shows a toast when the network is lost or unavailable. Each callback overwrites state with one
 * of the STATE_ constants, so getState returns whatever arrived last, starting from STATE_LOST.
 * Toasts are posted through ToastUtils.mainHandler, which is created here if still null, so
 * ToastUtils.application must already be set when they run.
 */
package com.velnono.lib.base.utils

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

/**
 * 实时监听网络状态
 */
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

    private var state: Int = STATE_LOST

    fun getState(): Int {
        return state
    }

    /**
     * The holder object creates the singleton lazily on first access of instance, through JVM
     * class initialization.
     */
    private object InstanceHolder {
        val INSTANCE = NetworkStateCallback()
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        state = STATE_AVAILABLE
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        state = STATE_LOSING
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        state = STATE_LOST
        val toastTask = CustomViewToastTask("网络链接断开", Toast.LENGTH_SHORT)
        // Network callbacks may arrive off the main thread, so the toast is posted to the main
        // looper rather than shown directly.
        if (ToastUtils.mainHandler == null) {
            ToastUtils.mainHandler = Handler(Looper.getMainLooper())
        }
        ToastUtils.mainHandler!!.post(toastTask)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        state = STATE_UNAVAILABLE
        val toastTask = CustomViewToastTask("网络链接超时", Toast.LENGTH_SHORT)
        if (ToastUtils.mainHandler == null) {
            ToastUtils.mainHandler = Handler(Looper.getMainLooper())
        }
        ToastUtils.mainHandler!!.post(toastTask)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Any capability change counts as available, validated or not; only validated networks are
        // logged, with Wi-Fi checked before cellular.
        state = STATE_AVAILABLE
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.d("NetworkUtil", "当前在使用 WIFI 上网")
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.d("NetworkUtil", "当前在使用数据网络上网")
            } else {
                Log.d("NetworkUtil", "当前在使用其它网络")
            }
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    companion object {

        @JvmStatic
        val instance: NetworkStateCallback
            get() = InstanceHolder.INSTANCE

        /**
         * 未知状态
         */
        val STATE_UNKNOWN = 0

        /**
         * 已连接到网络
         */
        val STATE_AVAILABLE = 1

        /**
         * 网络即将断开
         */
        val STATE_LOSING = 2

        /**
         * 网络已断开
         */
        val STATE_LOST = 3

        /**
         * 请求的网络不可用
         */
        val STATE_UNAVAILABLE = 4
    }
}
