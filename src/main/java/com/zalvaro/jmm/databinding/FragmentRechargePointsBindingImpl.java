/*
 * Binds the points recharge fragment layout. The static table maps seven view ids to slots 1 to 7
 * of the array that mapBindings fills from the root, and slot 0 holds the NestedScrollView root.
 * The private constructor passes six of those views to the FragmentRechargePointsBinding base. The
 * layout has no variables or expressions, so the dirty-flag methods only track whether a rebind
 * was requested: invalidateAll sets the one flag bit, and requestRebind leads to executeBindings,
 * which clears it.
 */
package com.zalvaro.jmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvaro.jmm.R;

public class FragmentRechargePointsBindingImpl extends FragmentRechargePointsBinding  {

    // view ids mapped to their binding indexes
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot that the private constructor casts, so renumbering an
        // entry here means changing the matching cast too.
        sViewsWithIds.put(R.id.rvRechargeList, 1);
        sViewsWithIds.put(R.id.tvPrompt, 2);
        sViewsWithIds.put(R.id.rgPayMethod, 3);
        sViewsWithIds.put(R.id.rbAli, 4);
        sViewsWithIds.put(R.id.rbWechat, 5);
        sViewsWithIds.put(R.id.tvRecharge, 6);
        sViewsWithIds.put(R.id.tvProtocol, 7);
    }

    public FragmentRechargePointsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 8 is the slot count: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentRechargePointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots passed, in order, are rbAli, rbWechat, rgPayMethod, rvRechargeList, tvProtocol
        // and tvRecharge; naming a slot whose view has another type makes the cast throw
        // ClassCastException.
        super(bindingComponent, root
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[3]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses, and any non-zero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass, because there are no bound expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
