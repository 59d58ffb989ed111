package com.zalvaro.jmm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velnono.lib.base.bean.LoginPhoneData;
import com.zalvaro.jmm.R;

/**
 * Recharge screen binding: the user's avatar, nickname and balance line above a two-entry menu
 * whose pages (VIP and points) sit in a ViewPager2.
 */
public abstract class FragmentRechargeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;
    /**
     * The navigation image in the top bar, used as the back button.
     */
    @NonNull
    public final ImageView backButton;
    /**
     * The menu list of the recharge kinds.
     */
    @NonNull
    public final RecyclerView rvMenu;
    @NonNull
    public final TextView nicknameText;
    /**
     * The top-bar text that opens the recharge history.
     */
    @NonNull
    public final TextView historyText;
    /**
     * The line under the nickname with the VIP expiry or the points balance.
     */
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Null until setUserInfo is called. Set it only through setUserInfo, so the subclass can
     * schedule a rebind.
     */
    @Bindable
    protected LoginPhoneData.DataBean.UserInfoBean mUserInfo;

    public FragmentRechargeBinding(Object _bindingComponent, View _root, ImageView avatar, ImageView backButton,
                                   RecyclerView rvMenu, TextView nicknameText, TextView historyText, TextView balanceText,
                                   ViewPager2 viewPager) {
        // No observed fields, so edits made inside the user info object show only after
        // setUserInfo is called again.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.backButton = backButton;
        this.rvMenu = rvMenu;
        this.nicknameText = nicknameText;
        this.historyText = historyText;
        this.balanceText = balanceText;
        this.viewPager = viewPager;
    }

    public abstract void setUserInfo(@Nullable LoginPhoneData.DataBean.UserInfoBean userInfo);

    @Nullable
    public LoginPhoneData.DataBean.UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    /**
     * Binds the root of fragment_recharge, which carries the tag layout/fragment_recharge_0.
     */
    @NonNull
    public static FragmentRechargeBinding bind(@NonNull View view) {
        // The layout id picks this binding's generated subclass, which is why the cast holds. A
        // view without the layout's tag makes the lookup throw.
        return (FragmentRechargeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recharge);
    }
}
