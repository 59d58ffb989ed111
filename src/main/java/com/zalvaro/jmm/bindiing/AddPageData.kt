/*
 * One page of list data, whether more pages follow, and an optional adapter.
 */
package com.zalvaro.jmm.bindiing

import com.drake.brv.BindingAdapter

data class AddPageData(
    val list: List<Any>?,
    val hasMore: Boolean = true,
    val adapter: BindingAdapter? = null
)
