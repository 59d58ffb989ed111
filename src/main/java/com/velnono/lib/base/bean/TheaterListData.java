/*
 * Holds the category reply: a status code, a message and the list of tabs. Each tab is an id plus
 * a name that can be written to and read back from a Parcel, with CREATOR rebuilding it through
 * the two-argument constructor.
 */
package com.velnono.lib.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Reply of server/playlet/category: the category tabs.
 */
@Keep
public class TheaterListData {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category. Parcelable because a page fragment receives it as an argument.
     */
    @Keep
    public static class DataBean implements Parcelable {
        /**
         * Android finds this field by name when unparceling, so it must stay public, static and
         * called CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                // Reads the int before the string to mirror writeToParcel; swapping either side
                // would misread every tab.
                return new DataBean(parcel.readInt(), parcel.readString());
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls sized for the caller to fill.
                return new DataBean[size];
            }
        };

        private int id;
        private String name;

        /**
         * No-argument form for code that builds a tab and fills it through the setters.
         */
        public DataBean() {
        }

        public DataBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Writes id then name; CREATOR reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(id);
            parcel.writeString(name);
        }
    }
}
