package com.velnono.lib.base.bean;

import androidx.annotation.Keep;
import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * Reply of server/recharge/member: the VIP plans on sale.
 */
@Keep
public class VipRechargeData {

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
     * One VIP plan; originalPrice is the crossed-out price. Observable because item bindings
     * register on it; checked is list selection state kept on the client, so it is transient and
     * never read from the reply.
     */
    @Keep
    public static class DataBean extends BaseObservable {
        /**
         * id is 0 when the reply leaves it out.
         */
        private int id;
        private String title;
        private String name;
        private String price;
        /**
         * originalPrice, like price, is display text and stays null when the reply has none, so a
         * view cannot count on a crossed-out price.
         */
        private String originalPrice;
        private transient boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Only the field is set; no notifyPropertyChanged is sent, so a bound view shows the new
         * state only when the item is bound again.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
