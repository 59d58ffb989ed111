package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velnono.lib.base.bean.VipRechargeData;

/**
 * Base binding of a VIP recharge row (item_recharge_vip); the superclass gets one observable slot
 * so the item can be observed.
 */
public abstract class ItemRechargeVipBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView originalPriceView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView titleView;

    /**
     * Set through setVariable with id 2, which registers it for change callbacks.
     */
    @Bindable
    public VipRechargeData.DataBean item;

    public ItemRechargeVipBinding(Object _bindingComponent, View _root, ConstraintLayout root, TextView nameView,
            TextView originalPriceView, TextView priceView, TextView titleView) {
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.nameView = nameView;
        this.originalPriceView = originalPriceView;
        this.priceView = priceView;
        this.titleView = titleView;
    }
}
