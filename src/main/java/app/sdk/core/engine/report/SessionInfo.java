/*
 * Captures a reporting session's identifiers and reads the host app's version code and name from
 * the package manager. It derives a session id by passing a helper a string built from these
 * values, the current time and an optional salt. toMap copies the fields into a fresh map, which
 * reporters then extend with event data.
 */
package app.sdk.core.engine.report;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public class SessionInfo {
    public final String sessionId;
    public final String cpId;
    public final String appId;
    public final String channelName;
    public final String deviceId;
    /**
     * Always 0 here, and sent as "0" by toMap.
     */
    public final int clientId;
    public int versionCode;
    public String versionName;
    public SessionInfo(final Application application, final String cpId, final String appId, final String chanelName, final String salt, final String deviceId) {
        this.cpId = cpId;
        this.appId = appId;
        this.channelName = chanelName;
        this.deviceId = deviceId;
        this.clientId = 0;
        {
            String text = null;
            if (application != null) {
                {
                    PackageManager packageManager = application.getPackageManager();

                    // Defaults to 0 if the package lookup fails, and the field stays 0 when
                    // application is null.
                    int versionCode = 0;
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
                        versionCode = packageInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    this.versionCode = versionCode;
                }
            }
            {
                // Stays null when there is no application or the package lookup fails.
                String versionName = null;
                if (application != null) {
                    PackageManager packageManager = application.getPackageManager();

                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
                        versionName = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                this.versionName = versionName;
            }
            if (application != null) {
                // cpId must not be null, because the StringBuilder constructor throws on null;
                // other null parts append "null". The current milliseconds make each
                // construction's input differ even with the same ids, and a null or empty salt
                // adds nothing.
                text = new StringBuilder(cpId).append(appId).append(chanelName).append(deviceId).append(versionCode).append(versionName).append(System.currentTimeMillis()).append(TextUtils.isEmpty(salt) ? "" : salt).toString();
            } else {
                // Without an application, only the timestamp is used.
                text = new StringBuilder().append(System.currentTimeMillis()).toString();
            }
            this.sessionId = com.alipay.sdk.m.c.d.E(text);
        }
    }

    public final HashMap toMap() {
        final HashMap map = new HashMap();
        map.put("cpId", cpId);
        map.put("appId", appId);
        // Numbers are stored as strings, so versionCode 12 becomes "12".
        map.put("versionCode", "" + versionCode);
        map.put("platformId", "2");
        map.put("channelName", channelName);
        map.put("deviceId", deviceId);
        final String sessionId = this.sessionId;
        // The same id is sent under both keys.
        map.put("sdkSessionId", sessionId);
        map.put("sessionId", sessionId);
        map.put("versionName", versionName);
        map.put("clientId", "" + clientId);
        return map;
    }
}
