// Stand-in for the ad SDK's Bridge (not served here): event calls by int code.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet values, Class<T> returnType);

    ValueSet values();
}
