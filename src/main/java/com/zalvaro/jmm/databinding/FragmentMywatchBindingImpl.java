/*
 * Binds the fragment_mywatch view tree and keeps the edit button in step with the editing flag.
 * The constructor maps the views into an array, hands them to the base class and marks everything
 * dirty. setEditing and invalidateAll then set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and writes the button's icon and text. Bit 0x1
 * stands for the editing flag and bit 0x2 for a full refresh.
 */
package com.zalvaro.jmm.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class FragmentMywatchBindingImpl extends FragmentMywatchBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that carry no binding expression to their slot in the bindings array; slot 0
        // is the root and slot 1, the edit button, is absent here because mapBindings finds it by
        // its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.stateLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public FragmentMywatchBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentMywatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.drake.brv.PageRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.drake.statelayout.StateLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to find the bound views, once mapping is done.
        this.editButton.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field default with 0x2, so the first executeBindings pass writes
        // the button's text and icon.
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
        // True from any setter or invalidateAll call until the next executeBindings clears the
        // bits.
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
        // 6 is the id of the editing variable; any other id returns false so the caller knows it
        // wasn't taken. A null variable throws NullPointerException when unboxed to boolean.
        if (6 == variableId) {
            setEditing((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setEditing(boolean Editing) {
        this.mEditing = Editing;
        synchronized(this) {
            // OR keeps any other pending bit, so a pending full refresh isn't lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Copying and clearing under the lock means a setter called during this pass sets a
            // fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean editing = mEditing;
        java.lang.String editingButtonTextAndroidStringEditingIn = null;
        android.graphics.drawable.Drawable editingButtonAndroidDrawableIconSubtractionInLargeInActivateCopyEditButtonAndroidDrawableIconSubtractionInLargeInNormalCopy = null;

        // 0x3 covers the editing bit and the full-refresh bit; after setEditing(true) alone, flags
        // are 0x1, 0x1 & 0x3 is nonzero, and the button is updated.
        if ((dirtyFlags & 0x3L) != 0) {

                if (editing) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }


                // the edit button's text and icon follow the editing state
                editingButtonTextAndroidStringEditingIn = ((editing) ? ("\u9000\u51fa") : ("\u7f16\u8f91"));
                // Each drawable is looked up through the button's own context on every pass, so
                // that context's theme applies.
                editingButtonAndroidDrawableIconSubtractionInLargeInActivateCopyEditButtonAndroidDrawableIconSubtractionInLargeInNormalCopy = ((editing) ? (AppCompatResources.getDrawable(editButton.getContext(), R.drawable.ic_cancel_edit_my_watch)) : (AppCompatResources.getDrawable(editButton.getContext(), R.drawable.ic_edit_my_watch)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both values are computed under the same mask test as this one, so the null initial
            // values never reach the button.
            ViewBindingAdapters.setDrawableStartCompat(this.editButton, editingButtonAndroidDrawableIconSubtractionInLargeInActivateCopyEditButtonAndroidDrawableIconSubtractionInLargeInNormalCopy);
            this.editButton.setText(editingButtonTextAndroidStringEditingIn);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
