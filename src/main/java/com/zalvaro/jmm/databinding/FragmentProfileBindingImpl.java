/*
 * Binds the fragment_profile view tree and fills it from three values. The logged-in flag shows or
 * hides one view, user info fills the avatar, nickname and UID text, and ad data loads the ad
 * image. Each setter sets its own bit in mDirtyFlags (0x1 flag, 0x2 user info, 0x4 ad data) and
 * requests a rebind; invalidateAll sets 0x8. executeBindings takes and clears the bits and tests
 * each group against its value's bit combined with 0x8. A full refresh therefore rewrites every
 * group, while a single setter rewrites only its own.
 */
package com.zalvaro.jmm.databinding;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.bindiing.ViewBindingAdapters;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 5 come from layout tags and these ids fill slots 6 to 16, 17 slots in all;
        // the overlay and copy button are mapped but get no field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlayView, 6);
        sViewsWithIds.put(R.id.nicknameText, 7);
        sViewsWithIds.put(R.id.iconOne, 8);
        sViewsWithIds.put(R.id.iconTwo, 9);
        sViewsWithIds.put(R.id.iconThree, 10);
        sViewsWithIds.put(R.id.uidText, 11);
        sViewsWithIds.put(R.id.copyButton, 12);
        sViewsWithIds.put(R.id.menuContainer, 13);
        sViewsWithIds.put(R.id.gridList, 14);
        sViewsWithIds.put(R.id.listView, 15);
        sViewsWithIds.put(R.id.subtitleText, 16);
    }
    @NonNull
    public final android.view.View mboundView1;

    public FragmentProfileBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.adImage.setTag(null);
        this.avatar.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.nicknameText.setTag(null);
        this.uidText.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8 in place of the all-ones default, so the first pass runs all three
        // groups.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Ids 7, 11 and 1 select the flag, user info and ad data, and other ids return false; a
        // null for the flag throws NullPointerException when unboxed.
        if (7 == variableId) {
            setLoggedIn((boolean) variable);
        }
        else if (11 == variableId) {
            setUserInfo((com.velnono.lib.base.bean.LoginPhoneData.DataBean.UserInfoBean) variable);
        }
        else if (1 == variableId) {
            setAdData((com.velnono.lib.base.bean.AdBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLoggedIn(boolean LoggedIn) {
        this.mLoggedIn = LoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setUserInfo(@Nullable com.velnono.lib.base.bean.LoginPhoneData.DataBean.UserInfoBean UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // OR adds bit 0x2 to whatever bits are already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setAdData(@Nullable com.velnono.lib.base.bean.AdBean.DataBean AdData) {
        this.mAdData = AdData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter called during this pass schedule its own next
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean loggedIn = mLoggedIn;
        com.velnono.lib.base.bean.LoginPhoneData.DataBean.UserInfoBean userInfo = mUserInfo;
        com.velnono.lib.base.bean.AdBean.DataBean adData = mAdData;
        int mboundView1Aint0Int8 = 0;
        java.lang.String stringValueOfUserInfoUserId = null;
        int userInfoUserId = 0;
        java.lang.String userInfoAvatar = null;
        java.lang.String userInfoNickname = null;
        java.lang.String adDataMediaPath = null;

        // 0x9 is the flag bit plus the full-refresh bit; flags of 0x2 from setUserInfo alone give
        // 0x2 & 0x9 = 0, so the visibility is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {
                if((dirtyFlags & 0x9L) != 0) {
                    if(loggedIn) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // GONE rather than INVISIBLE, so the view takes no room in the layout while logged
            // out.
            mboundView1Aint0Int8 = ((loggedIn) ? (mboundView1.VISIBLE) : (mboundView1.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // With null user info the id stays 0 and the avatar and nickname stay null, so the
                // UID text reads "UID: 0".
                if (userInfo != null) {
                    // read userInfo.userId
                    userInfoUserId = userInfo.getUserId();
                    // read userInfo.avatar
                    userInfoAvatar = userInfo.getAvatar();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                }


                // read ("UID: " + userInfo.userId)
                stringValueOfUserInfoUserId = "UID: " + userInfoUserId;
        }
        // 0xc is the ad data bit plus the full-refresh bit.
        if ((dirtyFlags & 0xcL) != 0) {



                if (adData != null) {
                    // read adData.mediaPath
                    adDataMediaPath = adData.getMediaPath();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null ad leaves the path null, and it is still passed on to loadImage.
            ViewBindingAdapters.loadImage(this.adImage, adDataMediaPath, 8.0f, false, true);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The avatar uses the arguments 0.0f, true, false where the ad image uses 8.0f, false,
            // true.
            ViewBindingAdapters.loadImage(this.avatar, userInfoAvatar, 0.0f, true, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userInfoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uidText, stringValueOfUserInfoUserId);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The three write groups touch different views, so their order doesn't change the
            // result.
            this.mboundView1.setVisibility(mboundView1Aint0Int8);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
