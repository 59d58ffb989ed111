/*
 * Abstract data-binding base for a recharge menu row that keeps the root ConstraintLayout and a
 * bindable RechargeMenuItemBean item, and tells ViewDataBinding to reserve one observable field
 * slot for a subclass.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalvaro.jmm.bean.RechargeMenuItemBean;

public abstract class ItemRechargeMenuBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @Bindable
    public RechargeMenuItemBean item;

    public ItemRechargeMenuBinding(Object _bindingComponent, View _root, ConstraintLayout root) {
        super( _bindingComponent, _root, 1);
        this.root = root;
    }
}
