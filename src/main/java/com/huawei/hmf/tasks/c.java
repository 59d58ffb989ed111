// The app's own class, under the R8-renamed name its callers use: a one-value holder: field a holds the value.
package com.huawei.hmf.tasks;

public final class c {
    /**
     * Public and not final, so a holder's value can be replaced after construction.
     */
    public Object a;

    public c(Object a) {
        this.a = a;
    }
}
