/*
 * Abstract binding base for a recharge points row. It keeps the root layout, price text, title
 * text and background view that a subclass locates, plus the bindable VipNumData.DataBean item it
 * displays.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velnono.lib.base.bean.VipNumData;

public abstract class ItemRechargePointsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View backgroundView;

    @Bindable
    public VipNumData.DataBean item;

    public ItemRechargePointsBinding(Object _bindingComponent, View _root, ConstraintLayout root, TextView priceView, TextView titleView, View backgroundView) {
        // The 1 reserves one observable slot in ViewDataBinding, which the subclass uses to watch
        // the item for changes.
        super( _bindingComponent, _root, 1);
        this.root = root;
        this.priceView = priceView;
        this.titleView = titleView;
        this.backgroundView = backgroundView;
    }
}
