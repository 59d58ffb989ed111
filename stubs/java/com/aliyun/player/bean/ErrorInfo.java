// Stand-in for the video player SDK's ErrorInfo (not served here).
package com.aliyun.player.bean;

public class ErrorInfo {
    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + msg + "}";
    }
}
