/*
 * Returns the item_menu layout for every item and position.
 */
package com.zalvaro.jmm.ui_mine

import com.zalvaro.jmm.R

class LayoutProviderC : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int {
        return R.layout.item_menu
    }
}
