/*
 * Declares the typed view fields of the VIP recharge fragment binding, which the constructor fills
 * once from views located by the implementation. The static bind attaches a binding to an already
 * inflated root of fragment_recharge_vip, using the default DataBindingComponent.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRechargeVipBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;

    public FragmentRechargeVipBinding(Object _bindingComponent, View _root
        , RadioButton radioOne, RadioButton radioTwo, RadioGroup radioGroup
        , RecyclerView recyclerView, TextView textOne, TextView textTwo
        ) {
        // 0 is the number of observable local fields, so no field listeners are set up for this
        // layout.
        super(_bindingComponent, _root, 0);
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    public static final int zeroIndex = 0;

    /**
     * Binds the root of fragment_recharge_vip, which carries the tag layout/fragment_recharge_vip_0.
     */
    @NonNull
    public static FragmentRechargeVipBinding bind(@NonNull android.view.View view) {
        // Passes the fragment_recharge_vip layout id to ViewDataBinding.bind and casts the binding
        // it returns to this type.
        return (FragmentRechargeVipBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.fragment_recharge_vip);
    }
}
