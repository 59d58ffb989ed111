/*
 * Declares the typed view holder for fragment_profile. It holds image views for an ad, an avatar
 * and three icons, a menu container, two lists and three text views. It also holds three bindable
 * values, a logged-in flag, user info and ad data, whose setters a subclass supplies. The subclass
 * turns each setter call into its own dirty bit, so only the views that depend on the changed
 * value are rewritten.
 */
package com.zalvaro.jmm.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.velnono.lib.base.bean.AdBean;
import com.velnono.lib.base.bean.LoginPhoneData;

public abstract class FragmentProfileBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultValue = 0;

    /**
     * Defaults to false; unlike the other two values it has no getter here, so it is read only
     * through the field.
     */
    @Bindable
    public boolean mLoggedIn;
    /**
     * May be null, like the ad data; the subclass then binds empty values instead of failing.
     */
    @Bindable
    public LoginPhoneData.DataBean.UserInfoBean mUserInfo;
    @Bindable
    public AdBean.DataBean mAdData;

    @NonNull
    public final android.widget.ImageView adImage;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.ImageView iconOne;
    @NonNull
    public final android.widget.ImageView iconTwo;
    @NonNull
    public final android.widget.ImageView iconThree;
    @NonNull
    public final android.widget.LinearLayout menuContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gridList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView uidText;

    public FragmentProfileBinding(java.lang.Object _bindingComponent, @NonNull android.view.View _root,
        @NonNull android.widget.ImageView adImage,
        @NonNull android.widget.ImageView avatar,
        @NonNull android.widget.ImageView iconOne,
        @NonNull android.widget.ImageView iconTwo,
        @NonNull android.widget.ImageView iconThree,
        @NonNull android.widget.LinearLayout menuContainer,
        @NonNull androidx.recyclerview.widget.RecyclerView gridList,
        @NonNull androidx.recyclerview.widget.RecyclerView listView,
        @NonNull android.widget.TextView nicknameText,
        @NonNull android.widget.TextView subtitleText,
        @NonNull android.widget.TextView uidText) {
        // Registers 0 local fields, so none of the three values is observed for its own inner
        // changes; a value must be set again for the views to update.
        super(_bindingComponent, _root, defaultValue);
        this.adImage = adImage;
        this.avatar = avatar;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.menuContainer = menuContainer;
        this.gridList = gridList;
        this.listView = listView;
        this.nicknameText = nicknameText;
        this.subtitleText = subtitleText;
        this.uidText = uidText;
    }

    /**
     * The setters are the only path that marks a value dirty; writing the public fields directly
     * triggers no rebind.
     */
    public abstract void setLoggedIn(boolean LoggedIn);

    public abstract void setUserInfo(@Nullable LoginPhoneData.DataBean.UserInfoBean UserInfo);

    public abstract void setAdData(@Nullable AdBean.DataBean AdData);

    @Nullable
    public LoginPhoneData.DataBean.UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    @Nullable
    public AdBean.DataBean getAdData() {
        return mAdData;
    }

    /**
     * Binds the root of fragment_profile, which carries the tag layout/fragment_profile_0.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull android.view.View view) {
        // Relies on the default binding component and the layout id to pick the concrete type.
        return (FragmentProfileBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view,
                com.zalvaro.jmm.R.layout.fragment_profile);
    }
}
