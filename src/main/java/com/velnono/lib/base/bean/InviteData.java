/*
 * Models an invite response whose DataBean carries two counts, the user's own invitation code, a
 * parent invitation code, a QR code string and a share URL. Only DataBean is Parcelable, so only
 * it can be passed through an Android Parcel. Its constructor that takes a Parcel must read the
 * fields in the exact order writeToParcel writes them.
 */
package com.velnono.lib.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class InviteData {

    private int code;
    private DataBean data;
    private String msg;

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

    @Keep
    public static class DataBean implements Parcelable {
        /**
         * Required by Parcelable; it rebuilds a DataBean through the Parcel constructor, and
         * newArray returns an array of the given size filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int i) {
                return new DataBean[i];
            }
        };
        private String qrCode;
        private int firstNum;
        private int secondNum;
        private String userInvitationCode;
        private String parentInvitationCode;
        private String playletShareUrl;

        /**
         * Empty constructor for building an instance field by field through the setters.
         */
        public DataBean() {

        }

        /**
         * Reads two ints and then four strings in the order writeToParcel wrote them; swapping any
         * two reads, or adding a field on only one side, shifts every later value into the wrong
         * field.
         */
        public DataBean(Parcel parcel) {
            firstNum = parcel.readInt();
            secondNum = parcel.readInt();
            userInvitationCode = parcel.readString();
            parentInvitationCode = parcel.readString();
            qrCode = parcel.readString();
            playletShareUrl = parcel.readString();
        }

        public int getFirstNum() {
            return firstNum;
        }

        public int getSecondNum() {
            return secondNum;
        }

        public String getUserInvitationCode() {
            return userInvitationCode;
        }

        public String getParentInvitationCode() {
            return parentInvitationCode;
        }

        /**
         * True when the parent code is neither null nor empty; TextUtils.isEmpty counts only
         * length 0, so a code made of a single space still returns true.
         */
        public boolean hasFillInInviteCode() {
            return !TextUtils.isEmpty(getParentInvitationCode());
        }

        public void setFirstNum(int firstNum) {
            this.firstNum = firstNum;
        }

        public void setSecondNum(int secondNum) {
            this.secondNum = secondNum;
        }

        public void setUserInvitationCode(String userInvitationCode) {
            this.userInvitationCode = userInvitationCode;
        }

        public void setParentInvitationCode(String parentInvitationCode) {
            this.parentInvitationCode = parentInvitationCode;
        }


        public String getPlayletShareUrl() {
            return playletShareUrl;
        }

        public void setPlayletShareUrl(String playletShareUrl) {
            this.playletShareUrl = playletShareUrl;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only ints and strings, and no file descriptors, are written into
            // the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(firstNum);
            parcel.writeInt(secondNum);
            parcel.writeString(userInvitationCode);
            parcel.writeString(parentInvitationCode);
            parcel.writeString(qrCode);
            parcel.writeString(playletShareUrl);
        }
    }
}
