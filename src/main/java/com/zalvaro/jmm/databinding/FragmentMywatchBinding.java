/*
 * Declares the typed view holder for the fragment_mywatch layout. It keeps final references to the
 * refresh layout, list, state layout and edit button, plus a bindable editing flag. A subclass
 * must supply the flag's setter, so that changing the flag can update the views.
 */
package com.zalvaro.jmm.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentMywatchBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultValue = 0;

    /**
     * Written only through setEditing in the subclass; getEditing returns the last value set, or
     * false before any call.
     */
    @Bindable
    public boolean mEditing;

    @NonNull
    public final com.drake.brv.PageRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.drake.statelayout.StateLayout stateLayout;
    @NonNull
    public final android.widget.TextView editButton;

    public FragmentMywatchBinding(java.lang.Object _bindingComponent, @NonNull android.view.View _root,
        @NonNull com.drake.brv.PageRefreshLayout refreshLayout,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @NonNull com.drake.statelayout.StateLayout stateLayout,
        @NonNull android.widget.TextView editButton) {
        // defaultValue 0 is passed as the count of observed local fields, since this layout
        // watches no observable objects.
        super(_bindingComponent, _root, defaultValue);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.editButton = editButton;
    }

    public abstract void setEditing(boolean Editing);

    public boolean getEditing() {
        return mEditing;
    }

    /**
     * Binds the root of fragment_mywatch, which carries the tag layout/fragment_mywatch_0.
     */
    @NonNull
    public static FragmentMywatchBinding bind(@NonNull android.view.View view) {
        // Resolves through the default binding component, so a component set globally in
        // DataBindingUtil applies; the cast holds only when the view is this layout's root.
        return (FragmentMywatchBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.fragment_mywatch);
    }
}
