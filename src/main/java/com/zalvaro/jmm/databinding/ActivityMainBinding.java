/*
 * Abstract binding for the main screen. It holds the container, the bottom bar, four tab buttons
 * in a radio group, two labels and the view pager. It also declares a bindable night-mode flag
 * that the subclass applies in setNightMode. The constructor only stores the views it is given;
 * the subclass decides which layout slot fills each one.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RadioButton tabButton1;
    @NonNull
    public final RadioButton tabButton2;
    @NonNull
    public final RadioButton tabButton3;
    @NonNull
    public final RadioButton tabButton4;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final ViewPager2 viewPager;


    public ActivityMainBinding(Object obj, View view, ConstraintLayout container, LinearLayout bottomBar,
                                  RadioButton tabButton1, RadioButton tabButton2, RadioButton tabButton3, RadioButton tabButton4,
                                  RadioGroup tabGroup, TextView firstLabel, TextView secondLabel, ViewPager2 viewPager) {
        // Zero local observable fields, so nothing in this layout is registered for change
        // callbacks.
        super(obj, view, 0);
        this.container = container;
        this.bottomBar = bottomBar;
        this.tabButton1 = tabButton1;
        this.tabButton2 = tabButton2;
        this.tabButton3 = tabButton3;
        this.tabButton4 = tabButton4;
        this.tabGroup = tabGroup;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.viewPager = viewPager;
    }

    public abstract void setNightMode(boolean nightMode);



    public static final int INCLUDE_FLAG = 0;
    /**
     * Read by the subclass's executeBindings; set it through setNightMode so the dirty bit is
     * raised and a rebind is requested.
     */
    @Bindable
    public boolean nightMode;
}
