package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Pay request parameters for platformType WECHAT, parsed from the params text of a PayInfoData
 * reply. The package value travels under the key packageVal, since "package" is a Java keyword.
 */
@Keep
public class WXPayBean {
    /**
     * Each field stays null when its key is missing from the params text; no field is checked
     * here.
     */
    private String nonceStr;
    /**
     * The getter and setter keep the packageVal name, so a mapper that goes by property names
     * matches the packageVal key.
     */
    private String packageVal;
    private String partnerId;
    private String prepayId;
    private String sign;
    /**
     * timestamp is kept as text exactly as it came; nothing here converts it to a number.
     */
    private String timestamp;

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public void setPackageVal(String packageVal) {
        this.packageVal = packageVal;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
