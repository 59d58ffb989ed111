/*
 * Binds the selected-state VIP recharge option. It observes a VipRechargeData.DataBean through
 * slot 0 and writes the item's name, original price, price and title into four text views whenever
 * the item is set or reports a whole-object change. Both of those routes set bit 0x1 in dirtyFlags
 * under a lock on this, and invalidateAll sets 0x2. executeBindings clears the flags and runs only
 * if one of those two bits was set.
 */
package com.zalvaro.jmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnono.lib.base.bean.VipRechargeData;

public class ItemRechargeVipSelectedBindingImpl extends ItemRechargeVipSelectedBinding {

    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalvaro.jmm.R.id.vLine, 5);
        sViewsWithIds.put(com.zalvaro.jmm.R.id.textView2, 6);
    }

    public ItemRechargeVipSelectedBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private ItemRechargeVipSelectedBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Slot 0 is the root layout. The four text views come from slots 2, 4, 3 and 1, in the
        // order the superclass constructor takes them.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        root.setTag(null);
        nameView.setTag(null);
        originalPriceView.setTag(null);
        priceView.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        // Without this call the binding would keep its initial value of -1 rather than the defined
        // full-invalidation bit 0x2.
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
        switch (fieldId) {
            case 0 :
                // fieldId 0 matches the slot registered in setVariable. Any other id is not from
                // this binding's observables and returns false.
                return onChangeItem((com.velnono.lib.base.bean.VipRechargeData.DataBean) observable, fieldIndex);
        }
        return false;
    }

    private boolean onChangeItem(com.velnono.lib.base.bean.VipRechargeData.DataBean Item, int fieldId) {
        // A whole-object notification such as a notifyChange call arrives as BR._all and sets bit
        // 0x1; property-specific notifications are ignored.
        if (fieldId == com.zalvaro.jmm.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successful = false;
        if (2 == variableId) {
            VipRechargeData.DataBean Item = (VipRechargeData.DataBean) variable;
            // Registers this item on slot 0, replacing any earlier item there, before the field is
            // assigned and the rebind is requested.
            updateRegistration(0, Item);
            this.item = Item;
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            // Notifies listeners of this binding under property id 2, the same id that selects the
            // item variable.
            notifyPropertyChanged(2);
            super.requestRebind();
            successful = true;
        }
        return successful;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String itemPrice = null;
        String itemTitle = null;
        String itemName = null;
        String itemOriginalPrice = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        VipRechargeData.DataBean Item = this.item;

        // The mask 3 lets either a new item (0x1) or a full invalidation (0x2) trigger reading the
        // four strings.
        if ((dirtyFlags & ((0x1 << 2) - 1)) != 0) {
            // A null item leaves all four strings null, so the views show no text rather than
            // stale values.
            if (Item != null) {
                itemPrice = Item.getPrice();
                itemTitle = Item.getTitle();
                itemName = Item.getName();
                itemOriginalPrice = Item.getOriginalPrice();
            }
        }

        // Writes happen in a second check of the same mask, after every value has been read from
        // the item.
        if ((dirtyFlags & ((0x1 << 2) - 1)) != 0) {
            TextViewBindingAdapter.setText(nameView, itemName);
            TextViewBindingAdapter.setText(originalPriceView, itemOriginalPrice);
            TextViewBindingAdapter.setText(priceView, itemPrice);
            TextViewBindingAdapter.setText(titleView, itemTitle);
        }
    }
}
