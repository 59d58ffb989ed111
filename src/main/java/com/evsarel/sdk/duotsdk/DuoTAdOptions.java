package com.evsarel.sdk.duotsdk;

/**
 * Options of a splash load, handed through DuoTAdLoader.loadAd to the staged load task. The splash
 * load sets none beyond the defaults.
 */
public class DuoTAdOptions extends TimeoutTask {
}
