/*
 * Binds one recharge points option. setVariable stores a VipNumData.DataBean, starts observing it
 * and marks the binding dirty. executeBindings turns the item's name, price, title and checked
 * state into texts, colors, drawables and title visibility. The item is watched through observable
 * slot 0, so a whole-object change notification from it also sets dirty bit 0x1 through
 * onFieldChange. dirtyFlags is shared across these paths under a lock on this, and executeBindings
 * takes it and clears it in one step before reading the item.
 */
package com.zalvaro.jmm.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velnono.lib.base.bean.VipNumData;
import com.zalvaro.jmm.R;

public class ItemRechargePointsBindingImpl extends ItemRechargePointsBinding {

    public long dirtyFlags = -1;

    @NonNull
    public final TextView nameView;

    public ItemRechargePointsBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null));
    }

    private ItemRechargePointsBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Slots from mapBindings are 0 for the root, 1 for the background view, 2 for the title, 3
        // for the price and 4 for the name.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[2], (View) bindings[1]);
        root.setTag(null);
        nameView = (TextView) bindings[4];
        nameView.setTag(null);
        priceView.setTag(null);
        titleView.setTag(null);
        backgroundView.setTag(null);
        setRootTag(view);
        // Sets bit 0x2 and schedules a pass, so an unset item is still drawn once in its
        // unselected look.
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
        // Field id 0 is the slot that updateRegistration gives the item. Because this binding has
        // no other slot, any other id returns false.
        switch (fieldId) {
            case 0 :
                return onChangeItemChecked((com.velnono.lib.base.bean.VipNumData.DataBean) observable, fieldIndex);
        }
        return false;
    }

    private boolean onChangeItemChecked(com.velnono.lib.base.bean.VipNumData.DataBean ItemChecked, int fieldId) {
        // Only a notification for BR._all, meaning the whole object changed, marks the binding
        // dirty. A change reported under a single property id returns false and causes no rebind,
        // so a change to the checked state must notify all properties to be redrawn.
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
            VipNumData.DataBean Item = (VipNumData.DataBean) variable;
            // Moves the slot-0 listener to this item, so later change notifications from it reach
            // onFieldChange.
            updateRegistration(0, Item);
            this.item = Item;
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
        boolean itemChecked = false;
        int titleTextColor = 0;
        int priceTextColor = 0;
        int nameTextColor = 0;
        int titleVisibility = 0;
        Drawable titleBackground = null;
        Drawable itemBackground = null;
        String priceText = null;
        VipNumData.DataBean Item = null;
        String itemTitle = null;
        String itemPrice = null;
        String itemName = null;

        synchronized (this) {
            // Takes a snapshot and resets the flags under the lock. A setVariable call that
            // arrives during the bind then sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Item = this.item;

        if ((dirtyFlags & ((0x1 << 2) - 1)) != 0) {
            // A null item leaves every value at its default, with null texts and checked false, so
            // the row is drawn unselected.
            if (Item != null) {
                itemPrice = Item.getPrice();
                itemTitle = Item.getTitle();
                itemName = Item.getName();
                itemChecked = Item.isChecked();
            }

            // records which branch each conditional binding takes
            if (itemChecked) {
                dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L;
            } else {
                dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L;
            }

            // The price is shown after a fixed currency sign; a price of "6" becomes "￥6".
            priceText = "￥" + itemPrice;

            boolean titleEmpty = TextUtils.isEmpty(itemTitle);

            // The checked state picks the palette. Checked uses color_743308 for the title, price
            // and name. Unchecked uses color_858c9f for the title and price and color_222222 for
            // the name.
            titleTextColor = itemChecked ?
                    getColorFromResource(titleView, R.color.color_743308) : getColorFromResource(titleView, R.color.color_858c9f);

            // The outer background and the title background each switch between a selected
            // drawable and an unselected drawable, following the same checked state.
            itemBackground = AppCompatResources.getDrawable(backgroundView.getContext(), itemChecked ? R.drawable.ic_item_recharge_points_selected_bg : R.drawable.ic_item_recharge_points_unselected_bg);

            priceTextColor = itemChecked ?
                    getColorFromResource(priceView, R.color.color_743308) : getColorFromResource(priceView, R.color.color_858c9f);

            nameTextColor = getColorFromResource(nameView, itemChecked ? R.color.color_743308 : R.color.color_222222);

            titleBackground = AppCompatResources.getDrawable(titleView.getContext(), itemChecked ? R.drawable.ic_item_recharge_points_title_selected_bg : R.drawable.ic_item_recharge_points_title_unselected_bg);

            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= titleEmpty ? 8L : 4L;
            }
            // An empty or null title is set INVISIBLE, which keeps its space in the layout; any
            // other title is VISIBLE.
            titleVisibility = titleEmpty ? View.INVISIBLE : View.VISIBLE;
        }

        // The same mask of 3 guards the writes, so views change only after a new item, a
        // whole-item notification or a full invalidation.
        if ((dirtyFlags & ((0x1 << 2) - 1)) != 0) {
            TextViewBindingAdapter.setText(nameView, itemName);
            nameView.setTextColor(nameTextColor);

            TextViewBindingAdapter.setText(priceView, priceText);
            priceView.setTextColor(priceTextColor);

            ViewBindingAdapter.setBackground(titleView, titleBackground);

            TextViewBindingAdapter.setText(titleView, itemTitle);
            titleView.setTextColor(titleTextColor);

            titleView.setVisibility(titleVisibility);

            ViewBindingAdapter.setBackground(backgroundView, itemBackground);
        }
    }
}
