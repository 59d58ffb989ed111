/*
 * Binds one playlet list item. setVariable stores a ListBean and marks it dirty. executeBindings
 * then reads the item's cover path, labels, play count, episode total and title and writes them
 * into the cover image and four text views. The setters and the binder share the long bit set
 * dirtyFlags under a lock on this: bit 0x1 means the item changed, and bit 0x2 means everything
 * must be redrawn. Nothing inside the item is observed, so an edited item reaches the screen only
 * when it is set again.
 */
package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alipay.sdk.m.b0.d;
import com.velnono.lib.base.bean.TheaterItemData;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class ItemPlayletItemBindingImpl extends ItemPlayletItemBinding {

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final TextView labelsView;
    @NonNull
    public final TextView playCountView;
    @NonNull
    public final TextView episodeCountView;

    public ItemPlayletItemBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings walks the inflated view and fills a six-slot array by binding tag. Slot 0 is
        // the root ConstraintLayout, 1 the cover image, 2 the title, 3 the labels, 4 the play
        // count and 5 the episode count.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private ItemPlayletItemBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1], (TextView) bindings[2]);
        // Each view's tag is cleared after mapBindings has used it to place that view in its slot.
        coverImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        labelsView = (TextView) bindings[3];
        labelsView.setTag(null);
        playCountView = (TextView) bindings[4];
        playCountView.setTag(null);
        episodeCountView = (TextView) bindings[5];
        episodeCountView.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        // Marks bit 0x2 and schedules a pass, so the first layout is bound even if no item is ever
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int fieldIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successful = false;
        // Only variable id 2 is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (2 == variableId) {
            mItem = (TheaterItemData.DataBean.ListBean) variable;
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
            successful = true;
        }
        return successful;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String imgUrl = null;
        int TotalNumber = 0;
        String LabelsName = null;
        String PlayCount = null;
        String Title = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TheaterItemData.DataBean.ListBean Item = this.mItem;

        // The mask (0x1 << 2) - 1 equals 3 and covers both 0x1 and 0x2, so a new item or a full
        // invalidation recomputes every value.
        if ((dirtyFlags & ((0x1 << 2) - 1)) != 0) {
            imgUrl = Item != null ? Item.getCoverPath() : null;
            TotalNumber = Item != null ? Item.getTotalNumber() : 0;
            LabelsName = Item != null ? Item.getLabelsName() : null;
            // With a null item the play number is 0, and it is still passed through d.r, so the
            // play count view always receives that call's result.
            PlayCount =  d.r(Item != null ? Item.getPlayNum() : 0);
            Title = Item != null ? Item.getTitle() : null;
        }

        if ((dirtyFlags & ((0x1 << 2) - 1)) != 0) {
            // Passes the cover URL, which may be null, to the app's loadImage adapter with the
            // fixed arguments 6.0F, false and true.
            ViewBindingAdapters.loadImage(coverImage, imgUrl, 6.0F, false, true);

            TextViewBindingAdapter.setText(labelsView, LabelsName);
            TextViewBindingAdapter.setText(playCountView, PlayCount);
            // The episode total becomes text with a fixed suffix. A total of 24 gives 24 followed
            // by the suffix, and a null item gives 0 followed by the suffix.
            TextViewBindingAdapter.setText(episodeCountView, TotalNumber + "集全");
            TextViewBindingAdapter.setText(titleText, Title);
        }
    }
}
