/*
 * Binds a title bar layout that has no data variables. The constructor finds the icon and toolbar
 * views through id-to-slot mappings, and the binding methods only set and clear a dirty flag. No
 * values are ever written to the views, so the binding gives typed access to them and nothing
 * more.
 */
package com.zalvaro.jmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleLayoutBindingImpl extends TitleLayoutBinding {

    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // All four views are found by resource id: iconView in slot 1, toolbar in slot 2, menuView
        // in slot 3 and toolbar_right in slot 4. Slot 0 holds the root, which gives five slots.
        sViewsWithIds.put(com.zalvaro.jmm.R.id.iconView, 1);
        sViewsWithIds.put(com.zalvaro.jmm.R.id.toolbar, 2);
        sViewsWithIds.put(com.zalvaro.jmm.R.id.menuView, 3);
        sViewsWithIds.put(com.zalvaro.jmm.R.id.toolbar_right, 4);
    }

    public TitleLayoutBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private TitleLayoutBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Slot 2, the toolbar view, is cast to TextView and becomes the superclass's titleView.
        super(dataBindingComponent, view, (ImageView) bindings[1], (TextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int fieldIndex) {
        // No observables are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every variable id.
        boolean successful = true;
        return successful;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag that invalidateAll set, because there are no values to push to the
        // views.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
