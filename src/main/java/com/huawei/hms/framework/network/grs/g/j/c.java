// The app's own class, under the R8-renamed name its callers use: its payment-result parser: b_3 is the "resultStatus" of the map a pay call answers with.
package com.huawei.hms.framework.network.grs.g.j;

import java.util.Map;

public final class c {
    public final String b_3;

    public c(Map<String, String> raw) {
        // A null map leaves b_3 null instead of throwing.
        this.b_3 = raw == null ? null : raw.get("resultStatus");
    }
}
