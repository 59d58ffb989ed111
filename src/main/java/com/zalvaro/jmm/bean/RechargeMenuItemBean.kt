/*
 * Menu entry that also carries a drawable resource id for its icon.
 */
package com.zalvaro.jmm.bean

import androidx.annotation.DrawableRes

class RechargeMenuItemBean(name: String, type: Int, @DrawableRes val iconRes: Int) : MenuItemBean(name,type)
