/*
 * Gives every recharge list model the same row layout, whatever its position.
 */
package com.zalvaro.jmm.recharge

import com.zalvaro.jmm.R

class ItemLayoutResGetterAlt : (Any, Int) -> Int {

    override fun invoke(model: Any, position: Int): Int {
        return R.layout.item_recharge_points
    }
}
