package com.peltebex.wechatkit;

/**
 * The order's WeChat pay parameters as the server signed them (from WXPayBean), handed to
 * WechatUtils.wxPay.
 */
public final class WechatPayInfo {
    public final String nonceStr;
    public final String packageValue;
    public final String partnerId;
    public final String prepayId;
    public final String sign;
    public final String timestamp;

    /**
     * Each field goes into PayReq unchanged, so they must stay exactly as the server signed them;
     * timestamp stays text for that reason.
     */
    public WechatPayInfo(String nonceStr, String packageValue, String partnerId, String prepayId,
                         String sign, String timestamp) {
        this.nonceStr = nonceStr;
        this.packageValue = packageValue;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.sign = sign;
        this.timestamp = timestamp;
    }
}
