// The app's own class, under the R8-renamed name its callers use: its payment-result parser: reads the map a pay call answers with. b is "resultStatus"; e is the
// "result_code" entry of the "&"-separated "result" string.
package com.huawei.hms.hatool;

import java.util.Map;

public final class q {
    public final String b;
    public final String e;

    /**
     * A null map, or a missing entry, leaves b or e null.
     */
    public q(Map<String, String> raw) {
        String status = null;
        String resultCode = null;
        if (raw != null) {
            status = raw.get("resultStatus");
            String result = raw.get("result");
            if (result != null) {
                // For example "x=1&result_code=\"12\"" gives e = 12: quotes are stripped, and a
                // later result_code part replaces an earlier one.
                for (String part : result.split("&")) {
                    if (part.startsWith("result_code=")) {
                        resultCode = part.substring("result_code=".length()).replace("\"", "");
                    }
                }
            }
        }
        this.b = status;
        this.e = resultCode;
    }
}
