package com.zalvaro.jmm.recharge

/**
 * Every item uses the same layout resource, whatever the position.
 */
class ItemLayoutResGetter : (Any, Int) -> Int {

    override fun invoke(model: Any, position: Int): Int {
        return 2131492999
    }
}
