/*
 * Data binding for the invite-friend screen, driven by a dirty-bit mask. It maps the inflated
 * layout's views into numbered slots and pushes an invite data bean into four text views and two
 * visibility switches. setData and invalidateAll set bits and request a rebind. executeBindings
 * takes and clears the mask under the object lock, then writes only the views whose bits are set.
 * The included title layout is a child binding: its changes raise bit 1, and it is rebound at the
 * end of every pass.
 */
package com.zalvaro.jmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velnono.lib.base.bean.InviteData;
import com.zalvaro.jmm.R;

public class ActivityInviteFriendBindingImpl extends ActivityInviteFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 means the title layout changed, 2 means data was set and 4 means invalidateAll; reads
     * and writes are guarded by the object lock.
     */
    public long dirtyFlags;

    static {
        // 19 slots in all: 0 to 5 hold bound views, 6 holds the included title layout, and 7 to 18
        // hold views found only by id.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(19);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {
                "title_layout"
        }, new int[] {
                6
        }, new int[] {
                R.layout.title_layout
        });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.viewTop, 7);
        VIEWS_WITH_IDS.put(R.id.bgView, 8);
        VIEWS_WITH_IDS.put(R.id.tvInviteList, 9);
        VIEWS_WITH_IDS.put(R.id.clData, 10);
        VIEWS_WITH_IDS.put(R.id.tv1, 11);
        VIEWS_WITH_IDS.put(R.id.tv2, 12);
        VIEWS_WITH_IDS.put(R.id.dottedLineView1, 13);
        VIEWS_WITH_IDS.put(R.id.tvCopyCode, 14);
        VIEWS_WITH_IDS.put(R.id.tvInviteFriend, 15);
        VIEWS_WITH_IDS.put(R.id.dottedLineView2, 16);
        VIEWS_WITH_IDS.put(R.id.tvRule, 17);
        VIEWS_WITH_IDS.put(R.id.tvRule1, 18);
    }

    public ActivityInviteFriendBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingcomponent) {
        this(bindingcomponent, view, mapBindings(bindingcomponent, view, 19, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    /**
     * Each slot index is cast to the view type the superclass expects at that position, e.g. slot
     * 5 becomes filledCodeView and slot 4 becomes fillInCodeView.
     */
    private ActivityInviteFriendBindingImpl(@Nullable DataBindingComponent bindingcomponent, View view, @NonNull Object objs[]) {
        super(bindingcomponent, view, (NestedScrollView) objs[8], (ConstraintLayout) objs[10], (ConstraintLayout) objs[0], (TitleLayoutBinding) objs[6],
                (TextView) objs[14], (TextView) objs[5], (TextView) objs[3], (TextView) objs[15], (TextView) objs[9],
                (TextView) objs[1], (TextView) objs[2], (TextView) objs[4]);
        // invalidateAll below replaces this all-bits value with 4, so the first pass refreshes
        // every view.
        dirtyFlags = -1L;
        rootLayout.setTag(null);
        // Registers the title binding as local field 0, so its changes arrive through
        // onFieldChange.
        setContainedBinding(titleLayout);
        filledCodeView.setTag(null);
        inviteCodeView.setTag(null);
        firstNumView.setTag(null);
        secondNumView.setTag(null);
        fillInCodeView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L)
                return true;
        }
        // With no own changes, the binding is still pending if the title layout has unbound
        // changes.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 4 alone makes the next pass rewrite every own view.
            dirtyFlags = 4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        switch (i)
        {
        case 0:
            // Local field 0 is the title layout registered in the constructor; any other field id
            // is ignored.
            return onChangeTitleLayout((TitleLayoutBinding)obj, j);
        }
        return false;
    }

    private boolean onChangeTitleLayout(TitleLayoutBinding titlelayoutbinding, int i) {
        // Only property id 0 marks the title dirty; other property ids return false and schedule
        // nothing.
        if (i == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleowner) {
        super.setLifecycleOwner(lifecycleowner);
        titleLayout.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Id 5 is the data bean; any other id returns false and changes nothing.
        boolean flag = true;
        if (5 == i) {
            setData((InviteData.DataBean) obj);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void setData(@Nullable InviteData.DataBean databean) {
        data = databean;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long ll;
        // Snapshot and clear under the lock, so a setData that arrives during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            ll = dirtyFlags;
            dirtyFlags = 0L;
        }
        InviteData.DataBean databean = data;
        // 6 covers data (2) or invalidateAll (4); a pass raised only by the title (bit 1) skips
        // all own views.
        long tmp = ll & 6L;
        int filled = 0;
        String first_num;
        String second_num;
        String fill_code_str;
        int len;
        int len2;
        if(tmp != 0L)
        {
            int firstNum;
            String code;
            int hasFilled;
            int secondNum;
            // A null bean binds as not filled, with zero counts and a null code.
            if(databean != null) {
                firstNum = databean.getFirstNum();
                code = databean.getParentInvitationCode();
                hasFilled = databean.hasFillInInviteCode() ? 1 : 0;
                secondNum = databean.getSecondNum();
            } else {
                code = null;
                firstNum = 0;
                hasFilled = 0;
                secondNum = 0;
            }
            if(tmp != 0L) {
                if(hasFilled != 0) {
                    // These extra bits exist only in the local copy; of them, only 0x100 (filled)
                    // is read below, to decide whether the user's own code is fetched.
                    ll = ll | 0x10L | 0x40L | 0x100L;
                } else {
                    ll = ll | 8L | 0x20L | 0x80L;
                }
            }
            // Example: firstNum 3 and secondNum 12 become the texts 3 and 12.
            first_num = String.valueOf(firstNum);
            fill_code_str = "已填邀请码：" + code;
            // View.VISIBLE is 0 and GONE is 8. When filled, len is 0 and len2 is 8, so the
            // filled-code label shows and the fill-in entry is gone; when not filled, the reverse.
            len = hasFilled != 0 ? 0 : 8;
            len2 = hasFilled != 0 ? 8 : 0;
            second_num = String.valueOf(secondNum);
            filled = hasFilled;
        } else {
            first_num = null;
            fill_code_str = null;
            second_num = null;
            len = 0;
            len2 = 0;
        }
        // The bean's own code is read only when the filled branch set 0x100; otherwise the value
        // is replaced below by the mask or by null.
        String invite_code = (ll & 0x100L) != 0L && databean != null ? databean.getUserInvitationCode() : null;
        if((ll & 6L) != 0L) {
            // the user's own code stays masked until an inviter's code has been filled in
            if(filled == 0) {
                invite_code = "******";
            }
        } else {
            invite_code = null;
        }
        if((ll & 6L) != 0L) {
            TextViewBindingAdapter.setText(filledCodeView, fill_code_str);
            filledCodeView.setVisibility(len);
            TextViewBindingAdapter.setText(inviteCodeView, invite_code);
            TextViewBindingAdapter.setText(firstNumView, first_num);
            TextViewBindingAdapter.setText(secondNumView, second_num);
            fillInCodeView.setVisibility(len2);
        }
        // Runs on every pass, so a title-only change (bit 1) still reaches the included layout.
        executeBindingsOn(titleLayout);
    }

}
