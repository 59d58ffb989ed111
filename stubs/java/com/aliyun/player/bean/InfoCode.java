// Stand-in for the video player SDK's InfoCode (not served here): the info code the app reads.
package com.aliyun.player.bean;

public enum InfoCode {
    /** extraValue holds the playback position in ms. */
    CurrentPosition
}
