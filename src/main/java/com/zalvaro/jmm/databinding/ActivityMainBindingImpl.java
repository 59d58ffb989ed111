/*
 * Binding for the main screen whose only variable is the night-mode flag. setNightMode and
 * invalidateAll set bits in a dirty mask and request a rebind. executeBindings takes the mask
 * under the lock; if either bit is set, it sets the selected state of the four tab buttons and the
 * radio group from the flag. It also paints the group's background dark or white. No layout is
 * included and no observable fields are tracked, so only this flag drives updates.
 */
package com.zalvaro.jmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.R;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 means night mode was set, bit 2 means invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj)
    {
        // Id 3 is night mode; obj must be a non-null Boolean, since unboxing null throws
        // NullPointerException.
        if (3 == i)
            setNightMode((Boolean)obj);
        else
            return false;
        return true;
    }

    @Override
    public final void setNightMode(boolean flag)
    {
        nightMode = flag;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        long l1;
        int i;
        synchronized (this) {
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean flag = nightMode;
        // 3 covers night mode (1) or invalidateAll (2).
        long l2 = l1 & 3L;
        if(l2 != 0L)
        {
            if(l2 != 0L)
            {
                if(flag)
                    l1 |= 8L;
                else
                    l1 |= 4L;
            }
            // Night mode picks color_111111 from the app's own resources; otherwise white comes
            // from the other imported R class.
            i = getColorFromResource(tabGroup, flag ? com.zalvaro.jmm.R.color.color_111111 : R.color.white);
        } else
        {
            i = 0;
        }
        if((l1 & 3L) != 0L)
        {
            ViewBindingAdapters.setViewSelected(tabButton1, flag);
            ViewBindingAdapters.setViewSelected(tabButton2, flag);
            ViewBindingAdapters.setViewSelected(tabButton3, flag);
            ViewBindingAdapters.setViewSelected(tabButton4, flag);
            ViewBindingAdapters.setViewSelected(tabGroup, flag);
            // The resolved color int becomes a ColorDrawable background for the radio group.
            ViewBindingAdapter.setBackground(tabGroup, Converters.convertColorToDrawable(i));
        }
    }

    static 
    {
        // Slots 6 to 10 are found by id; 0 to 5 are the root, the radio group and the tab buttons
        // tagged in the layout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.zalvaro.jmm.R.id.vp2, 6);
        VIEWS_WITH_IDS.put(com.zalvaro.jmm.R.id.v_line, 7);
        VIEWS_WITH_IDS.put(com.zalvaro.jmm.R.id.ll_edit, 8);
        VIEWS_WITH_IDS.put(com.zalvaro.jmm.R.id.tv_all, 9);
        VIEWS_WITH_IDS.put(com.zalvaro.jmm.R.id.tv_del, 10);
    }

    public ActivityMainBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingcomponent)
    {
        this(bindingcomponent, view, mapBindings(bindingcomponent, view, 11, null, VIEWS_WITH_IDS));
    }

    private ActivityMainBindingImpl(@Nullable DataBindingComponent bindingcomponent, View view, @NonNull Object aobj[])
    {
        // Slot order is not tab order: tabButton2 comes from slot 5, tabButton3 from 4 and
        // tabButton4 from 3. The bottom bar and the two labels come from id slots 8 to 10, and the
        // pager from 6.
        super(bindingcomponent, view, (ConstraintLayout)aobj[0], (LinearLayout)aobj[8], (RadioButton)aobj[2], (RadioButton)aobj[5], (RadioButton)aobj[4], (RadioButton)aobj[3], (RadioGroup)aobj[1], (TextView)aobj[9], (TextView)aobj[10], (ViewPager2)aobj[6]);
        // invalidateAll below replaces this with 2, so the first pass applies the flag, which is
        // false until set.
        dirtyFlags = -1L;
        container.setTag(null);
        tabButton1.setTag(null);
        tabButton2.setTag(null);
        tabButton3.setTag(null);
        tabButton4.setTag(null);
        tabGroup.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
