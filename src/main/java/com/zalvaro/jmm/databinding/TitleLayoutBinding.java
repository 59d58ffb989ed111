/*
 * Abstract binding base for a title bar with an icon ImageView and a title TextView. It passes 0
 * to ViewDataBinding because it watches no observable fields and declares no bindable item.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    public TitleLayoutBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView) {
        super( _bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
