/*
 * Shows one login menu entry, where the label's text and colour and the visibility of one extra
 * view follow the bound MenuItemBean's name and selected flag. setVariable stores the item and
 * registers it as observable local field 0. A change the bean reports then reaches onFieldChange
 * and marks bit 0x1 dirty, while invalidateAll marks bit 0x2. Either bit makes executeBindings
 * read name and selected again and push them to the views, after first taking the flags under the
 * lock.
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

public class ItemLoginMenuBindingImpl extends ItemLoginMenuBinding  {

    /**
     * The view in slot 2, whose visibility follows the selected flag.
     */
    @NonNull
    public final View mboundView2;

    public ItemLoginMenuBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 3 slots: rootLayout at 0, label at 1 and mboundView2 at 2; no id map is passed, so all
        // three are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemLoginMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the binding tags left over from mapping, which frees each view's tag for other
        // use.
        this.rootLayout.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit and 0x1 is the menu-item bit, so the 0x3 mask in
                // executeBindings catches either one.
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
            // Moves the field-0 listener from any previous item onto this one; a null item simply
            // drops the listener.
            updateRegistration(0, menuItem);
            this.mMenuItem = menuItem;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies observers of this binding that variable 2 changed, before the rebind is
            // scheduled.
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
        // Only field id 0, the all-properties id, marks the item dirty; any other id returns false
        // and sets no bit.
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
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuItemName = null;
        int menuItemSelectedViewBlack31ViewBlack51 = 0;
        int menuItemSelectedViewVISIBLEViewINVISIBLE = 0;
        MenuItemBean menuItem = mMenuItem;
        boolean menuItemSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves name null and selected false, so mboundView2 becomes
                // INVISIBLE and the label takes the unselected colour.
                if (menuItem != null) {
                    // read menuItem.name
                    menuItemName = menuItem.getName();
                    // read menuItem.selected
                    menuItemSelected = menuItem.getSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(menuItemSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read menuItem.selected ? View.VISIBLE : View.INVISIBLE
                menuItemSelectedViewVISIBLEViewINVISIBLE = ((menuItemSelected) ? (View.VISIBLE) : (View.INVISIBLE));
                // read menuItem.selected ? black : unselected color
                menuItemSelectedViewBlack31ViewBlack51 = ((menuItemSelected) ? (getColorFromResource(label, R.color.black)) : (getColorFromResource(label, com.zalvaro.jmm.R.color.color_858c9f)));
        }
        // For example, selected true gives VISIBLE and the black colour, while selected false
        // gives INVISIBLE (the view keeps its space) and color_858c9f.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setVisibility(menuItemSelectedViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.label, menuItemName);
            this.label.setTextColor(menuItemSelectedViewBlack31ViewBlack51);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
