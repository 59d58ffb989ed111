package com.zalvaro.jmm.recharge

/**
 * Same as ItemLayoutResGetter: one layout resource for every item.
 */
class ItemLayoutResGetterAlt : (Any, Int) -> Int {

    override fun invoke(model: Any, position: Int): Int {
        return 2131492999
    }
}
