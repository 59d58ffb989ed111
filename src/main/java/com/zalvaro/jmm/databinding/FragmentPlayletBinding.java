/*
 * Declares the typed view holder for fragment_playlet, exposing its refresh layout and list; no
 * bindable variables are declared, so nothing here drives rebinds.
 */
package com.zalvaro.jmm.databinding;

import androidx.annotation.NonNull;

public abstract class FragmentPlayletBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultValue = 0;

    
    @NonNull
    public final com.drake.brv.PageRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentPlayletBinding(java.lang.Object _bindingComponent, @NonNull android.view.View _root,@NonNull com.drake.brv.PageRefreshLayout refreshLayout,@NonNull androidx.recyclerview.widget.RecyclerView recyclerView,@NonNull com.drake.statelayout.StateLayout stateLayout) {
        // Zero observed local fields are registered with the base class.
        super(_bindingComponent, _root, defaultValue);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Binds the root of fragment_playlet, which carries the tag layout/fragment_playlet_0.
     */
    @NonNull
    public static FragmentPlayletBinding bind(@NonNull android.view.View view) {
        // Casts the result of the generic bind for this layout id; a view inflated from another
        // layout would not yield this type.
        return (FragmentPlayletBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.fragment_playlet);
    }
}
