/*
 * Binds one row of the mine menu to a MenuEntry. setVariable stores the entry, sets the dirty bit
 * and requests a rebind. executeBindings then writes the entry's order as the icon's image
 * resource and its name as the title. The entry is not registered as an observable, so changes
 * inside it show only after setVariable or invalidateAll.
 */
package com.zalvaro.jmm.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zalvaro.jmm.bean.MenuEntry

class ItemMineMenuBindingImpl : ItemMineMenuBinding {
    private var mDirtyFlags: Long = -1L
    /**
     * Taken from index 2 of the bindings array rather than passed to the superclass constructor.
     */
    val titleView: TextView

    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(component, view, bindings[0] as ConstraintLayout
        , bindings[1] as ImageView
    ) {
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView = bindings[2] as TextView
        this.titleView.setTag(null)
        setRootTag(view)
        invalidateAll();
    }

    constructor(
        view: View, component: DataBindingComponent?
    ) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var itemOrder = 0
        var itemName: String? = null
        val item = this.mItem
        if (dirtyFlags and 3L != 0L) {
            if (dirtyFlags and 3.toLong() != 0L) {

                // A null entry leaves the order at 0 and the name null, so the title text is
                // cleared.
                if (item != null) {
                    itemOrder = item.order
                    itemName = item.name
                }
            }
            iconView.setImageResource(itemOrder)
            TextViewBindingAdapter.setText(titleView, itemName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // Nothing is registered, so field changes never trigger a rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (2 == variableId) {
            // The cast accepts null. Any id other than 2 returns false.
            this.mItem = variable as MenuEntry?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(2)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }
}
