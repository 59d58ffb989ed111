/*
 * Holds the root ConstraintLayout and label TextView of the login menu item layout, together with
 * the bindable MenuItemBean variable. The constructor reserves the one local field slot in which
 * ItemLoginMenuBindingImpl observes that bean.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvaro.jmm.bean.MenuItemBean;

public abstract class ItemLoginMenuBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView label;
    @Bindable
    public MenuItemBean mMenuItem;

    public ItemLoginMenuBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout, TextView label
        ) {
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.label = label;
    }
}
