/*
 * Holds the wallet reply: a status code, a message and a DataBean with the points balance as an
 * int and the red envelope balance as ready-made text.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

/**
 * Reply of server/user/wallet.
 */
@Keep
public class MyWalletData {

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
     * Points balance and the red envelope balance as display text.
     */
    @Keep
    public static class DataBean {
        /**
         * Primitive, so it reads 0 until set, the same as a real zero balance.
         */
        private int points;
        /**
         * A string, so it is shown as given, with no arithmetic or rounding here.
         */
        private String redEnvelopeBalance;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getRedEnvelopeBalance() {
            return redEnvelopeBalance;
        }

        public void setRedEnvelopeBalance(String redEnvelopeBalance) {
            this.redEnvelopeBalance = redEnvelopeBalance;
        }
    }
}
