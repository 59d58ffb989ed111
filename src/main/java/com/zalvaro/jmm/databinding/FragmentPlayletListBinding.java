/*
 * Declares the typed view holder for fragment_playlet_list: a cover image, a background image, a
 * list and a pager. It also holds a bindable list item whose setter a subclass supplies, so that
 * the cover image follows the item.
 */
package com.zalvaro.jmm.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.velnono.lib.base.bean.TheaterItemData;

public abstract class FragmentPlayletListBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultValue = 0;

    @Bindable
    public TheaterItemData.DataBean.ListBean mListItem;

    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public FragmentPlayletListBinding(java.lang.Object _bindingComponent, @NonNull android.view.View _root,
        @NonNull android.widget.ImageView coverImage,
        @NonNull android.widget.ImageView backgroundImage,
        @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        // No observable fields are watched, so the local field count is 0.
        super(_bindingComponent, _root, defaultValue);
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    /**
     * The implementation stores the item, marks it dirty and requests a rebind; getListItem
     * returns whatever was last stored.
     */
    public abstract void setListItem(@Nullable TheaterItemData.DataBean.ListBean ListItem);

    @Nullable
    public TheaterItemData.DataBean.ListBean getListItem() {
        return mListItem;
    }

    /**
     * Binds the root of fragment_playlet_list, which carries the tag layout/fragment_playlet_list_0.
     */
    @NonNull
    public static FragmentPlayletListBinding bind(@NonNull android.view.View view) {
        // The view passed in must be the root of this layout for the cast to hold.
        return (FragmentPlayletListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.fragment_playlet_list);
    }
}
