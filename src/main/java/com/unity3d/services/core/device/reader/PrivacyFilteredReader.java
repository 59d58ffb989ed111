/*
 * Adds privacy-dependent entries to the delegate's device data. A mode taken from the stored
 * settings selects how the PII filter builds a result. Depending on the result type, the code
 * merges all of that result's data, merges only the advertising id and the nonBehavioral flag, or
 * adds nothing, changing the delegate's map in place.
 */
package com.unity3d.services.core.device.reader;

import com.unity3d.services.core.device.AdvertisingId;
import com.unity3d.services.core.device.reader.pii.PiiDataMap;
import com.unity3d.services.core.device.reader.pii.PiiFilter;
import com.unity3d.services.core.device.reader.pii.PiiModeMap;
import com.unity3d.services.core.device.reader.pii.PiiResult;

import java.util.HashMap;
import java.util.Map;

public final class PrivacyFilteredReader implements InfoSource {

    public final InfoSource delegate;

    public final PiiFilter piiFilter;

    public final com.alipay.sdk.m.b0.b storage;

    public PrivacyFilteredReader(com.huawei.hms.framework.network.grs.g.b delegate,
                                 PiiFilter piiFilter,
                                 com.alipay.sdk.m.b0.b storage) {
        this.delegate = delegate;
        this.piiFilter = piiFilter;
        this.storage = storage;
    }

    @Override
    public Map<String, Object> getData() {
        Map<String, Object> data = delegate.getData();

        PiiFilter filter = piiFilter;
        com.alipay.sdk.m.p0.a config = filter.config;
        PiiResult filterResult;
        // Privacy mode derived from the stored mode and spm values
        int mode = config.c("privacy.mode.value") != 5 || config.c("privacy.spm.value") != 5
                ? config.c("privacy.mode.value") != 1 && config.c("privacy.spm.value") != 1
                ? config.c("privacy.mode.value") != 3 && config.c("privacy.spm.value") != 3
                ? config.c("privacy.mode.value") != 2 && config.c("privacy.spm.value") != 2 ? 4 : 2 : 3 : 1 : 5;
        // The chain yields 5 only when both values are 5. Otherwise it tests 1, 3 and 2 in that
        // order, takes the first one that either value equals, and falls back to 4. For example,
        // mode 3 with spm 1 gives 1, and mode 5 with spm 0 gives 4.
        switch (PiiModeMap.ordinals[com.alipay.sdk.app.b.a(mode)]) {
            case 1:
            case 2:
                filterResult = filter.createResult();
                break;
            case 3:
                // When config.d() is true, the result is type 1 holding only the PiiDataMap.
                // Otherwise the PiiDataMap entries are added to the filter's own result, which is
                // skipped when that result's data is null.
                if (config.d()) {
                    filterResult = new PiiResult(1, new PiiDataMap(filter));
                } else {
                    filterResult = filter.createResult();
                    PiiDataMap piiData = new PiiDataMap(filter);
                    Map<String, Object> filteredData = filterResult.data;
                    if (filteredData != null) {
                        filteredData.putAll(piiData);
                    }
                }
                break;
            default:
                // Any other case produces a type 2 result with an empty map.
                filterResult = new PiiResult(2, new HashMap<>());
                break;
        }

        Map<String, Object> resultData = filterResult.data;
        switch (PrivacyModeMap.ordinals[com.alipay.sdk.app.b.a(filterResult.type)]) {
            case 1:
                data.putAll(resultData);
                break;
            case 2:
                Map<String, Object> privacyData = new HashMap<>();


                // Creates the shared AdvertisingId on first use. Its id is added only when it is
                // not null.
                if (AdvertisingId.instance == null) {
                    AdvertisingId.instance = new AdvertisingId();
                }
                String id = AdvertisingId.instance.advertisingId;
                if(id != null){
                    privacyData.put("unifiedconfig.pii.advertisingTrackingId", id);
                }
                // nonBehavioral is copied only when it is a Boolean, so null data, a missing key
                // or any other type adds nothing.
                Object nonBBeh = resultData != null ? resultData.get("user.nonBehavioral") : null;

                if (nonBBeh instanceof Boolean) {
                    privacyData.put("user.nonBehavioral", (Boolean) nonBBeh);
                }
                data.putAll(privacyData);
                break;
            default:
                break;
        }
        return data;
    }

}
