/*
 * Registers the item_menu layout for MenuEntry models and makes clicks on llTab run the clicked
 * entry's action.
 */
package com.zalvaro.jmm.ui_mine

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.MenuEntry
import java.lang.reflect.Modifier

object MineAdapterSetupB : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // An interface type goes in interfacePool and a class in typePool; both providers give the
        // same layout.
        if (Modifier.isInterface(MenuEntry::class.java.modifiers)) {
            adapter.interfacePool[MenuEntry::class] = LayoutProviderC()
        } else {
            adapter.typePool[MenuEntry::class] = LayoutProviderD()
        }
        // The RecyclerView argument is not used.
        adapter.onClick(R.id.llTab, block = ItemClickHandlerB(adapter))
    }
}
