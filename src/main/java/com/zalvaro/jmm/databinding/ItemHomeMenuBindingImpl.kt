/*
 * Binds one home menu row to a MenuItemBean. setVariable registers the bean as an observable under
 * local id 0 and requests a rebind. onFieldChange marks the row dirty when the bean reports a
 * whole-object change. executeBindings shows the name, with text size and weight chosen by
 * selected.
 */
package com.zalvaro.jmm.databinding

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zalvaro.jmm.BR
import com.zalvaro.jmm.R
import com.zalvaro.jmm.bean.MenuItemBean

class ItemHomeMenuBindingImpl : ItemHomeMenuBinding {
    /**
     * Bit 1 means the bean or its content changed and bit 2 means invalidateAll; -1 starts with
     * all bits set.
     */
    private var mDirtyFlags: Long = -1

    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        component, view, bindings[0] as ConstraintLayout
        , bindings[1] as TextView
    ) {
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll()
    }

    constructor(
        view: View, component: DataBindingComponent?
    ) : this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null))

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val menuItem = this.mMenuItem
        if (dirtyFlags and 3L != 0L) {
            // A null bean shows no text and uses the unselected style.
            val menuItemSelected: Boolean = if (menuItem != null) menuItem.selected else false
            val menuItemName: String? = if (menuItem != null) menuItem.name else null
            if (dirtyFlags and 3.toLong() != 0L) {

                if (menuItemSelected) {
                    dirtyFlags = dirtyFlags or 8L
                } else {
                    dirtyFlags = dirtyFlags or 4L
                }
            }
            // getDimension returns pixels, and the setTextSize adapter applies the size in pixels.
            // Selected rows therefore get the sp_18 dimension in bold, and unselected rows the
            // sp_16 dimension in normal weight.
            val labelTextSize = label.getResources()
                .getDimension(if (menuItemSelected) R.dimen.sp_18 else R.dimen.sp_16)
            label.setTypeface(Typeface.DEFAULT, if (menuItemSelected) Typeface.BOLD else Typeface.NORMAL)
            TextViewBindingAdapter.setText(label, menuItemName);
            TextViewBindingAdapter.setTextSize(label, labelTextSize)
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
        when (localFieldId) {
            0 -> {
                return onChangeMenuItem(`object` as MenuItemBean?, fieldId)
            }
        }
        return false
    }

    private fun onChangeMenuItem(menuItem: MenuItemBean?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only BR._all, as sent by notifyChange(), marks the row dirty. A notification for a
            // single property id returns false and causes no rebind, so a change to selected needs
            // a whole-object notification to show.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            // Registering under id 0 replaces any listener on a previous bean. It is what routes
            // this bean's notifications to onFieldChange with localFieldId 0.
            val menuItem = variable as MenuItemBean?
            updateRegistration(0, menuItem);
            this.mMenuItem = menuItem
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
