/*
 * Declares the typed view holder for fragment_recharge_points: two radio options inside a radio
 * group, a points list, and price and balance text views. It has no bindable variables, so callers
 * set the views' content directly through these fields.
 */
package com.zalvaro.jmm.databinding;

import androidx.annotation.NonNull;

public abstract class FragmentRechargePointsBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultValue = 0;

    
    @NonNull
    public final android.widget.RadioButton firstOption;
    @NonNull
    public final android.widget.RadioButton secondOption;
    @NonNull
    public final android.widget.RadioGroup optionGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pointsList;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView balanceText;

    public FragmentRechargePointsBinding(java.lang.Object _bindingComponent, @NonNull android.view.View _root,@NonNull android.widget.RadioButton firstOption,@NonNull android.widget.RadioButton secondOption,@NonNull android.widget.RadioGroup optionGroup,@NonNull androidx.recyclerview.widget.RecyclerView pointsList,@NonNull android.widget.TextView priceText,@NonNull android.widget.TextView balanceText) {
        // Registers 0 local fields, since nothing in this layout is observed.
        super(_bindingComponent, _root, defaultValue);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.optionGroup = optionGroup;
        this.pointsList = pointsList;
        this.priceText = priceText;
        this.balanceText = balanceText;
    }

    /**
     * Binds the root of fragment_recharge_points, which carries the tag layout/fragment_recharge_points_0.
     */
    @NonNull
    public static FragmentRechargePointsBinding bind(@NonNull android.view.View view) {
        // The argument must be this layout's root for the cast to succeed; the default binding
        // component is used.
        return (FragmentRechargePointsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.fragment_recharge_points);
    }
}
