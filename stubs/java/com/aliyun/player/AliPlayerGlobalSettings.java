// Stand-in for the video player SDK's AliPlayerGlobalSettings (not served here). The stand-in player
// downloads and caches nothing, so these settings have nothing to act on.
package com.aliyun.player;

public final class AliPlayerGlobalSettings {

    private AliPlayerGlobalSettings() {
    }

    public static void enableBufferToLocalCache(boolean enable) {
    }

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    }

    public static void setCacheFileClearConfig(long expireMin, long maxCapacityMB, long freeStorageMB) {
    }

    public static void enableHttpDns(boolean enable) {
    }

    public static void clearCaches() {
    }
}
