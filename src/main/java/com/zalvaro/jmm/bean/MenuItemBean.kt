/*
 * Selectable, observable menu entry holding a display name and a numeric type.
 */
package com.zalvaro.jmm.bean

import androidx.databinding.BaseObservable

open class MenuItemBean(val name: String, val type: Int) : BaseObservable() {
    var selected: Boolean = false
}
