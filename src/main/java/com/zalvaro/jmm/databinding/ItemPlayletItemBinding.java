/*
 * Holds the cover ImageView and title TextView of an item view, together with the bindable
 * TheaterItemData.DataBean.ListBean variable. The constructor reserves no observable local field
 * slots for that bean.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velnono.lib.base.bean.TheaterItemData;

public abstract class ItemPlayletItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @Bindable
    public TheaterItemData.DataBean.ListBean mItem;

    public ItemPlayletItemBinding(Object _bindingComponent, View _root
        , ImageView coverImage, TextView titleText
        ) {
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
        this.titleText = titleText;
    }
}
