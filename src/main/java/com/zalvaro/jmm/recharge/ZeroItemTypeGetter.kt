/*
 * Gives every model item type 0, whatever its position.
 */
package com.zalvaro.jmm.recharge

class ZeroItemTypeGetter : (Any, Int) -> Int {

    override fun invoke(model: Any, position: Int): Int {
        return 0
    }
}
