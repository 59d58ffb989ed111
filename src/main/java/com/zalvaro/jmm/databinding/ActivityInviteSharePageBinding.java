package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnono.lib.base.bean.InviteData;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.zalvaro.jmm.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Invite share page binding: a card with the user's avatar, nickname, invite count, code and QR
 * code, which is captured to a bitmap for saving and sharing, plus the buttons below it.
 */
public abstract class ActivityInviteSharePageBinding extends ViewDataBinding {

    /**
     * The card content that is captured to a bitmap.
     */
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CircleImageView avatarView;
    /**
     * The QR code shown on the card, so it is part of the captured bitmap.
     */
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView nicknameView;
    @NonNull
    public final TextView tvCopyCode;
    @NonNull
    public final TextView inviteCountView;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvShareSession;
    @NonNull
    public final TextView tvShareTimeline;
    /**
     * The card's background view.
     */
    @NonNull
    public final View layoutCard;

    /**
     * Null until the invite info has loaded; set it through setData so the card rebinds.
     */
    @Bindable
    protected InviteData.DataBean data;
    /**
     * Null until set through setUserInfo. There is no getter, so callers keep their own reference.
     */
    @Bindable
    protected LoginPhoneData.DataBean.UserInfoBean userInfo;

    public ActivityInviteSharePageBinding(Object _bindingComponent, View _root, ConstraintLayout clContent,
                                          ConstraintLayout rootLayout, CircleImageView avatarView, ImageView ivQrCode,
                                          TitleLayoutBinding titleLayout, TextView nicknameView, TextView tvCopyCode,
                                          TextView inviteCountView, TextView tvSave, TextView tvShareSession,
                                          TextView tvShareTimeline, View layoutCard) {
        // One observed field: the included title layout, field id 0 in onFieldChange.
        super(_bindingComponent, _root, 1);
        this.clContent = clContent;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.ivQrCode = ivQrCode;
        this.titleLayout = titleLayout;
        this.nicknameView = nicknameView;
        this.tvCopyCode = tvCopyCode;
        this.inviteCountView = inviteCountView;
        this.tvSave = tvSave;
        this.tvShareSession = tvShareSession;
        this.tvShareTimeline = tvShareTimeline;
        this.layoutCard = layoutCard;
    }

    public abstract void setData(@Nullable InviteData.DataBean data);

    public abstract void setUserInfo(@Nullable LoginPhoneData.DataBean.UserInfoBean userInfo);

    /**
     * Null until setData has been called with loaded info.
     */
    @Nullable
    public InviteData.DataBean getData() {
        return data;
    }

    /**
     * Binds the root of activity_invite_share_page, which carries the tag
     * layout/activity_invite_share_page_0.
     */
    @NonNull
    public static ActivityInviteSharePageBinding bind(@NonNull View view) {
        // The layout id picks this binding's generated subclass, which is why the cast holds. A
        // view without the layout's tag makes the lookup throw.
        return (ActivityInviteSharePageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_invite_share_page);
    }
}
