/*
 * Empty type handed through loadAd to the session's load task as its timeout argument.
 */
package com.evsarel.sdk.duotsdk;

public class TimeoutTask {}
