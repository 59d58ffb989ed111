package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnono.lib.base.bean.InviteData;
import com.zalvaro.jmm.R;

/**
 * Invite-friend screen binding: the invite counts, the user's own code, the filled-in parent code
 * and the buttons around them, with the invite info as its one variable.
 */
public abstract class ActivityInviteFriendBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView bgView;
    @NonNull
    public final ConstraintLayout clData;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView tvCopyCode;
    /**
     * The entry for filling in a parent code; shown only while none is filled in.
     */
    @NonNull
    public final TextView fillInCodeView;
    @NonNull
    public final TextView inviteCodeView;
    /**
     * Opens the share page.
     */
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvInviteList;
    @NonNull
    public final TextView firstNumView;
    @NonNull
    public final TextView secondNumView;
    /**
     * The line naming the parent code filled in; shown only once one is.
     */
    @NonNull
    public final TextView filledCodeView;

    /**
     * Null until the invite info has loaded. Set it through setData so the views rebind.
     */
    @Bindable
    protected InviteData.DataBean data;

    /**
     * The subclass passes in each view it has already found; this class keeps them as they come.
     */
    public ActivityInviteFriendBinding(Object _bindingComponent, View _root, NestedScrollView bgView,
                                       ConstraintLayout clData, ConstraintLayout rootLayout, TitleLayoutBinding titleLayout,
                                       TextView tvCopyCode, TextView fillInCodeView, TextView inviteCodeView, TextView tvShare,
                                       TextView tvInviteList, TextView firstNumView, TextView secondNumView,
                                       TextView filledCodeView) {
        // One observed field: the included title layout, field id 0 in onFieldChange.
        super(_bindingComponent, _root, 1);
        this.bgView = bgView;
        this.clData = clData;
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.tvCopyCode = tvCopyCode;
        this.fillInCodeView = fillInCodeView;
        this.inviteCodeView = inviteCodeView;
        this.tvShare = tvShare;
        this.tvInviteList = tvInviteList;
        this.firstNumView = firstNumView;
        this.secondNumView = secondNumView;
        this.filledCodeView = filledCodeView;
    }

    public abstract void setData(@Nullable InviteData.DataBean data);

    /**
     * Null until setData has been called with loaded info.
     */
    @Nullable
    public InviteData.DataBean getData() {
        return data;
    }

    /**
     * Binds the root of activity_invite_friend, which carries the tag layout/activity_invite_friend_0.
     */
    @NonNull
    public static ActivityInviteFriendBinding bind(@NonNull View view) {
        // The layout id picks this binding's generated subclass, which is why the cast holds. A
        // view without the layout's tag makes the lookup throw.
        return (ActivityInviteFriendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_invite_friend);
    }
}
