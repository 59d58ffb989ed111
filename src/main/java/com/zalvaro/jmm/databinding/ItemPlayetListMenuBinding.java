/*
 * Holds the root ConstraintLayout of the playet list menu item, together with its bindable
 * MenuItemBean. The one local field reserved in the constructor is where
 * ItemPlayetListMenuBindingImpl observes the bean.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvaro.jmm.bean.MenuItemBean;

public abstract class ItemPlayetListMenuBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    public MenuItemBean mMenuItem;

    public ItemPlayetListMenuBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
    }
}
