/*
 * Holds the root ConstraintLayout and icon ImageView of the mine menu item layout, together with
 * the bindable MenuEntry variable. The constructor passes 0 local fields, so no observable field
 * slots are reserved for the entry.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvaro.jmm.bean.MenuEntry;

public abstract class ItemMineMenuBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @Bindable
    public MenuEntry mItem;

    public ItemMineMenuBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout, ImageView iconView
        ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }
}
