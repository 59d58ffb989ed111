/*
 * Start action that does nothing, passed by PageLoader as the request's before hook.
 */
package com.zalvaro.jmm.utils

internal object NoOpStartAction : () -> Unit {
    override fun invoke() {}
}
