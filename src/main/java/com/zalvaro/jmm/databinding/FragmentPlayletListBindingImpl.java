/*
 * Binds the fragment_playlet_list view tree and loads the cover image of the current list item.
 * setListItem stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears the bits and, if either was set, reads the item's
 * cover path and hands it to ViewBindingAdapters.loadImage. The background image, list and pager
 * are only mapped by id and get no values here.
 */
package com.zalvaro.jmm.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class FragmentPlayletListBindingImpl extends FragmentPlayletListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 (root and cover image) come from layout tags and these ids fill slots 2 to
        // 4, 5 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 2);
        sViewsWithIds.put(R.id.recyclerView2, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public FragmentPlayletListBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentPlayletListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.coverImage.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones default with 0x2, so the first pass calls loadImage on the cover
        // even before any item is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 8 is the list item's id, and other ids are refused with false; an object that isn't a
        // list bean throws ClassCastException here, while null is accepted.
        if (8 == variableId) {
            setListItem((com.velnono.lib.base.bean.TheaterItemData.DataBean.ListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setListItem(@Nullable com.velnono.lib.base.bean.TheaterItemData.DataBean.ListBean ListItem) {
        this.mListItem = ListItem;
        synchronized(this) {
            // Held under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnono.lib.base.bean.TheaterItemData.DataBean.ListBean listItem = mListItem;
        java.lang.String listItemCoverPath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the path null, and that null is still passed to loadImage, so
                // clearing the item also rebinds the cover with no path.
                if (listItem != null) {
                    // read listItem.coverPath
                    listItemCoverPath = listItem.getCoverPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The arguments 8.0f, false, true are fixed for every cover; the profile ad image uses
            // the same set.
            ViewBindingAdapters.loadImage(this.coverImage, listItemCoverPath, 8.0f, false, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
