/*
 * Binds one recharge menu row to a RechargeMenuItemBean, which is observed under local id 0 after
 * setVariable. executeBindings runs when bit 1 (item changed) or bit 2 (invalidateAll) is set. It
 * reads the name, icon and selected state, then paints the root white or transparent, sets bold or
 * normal text, puts the icon at the start of the title and sets the text. A whole-object
 * notification from the bean marks bit 1, so the row restyles on its next binding pass.
 */
package com.zalvaro.jmm.databinding

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.bytedance.sdk.openadsdk.R
import com.zalvaro.jmm.BR
import com.zalvaro.jmm.bean.RechargeMenuItemBean
import com.zalvaro.jmm.bindiing.setDrawableStartCompat

class ItemRechargeMenuBindingImpl : ItemRechargeMenuBinding {
    private var mDirtyFlags: Long = -1L
    val titleView: TextView

    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        component, view, bindings[0] as ConstraintLayout
    ) {
        this.root.setTag(null);
        // The title view is taken from index 1 of the two-slot bindings array found by
        // mapBindings.
        this.titleView = bindings[1] as TextView
        this.titleView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    constructor(
        view: View, component: DataBindingComponent?
    ) : this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null))

    override fun executeBindings() {
        var actualDirtyFlags = 0L
        synchronized(this) {
            actualDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var itemIcon = 0
        val item = this.item
        var itemName: String? = null
        if (actualDirtyFlags and 3L != 0L) {
            var itemSelected = false
            // A null item keeps the empty defaults: no name, icon 0 and unselected.
            if (item != null) {
                itemName = item.name
                itemIcon = item.iconRes
                itemSelected = item.selected
            }
            if (actualDirtyFlags and 3.toLong() != 0L) {

                if (itemSelected) {
                    actualDirtyFlags = actualDirtyFlags or 8L
                } else {
                    actualDirtyFlags = actualDirtyFlags or 4L
                }
            }
            // Selected gives a white background and unselected a transparent one.
            // convertColorToDrawable wraps the colour int in a ColorDrawable.
            val rootBackgroundRoot =
                getColorFromResource(root, if (itemSelected) R.color.white else android.R.color.transparent)
            ViewBindingAdapter.setBackground(root, Converters.convertColorToDrawable(rootBackgroundRoot))
            titleView.setTypeface(Typeface.DEFAULT, if (itemSelected) Typeface.BOLD else Typeface.NORMAL)
            // An icon id of 0 yields no drawable, which clears the start slot.
            // setDrawableStartCompat keeps the other three compound drawables.
            val titleViewAndroidDrawableStringResId =
                if (itemIcon != 0) ContextCompat.getDrawable(titleView.context, itemIcon) else null
            titleView.setDrawableStartCompat(titleViewAndroidDrawableStringResId)
            TextViewBindingAdapter.setText(titleView, itemName);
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
                return onChangeItem(`object` as RechargeMenuItemBean?, fieldId)
            }
        }
        return false
    }

    private fun onChangeItem(`object`: RechargeMenuItemBean?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only a whole-object notification marks the row dirty; a change notified for a single
            // property id is ignored.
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
            // updateRegistration(0, item) moves the observer from any earlier item to this one, so
            // only the current item can mark the row dirty.
            val item = variable as RechargeMenuItemBean?
            updateRegistration(0, item);
            this.item = item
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
