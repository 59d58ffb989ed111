/*
 * Shows one menu entry as a single TextView whose text, colour and selected state follow the bound
 * MenuItemBean's name and selected flag. setVariable stores the bean and observes it as local
 * field 0, and both that setter and an all-properties change set bit 0x1, while invalidateAll sets
 * 0x2. executeBindings, reached after requestRebind, reads the bean only when one of these bits is
 * set.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.sdk.openadsdk.R;
import com.zalvaro.jmm.bean.MenuItemBean;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class ItemPlayetListMenuBindingImpl extends ItemPlayetListMenuBinding  {

    /**
     * The view in slot 1, which is the only view with bound expressions.
     */
    @NonNull
    public final TextView mboundView1;

    public ItemPlayetListMenuBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 2 slots: rootLayout at 0 and the text view at 1, both found by binding tags because no
        // id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemPlayetListMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, and together with 0x1 it forms the 0x3 mask tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2 is the bound menu item
        if (2 == variableId) {
            MenuItemBean menuItem = (MenuItemBean) variable;
            // Moves the field-0 listener onto the new item, or drops it when the item is null.
            updateRegistration(0, menuItem);
            this.mMenuItem = menuItem;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItem((MenuItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuItem(MenuItemBean MenuItem, int fieldId) {
        // Only field id 0 counts; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during the update
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuItemName = null;
        MenuItemBean menuItem = mMenuItem;
        int menuItemSelectedViewBlack31ViewBlack51 = 0;
        boolean menuItemSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves name null and selected false, so the unselected colour is
                // applied.
                if (menuItem != null) {
                    // read menuItem.name
                    menuItemName = menuItem.getName();
                    // read menuItem.selected
                    menuItemSelected = menuItem.getSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(menuItemSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read menuItem.selected ? white : unselected color
                menuItemSelectedViewBlack31ViewBlack51 = ((menuItemSelected) ? (getColorFromResource(mboundView1, R.color.white)) : (getColorFromResource(mboundView1, com.zalvaro.jmm.R.color.color_858c9f)));
        }
        // For example, selected true marks the view selected and colours it white, while selected
        // false unselects it and uses color_858c9f.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setViewSelected(this.mboundView1, menuItemSelected);
            TextViewBindingAdapter.setText(this.mboundView1, menuItemName);
            this.mboundView1.setTextColor(menuItemSelectedViewBlack31ViewBlack51);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
