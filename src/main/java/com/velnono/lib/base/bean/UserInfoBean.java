package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Request body of server/user/edit: the profile fields sent back unchanged plus the auto-unlock
 * switch. Fields left unset are null or false.
 */
@Keep
public class UserInfoBean {
    private String avatar;
    private String gender;
    private String nickname;
    /**
     * A boolean cannot be left unset: an untouched instance sends false and turns auto-unlock off.
     * Copy the current setting in before sending.
     */
    private boolean autoUnlockEpisode;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isAutoUnlockEpisode() {
        return autoUnlockEpisode;
    }

    public void setAutoUnlockEpisode(boolean autoUnlockEpisode) {
        this.autoUnlockEpisode = autoUnlockEpisode;
    }
}
