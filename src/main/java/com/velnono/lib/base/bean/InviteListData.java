/*
 * Models one page of the invite list: a status code and message around a DataBean whose list holds
 * one ListBean per invited user. Rows compare by value, field by field, so two rows built from the
 * same data are equal and hash alike.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

/**
 * Reply of server/invite/child/getList: the users who bound the caller's invitation code.
 */
@Keep
public class InviteListData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of rows.
     */
    @Keep
    public static class DataBean {
        /**
         * Null until setList runs; the getter returns the stored list itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One invited user. Equality compares every field, so a row rebinds only when its data
         * changed.
         */
        @Keep
        public static class ListBean {
            private String avatar;
            private String nickname;
            /**
             * Kept as the text the server sends; nothing here parses it.
             */
            private String inviteTime;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getInviteTime() {
                return inviteTime;
            }

            public void setInviteTime(String inviteTime) {
                this.inviteTime = inviteTime;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // getClass rather than instanceof, so a subclass instance never equals a plain
                // ListBean.
                if (o == null || getClass() != o.getClass()) return false;
                ListBean that = (ListBean) o;
                // Objects.equals treats two nulls as equal, so rows missing the same fields still
                // match.
                return Objects.equals(avatar, that.avatar) && Objects.equals(nickname, that.nickname) && Objects.equals(inviteTime, that.inviteTime);
            }

            @Override
            public int hashCode() {
                // Hashes the same three fields equals compares, so equal rows always give equal
                // hashes.
                return Objects.hash(avatar, nickname, inviteTime);
            }
        }
    }
}
