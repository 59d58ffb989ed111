package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/recharge/pay.
 */
@Keep
public class PayInfoData {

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
     * The order number to poll, and the payment parameters: an order string for platformType
     * ALI, a WXPayBean JSON text for platformType WECHAT.
     */
    @Keep
    public static class DataBean {
        private String orderNo;
        /**
         * Its format depends on the platformType of the request, so it must be read by the branch
         * that sent that type; orderNo stays the key for polling.
         */
        private String params;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
