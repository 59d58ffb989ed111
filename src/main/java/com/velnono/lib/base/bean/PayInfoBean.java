/*
 * Holds payment details: an int id and three strings for pay type, platform type and recharge
 * type. It is read and written only through plain accessors, with no checks or derived values;
 * every string starts null and the id starts at 0.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

@Keep
public class PayInfoBean {
    private int id;
    private String payType;
    private String platformType;

    private String rechargeType;

    public int getId() {
        return id;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
}
