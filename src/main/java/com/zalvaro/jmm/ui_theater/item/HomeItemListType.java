/*
 * Gson type token for a List of TheaterItemData.DataBean.ListBean, used for deep copies.
 */
package com.zalvaro.jmm.ui_theater.item;

import com.google.gson.reflect.TypeToken;
import com.velnono.lib.base.bean.TheaterItemData;

import java.util.List;

class HomeItemListType extends TypeToken<List<TheaterItemData.DataBean.ListBean>> {
    public HomeItemListType() {}
}
