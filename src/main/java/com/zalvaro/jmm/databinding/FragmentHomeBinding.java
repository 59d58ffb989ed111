/*
 * Abstract binding for the home fragment. It holds the container, two image views, a recycler, a
 * title text and a view pager. It also declares a bindable loading flag for the subclass's
 * setLoading. The static bind attaches an existing view using the default binding component and
 * the fragment_home layout id, then casts the result to this type.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView topBar;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;


    public FragmentHomeBinding(Object obj, View view, ConstraintLayout container, ImageView topBar,
                                  ImageView avatarView, RecyclerView recyclerView, TextView titleText, ViewPager2 viewPager) {
        // No local observable fields are registered, so this layout produces no field change
        // callbacks.
        super(obj, view, 0);
        this.container = container;
        this.topBar = topBar;
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setLoading(boolean loading);

    public static final int INCLUDE_FLAG = 0;
    @Bindable
    public boolean loading;

    /**
     * Binds the root of fragment_home, which carries the tag layout/fragment_home_0.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull android.view.View view) {
        // A view inflated from a different layout fails this cast with ClassCastException.
        return (FragmentHomeBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.fragment_home);
    }
}
