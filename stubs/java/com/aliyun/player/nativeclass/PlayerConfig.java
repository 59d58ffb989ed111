// Stand-in for the video player SDK's PlayerConfig (not served here): the fields the app sets.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mEnableLocalCache;
    public int mEnableHttpDns;
    public int mNetworkRetryCount;
    public int mNetworkTimeout;
}
