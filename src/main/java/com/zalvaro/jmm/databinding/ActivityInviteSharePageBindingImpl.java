/*
 * Data binding for the invite share page with two variables, the user info bean and the invite
 * data bean, each with its own dirty bit. executeBindings snapshots the mask and then updates two
 * groups. It fills the avatar image and nickname from the user info, and the invite code and a
 * count label from the data bean. Each group is updated only when its bits are set. The included
 * title layout is a child binding: its changes raise bit 1, and it is rebound at the end of every
 * pass.
 */
package com.zalvaro.jmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velnono.lib.base.bean.InviteData;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityInviteSharePageBindingImpl extends ActivityInviteSharePageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 means the title changed, 2 user info set, 4 data set and 8 invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // Still pending when only the child title binding has work.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            // Assigned rather than ORed; bit 8 falls inside both masks 10 and 12 used by
            // executeBindings, so both view groups refresh.
            dirtyFlags = 8L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        switch (i)
        {
        case 0:
            // Local field 0 is the title layout registered in the constructor.
            return onChangeTitleLayout((TitleLayoutBinding)obj, j);
        }
        return false;
    }

    private boolean onChangeTitleLayout(TitleLayoutBinding titlelayoutbinding, int i)
    {
        // Only property id 0 marks the title dirty.
        if (i == 0)
        {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleowner)
    {
        super.setLifecycleOwner(lifecycleowner);
        titleLayout.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj)
    {
        // Id 11 is the user info and 5 the data bean; any other id returns false. An obj of the
        // wrong type fails the cast with ClassCastException.
        if (11 == i)
            setUserInfo((com.velnono.lib.base.bean.LoginPhoneData.DataBean.UserInfoBean)obj);
        else
        if (5 == i)
            setData((com.velnono.lib.base.bean.InviteData.DataBean)obj);
        else
            return false;
        return true;
    }

    @Override
    public final void setData(@Nullable com.velnono.lib.base.bean.InviteData.DataBean databean)
    {
        data = databean;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setUserInfo(@Nullable com.velnono.lib.base.bean.LoginPhoneData.DataBean.UserInfoBean userinfobean)
    {
        userInfo = userinfobean;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        String avatar = null;
        String invite_code = null;
        String nick = null;
        long l2;
        long l3;
        long l5;
        synchronized (this) {
            l2 = dirtyFlags;
            // Cleared under the lock, so setters called during the pass mark the next pass.
            dirtyFlags = 0L;
        }
        com.velnono.lib.base.bean.LoginPhoneData.DataBean.UserInfoBean userinfobean = userInfo;
        com.velnono.lib.base.bean.InviteData.DataBean databean = data;
        // 10 covers user info (2) or invalidateAll (8).
        l3 = l2 & 10L;
        // A null user info leaves nickname and avatar null, and those nulls are still pushed to
        // the views.
        if(l3 != 0L && userinfobean != null) {
            nick = userinfobean.getNickname();
            avatar = userinfobean.getAvatar();
        }
        String show_str;

        // 12 covers data (4) or invalidateAll (8).
        l5 = l2 & 12L;
        if(l5 != 0L)
        {
            int count = 0;
            if(databean != null)
            {
                count = databean.getFirstNum();
                invite_code = databean.getUserInvitationCode();
            }
            // Example: firstNum 4 gives the digit 4 followed by a fixed suffix character; a null
            // bean gives 0 with the same suffix and a null code.
            show_str = (new StringBuilder()).append(count).append("人").toString();
        } else
        {
            show_str = null;
        }
        if(l3 != 0L) {
            // The float and the two flags are passed unchanged to the shared image adapter.
            ViewBindingAdapters.loadImage(avatarView, avatar, 0.0F, false, false);
            TextViewBindingAdapter.setText(nicknameView, nick);
        }
        if(l5 != 0L) {
            TextViewBindingAdapter.setText(invitationCodeView, invite_code);
            TextViewBindingAdapter.setText(inviteCountView, show_str);
        }
        // Always runs, so a title-only change (bit 1) still reaches the included layout.
        executeBindingsOn(titleLayout);
    }

    /**
     * Assigned in the constructor from slot 4 rather than passed to the superclass constructor.
     */
    @NonNull
    public final TextView invitationCodeView;
    static 
    {
        // 16 slots: 0 to 4 hold bound views, 5 the included title layout, and 6 to 15 views found
        // only by id.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(16);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {
            "title_layout"
        }, new int[] {
            5
        }, new int[] {
            R.layout.title_layout
        });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.viewTop, 6);
        VIEWS_WITH_IDS.put(R.id.tv1, 7);
        VIEWS_WITH_IDS.put(R.id.clContent, 8);
        VIEWS_WITH_IDS.put(R.id.viewBg, 9);
        VIEWS_WITH_IDS.put(R.id.tv3, 10);
        VIEWS_WITH_IDS.put(R.id.ivQrCode, 11);
        VIEWS_WITH_IDS.put(R.id.tvCopyCode, 12);
        VIEWS_WITH_IDS.put(R.id.tvSave, 13);
        VIEWS_WITH_IDS.put(R.id.tvWechatSession, 14);
        VIEWS_WITH_IDS.put(R.id.tvWechatTimeline, 15);
    }

    public ActivityInviteSharePageBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingcomponent)
    {
        this(bindingcomponent, view, mapBindings(bindingcomponent, view, 16, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private ActivityInviteSharePageBindingImpl(@Nullable DataBindingComponent bindingcomponent, View view, @NonNull Object aobj[])
    {
        // Each slot index is cast to the type expected at its position; slot 4 is left for
        // invitationCodeView below.
        super(bindingcomponent, view, (ConstraintLayout)aobj[8], (ConstraintLayout)aobj[0], (CircleImageView)aobj[2], (ImageView)aobj[11], (TitleLayoutBinding)aobj[5], (TextView)aobj[1], (TextView)aobj[12], (TextView)aobj[3], (TextView)aobj[13], (TextView)aobj[14], (TextView)aobj[15], (View)aobj[9]);
        // invalidateAll at the end of this constructor replaces this with 8.
        dirtyFlags = -1L;
        rootLayout.setTag(null);
        avatarView.setTag(null);
        // A final field, so it is assigned exactly once here, before its tag is cleared.
        invitationCodeView = (TextView)aobj[4];
        invitationCodeView.setTag(null);
        // Registers the title binding as local field 0, so its changes come through onFieldChange.
        setContainedBinding(titleLayout);
        inviteCountView.setTag(null);
        nicknameView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
