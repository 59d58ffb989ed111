/*
 * Wraps another info source and adds a callType entry holding the call type's string form in lower
 * case.
 */
package com.unity3d.services.core.device.reader;

import com.unity3d.services.core.configuration.InitRequestType;

import java.util.Map;

public final class CallTypeReader implements InfoSource {

    public final InfoSource delegate;

    public final InitRequestType callType;

    public CallTypeReader(com.alipay.sdk.m.c.d delegate,InitRequestType callType) {
        this.delegate = delegate;
        this.callType = callType;
    }

    @Override
    public Map<String, Object> getData() {
        // The delegate's map is changed in place and returned, so it must be mutable. A null call
        // type leaves the map unchanged.
        Map<String, Object> data = delegate.getData();
        if(callType!=null){
            data.put("callType", callType.toString().toLowerCase());
        }
        return data;
    }


}
