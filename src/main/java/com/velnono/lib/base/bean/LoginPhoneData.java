/*
 * Holds the reply to a phone login: a numeric code and a message wrapping a data object with an
 * rpuk string, token strings with their expiry strings, and a user profile. Every type is a plain
 * holder with getters, setters and a toString that lists its fields. Each type carries @Keep, so
 * code shrinking leaves class and field names as written. The only derived value is VIP status:
 * getVipExpiredTime checks vipExpiredTimeStamp against the current clock, and isVipExpired is
 * built on that getter, so both results change with time even if no setter is called.
 */
package com.velnono.lib.base.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * Top-level reply whose three fields are set independently, so data stays null until setData is
 * called and callers reading getData() have to check for that.
 */
@Keep
public class LoginPhoneData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Nests DataBean's own toString, which nests the token and user strings in turn, so one
        // call renders the whole tree; a null data prints as "null" through string concatenation.
        return "LoginPhoneData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Groups rpuk, token info and user info; each reference starts null and none is required by
     * anything in this class.
     */
    @Keep
    public static class DataBean {

        public String getRpuk() {
            return rpuk;
        }

        public TokenInfoBean getTokenInfo() {
            return tokenInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setRpuk(String rpuk) {
            this.rpuk = rpuk;
        }

        public void setTokenInfo(TokenInfoBean tokenInfo) {
            this.tokenInfo = tokenInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        private String rpuk;

        private TokenInfoBean tokenInfo;

        private UserInfoBean userInfo;

        @Override
        public String toString() {
            // Lists userInfo first and rpuk last, the reverse of declaration order; each nested
            // bean renders through its own toString.
            return "DataBean{" +
                    "userInfo=" + userInfo +
                    ", tokenInfo=" + tokenInfo +
                    ", rpuk='" + rpuk + '\'' +
                    '}';
        }

        @Keep
        public static class TokenInfoBean {
            @Override
            public String toString() {
                return "TokenInfoBean{" +
                        "accessTokenExpire='" + accessTokenExpire + '\'' +
                        ", refreshTokenExpire='" + refreshTokenExpire + '\'' +
                        ", access_token='" + access_token + '\'' +
                        ", refresh_token='" + refresh_token + '\'' +
                        '}';
            }

            public String getAccessTokenExpire() {
                return accessTokenExpire;
            }

            public String getAccess_token() {
                return access_token;
            }

            public String getRefreshTokenExpire() {
                return refreshTokenExpire;
            }

            public String getRefresh_token() {
                return refresh_token;
            }

            public void setAccessTokenExpire(String accessTokenExpire) {
                this.accessTokenExpire = accessTokenExpire;
            }

            public void setAccess_token(String access_token) {
                this.access_token = access_token;
            }

            public void setRefreshTokenExpire(String refreshTokenExpire) {
                this.refreshTokenExpire = refreshTokenExpire;
            }

            public void setRefresh_token(String refresh_token) {
                this.refresh_token = refresh_token;
            }

            private String accessTokenExpire;
            private String refreshTokenExpire;
            private String access_token;
            private String refresh_token;
        }

        /**
         * User profile carried with the login reply; every field is a simple value with a plain
         * accessor except the VIP expiry pair, whose getter and isVipExpired depend on the clock.
         */
        @Keep
        public static class UserInfoBean {
            private int userId;
            private String nickname;
            private String avatar;
            private String gender;

            /**
             * Expiry display string; it is only handed out while vipExpiredTimeStamp is not yet
             * behind the clock.
             */
            private String vipExpiredTime;
            private String vipTitle;

            // Empty once the expiry timestamp (in seconds) lies in the past
            public String getVipExpiredTime() {
                // Dividing by 1000 truncates to whole seconds: at 5,000,999 ms the clock reads
                // 5000, so a stamp of 5000 is not less and the string is returned, while 4999
                // returns "". A stamp left at its default 0 always yields "".
                if (vipExpiredTimeStamp < (System.currentTimeMillis()/1000)){
                    return "";
                }
                return vipExpiredTime;
            }

            private int points;
            private boolean bindSocial;
            private String socialType;
            private String email;
            private String mobile;
            private String imUserId;
            private String imToken;
            /**
             * Seconds since the epoch, to match currentTimeMillis()/1000; the default 0 counts as
             * already expired.
             */
            private long vipExpiredTimeStamp;
            private boolean autoUnlockEpisode;

            private boolean isFirst;

            public boolean isFirst() {
                return isFirst;
            }

            public void setFirst(boolean first) {
                isFirst = first;
            }

            public void setAutoUnlockEpisode(boolean autoUnlockEpisode) {
                this.autoUnlockEpisode = autoUnlockEpisode;
            }

            @Override
            public String toString() {
                // Prints the stored vipExpiredTime, not the clock-filtered value from the getter,
                // so this string can show an expiry while isVipExpired() returns true.
                return "UserInfoBean{" +
                        "userId=" + userId +
                        ", nickname='" + nickname + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", gender='" + gender + '\'' +
                        ", vipExpiredTime='" + vipExpiredTime + '\'' +
                        ", vipTitle='" + vipTitle + '\'' +
                        ", points=" + points +
                        ", bindSocial=" + bindSocial +
                        ", socialType='" + socialType + '\'' +
                        ", email='" + email + '\'' +
                        ", mobile='" + mobile + '\'' +
                        ", imUserId='" + imUserId + '\'' +
                        ", imToken='" + imToken + '\'' +
                        ", vipExpiredTimeStamp=" + vipExpiredTimeStamp +
                        ", autoUnlockEpisode=" + autoUnlockEpisode +
                        ", isFirst=" + isFirst +
                        '}';
            }

            /**
             * A new stamp changes what getVipExpiredTime and isVipExpired return at once; no
             * cached status has to be reset.
             */
            public void setVipExpiredTimeStamp(long vipExpiredTimeStamp) {
                this.vipExpiredTimeStamp = vipExpiredTimeStamp;
            }

            public boolean isAutoUnlockEpisode() {
                return autoUnlockEpisode;
            }

            public long getVipExpiredTimeStamp() {
                return vipExpiredTimeStamp;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getEmail() {
                return email;
            }

            public String getGender() {
                return gender;
            }

            public String getImToken() {
                return imToken;
            }

            public String getImUserId() {
                return imUserId;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public int getPoints() {
                return points;
            }

            public String getSocialType() {
                return socialType;
            }

            public int getUserId() {
                return userId;
            }

            public String getVipTitle() {
                return vipTitle;
            }

            public boolean isBindSocial() {
                return bindSocial;
            }

            /**
             * True whenever the filtered getter gives null or "": either the stamp is in the past,
             * or vipExpiredTime itself is null or empty. Example: a future stamp with a null
             * vipExpiredTime still returns true.
             */
            public boolean isVipExpired() {
                return TextUtils.isEmpty(getVipExpiredTime());
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBindSocial(boolean bindSocial) {
                this.bindSocial = bindSocial;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setImToken(String imToken) {
                this.imToken = imToken;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public void setSocialType(String socialType) {
                this.socialType = socialType;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Setting this alone does not make the user count as VIP; vipExpiredTimeStamp must
             * also not be in the past for the getter to return it.
             */
            public void setVipExpiredTime(String vipExpiredTime) {
                this.vipExpiredTime = vipExpiredTime;
            }

            public void setVipTitle(String vipTitle) {
                this.vipTitle = vipTitle;
            }
        }
    }
}
