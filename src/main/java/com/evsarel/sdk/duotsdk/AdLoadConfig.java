package com.evsarel.sdk.duotsdk;

/**
 * Options of a reward-ad load, handed through the loader's loadAd to the staged load task. The
 * player sets none beyond the defaults.
 */
public class AdLoadConfig extends TimeoutTask {
}
