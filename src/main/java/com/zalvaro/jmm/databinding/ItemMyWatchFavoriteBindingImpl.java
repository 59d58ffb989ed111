/*
 * Fills a favorite list item from an observable FavoriteData.DataBean.ListBean: the cover image,
 * labels, play count, episode total and title, plus a selection icon. That icon's visibility and
 * selected state depend on the bean's edit and showSelect properties. setVariable and the
 * property-change callbacks each set one dirty bit per group of properties, and invalidateAll sets
 * 0x8. executeBindings then tests masks over these bits, so only the views tied to a changed group
 * are rewritten. The bean is observed as local field 0, so the views follow it only when it
 * notifies changes.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alipay.sdk.m.b0.d;
import com.velnono.lib.base.bean.FavoriteData;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class ItemMyWatchFavoriteBindingImpl extends ItemMyWatchFavoriteBinding  {

    /**
     * Slots 3, 4 and 5 are bound TextViews without ids, holding the labels, the play count text
     * and the episode total text in that order.
     */
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;

    public ItemMyWatchFavoriteBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 slots: the root at 0, coverImage at 1, titleText at 2, the three text views at 3 to 5
        // and selectIcon at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ItemMyWatchFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.selectIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to invalidateAll and is part of every mask in executeBindings, so a
                // full invalidate refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2 is the bound favorite entry
        if (2 == variableId) {
            FavoriteData.DataBean.ListBean favorite = (FavoriteData.DataBean.ListBean) variable;
            updateRegistration(0, favorite);
            this.mFavorite = favorite;
            synchronized(this) {
                // 0x1 marks the whole item as new; it is part of masks 0x9, 0xb and 0xd, so
                // replacing the item rewrites every view.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFavorite((FavoriteData.DataBean.ListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavorite(FavoriteData.DataBean.ListBean Favorite, int fieldId) {
        switch (fieldId) {
            // Field id 0 (all properties) sets the same bit as replacing the item.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // edit flag changed
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // showSelect flag changed
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Any other property id returns false and schedules no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive during the
            // view updates queue a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String favoriteCoverPath = null;
        java.lang.String favoriteLabelsName = null;
        java.lang.String favoriteTitle = null;
        java.lang.String favoriteTotalNumberText = null;
        java.lang.String favoritePlayNumText = null;
        boolean favoriteShowSelect = false;
        int favoriteEditViewGONEViewVISIBLE = 0;
        int favoriteEditViewVISIBLEViewGONE = 0;
        FavoriteData.DataBean.ListBean Favorite = mFavorite;

        // Bits: 0x1 item, 0x2 edit, 0x4 showSelect, 0x8 invalidate. For example, a change to edit
        // alone gives 0x2, which fails 0x9 and 0xd but passes 0xb, so only the three visibilities
        // are recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                int favoriteTotalNumber = 0;
                int favoritePlayNum = 0;
                // With a null item, every text stays null and both counts stay 0.
                if (Favorite != null) {
                    // read Favorite.coverPath
                    favoriteCoverPath = Favorite.getCoverPath();
                    // read Favorite.totalNumber
                    favoriteTotalNumber = Favorite.getTotalNumber();
                    // read Favorite.labelsName
                    favoriteLabelsName = Favorite.getLabelsName();
                    // read Favorite.playNum
                    favoritePlayNum = Favorite.getPlayNum();
                    // read Favorite.title
                    favoriteTitle = Favorite.getTitle();
                }
                // Appends a fixed suffix to the count, so a total of 12 gives 12 followed by that
                // suffix, and a null item still gives 0 followed by it.
                favoriteTotalNumberText = favoriteTotalNumber + "\u96c6\u5168";
                // The raw play count is passed through d.r, and its result is the text that
                // mboundView4 shows.
                favoritePlayNumText = d.r(favoritePlayNum);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                boolean favoriteEdit = false;
                // A null item counts as not editing.
                if (Favorite != null) {
                    // read Favorite.edit
                    favoriteEdit = Favorite.isEdit();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(favoriteEdit) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                // read Favorite.edit ? View.GONE : View.VISIBLE
                favoriteEditViewGONEViewVISIBLE = ((favoriteEdit) ? (View.GONE) : (View.VISIBLE));
                // read Favorite.edit ? View.VISIBLE : View.GONE
                favoriteEditViewVISIBLEViewGONE = ((favoriteEdit) ? (View.VISIBLE) : (View.GONE));
            }
            // showSelect stays false when the item is null, so the icon is set unselected.
            if ((dirtyFlags & 0xdL) != 0 && Favorite != null) {
                // read Favorite.showSelect
                favoriteShowSelect = Favorite.isShowSelect();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Reloads the cover on each item or invalidate change, passing the fixed arguments
            // 6.0F, false and true.
            ViewBindingAdapters.loadImage(this.coverImage, favoriteCoverPath, 6.0F, false, true);
            TextViewBindingAdapter.setText(this.mboundView3, favoriteLabelsName);
            TextViewBindingAdapter.setText(this.mboundView4, favoritePlayNumText);
            TextViewBindingAdapter.setText(this.mboundView5, favoriteTotalNumberText);
            TextViewBindingAdapter.setText(this.titleText, favoriteTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setViewSelected(this.selectIcon, favoriteShowSelect);
        }
        // Edit mode swaps which views show: edit true makes selectIcon VISIBLE and sets the play
        // count and total texts to GONE, so they take no space; edit false does the reverse.
        if ((dirtyFlags & 0xbL) != 0) {
            this.selectIcon.setVisibility(favoriteEditViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(favoriteEditViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(favoriteEditViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
