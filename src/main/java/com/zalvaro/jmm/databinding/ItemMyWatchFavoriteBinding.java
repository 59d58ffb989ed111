/*
 * Holds the cover and select ImageViews and the title TextView of a favorite list item, together
 * with the bindable FavoriteData.DataBean.ListBean variable. The one local field reserved in the
 * constructor is the slot in which ItemMyWatchFavoriteBindingImpl observes that bean for property
 * changes.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velnono.lib.base.bean.FavoriteData;

public abstract class ItemMyWatchFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final TextView titleText;
    @Bindable
    public FavoriteData.DataBean.ListBean mFavorite;

    public ItemMyWatchFavoriteBinding(Object _bindingComponent, View _root
        , ImageView coverImage, ImageView selectIcon, TextView titleText
        ) {
        super(_bindingComponent, _root, 1);
        this.coverImage = coverImage;
        this.selectIcon = selectIcon;
        this.titleText = titleText;
    }
}
