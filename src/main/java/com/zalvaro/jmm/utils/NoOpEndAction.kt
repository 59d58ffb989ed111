/*
 * Finish action that does nothing, passed by PageLoader as the request's end hook.
 */
package com.zalvaro.jmm.utils

internal object NoOpEndAction : () -> Unit {
    override fun invoke() {}
}
