// Stand-in for XXPermissions' permission checks (com.hjq.permissions, PermissionApi), which no
// registry here serves. The app calls isGrantedPermission(context, permission).
// Works on Android's runtime permissions, with the few version rules the app's permissions need.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionApi {
    private PermissionApi() {
    }

    /** Whether the permission is granted to the app now. */
    public static boolean isGrantedPermission(Context context, String permission) {
        if (isSettingsPermission(permission)) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                return Environment.isExternalStorageManager();
            }
            // POST_NOTIFICATIONS before Android 13: the app's notification switch.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        // Any permission other than the two settings ones above goes to checkSelfPermission in
        // this stub, SYSTEM_ALERT_WINDOW too, which XXPermissions checks with
        // Settings.canDrawOverlays instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String runtime : runtimePermissions(permission)) {
            if (ContextCompat.checkSelfPermission(context, runtime) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the permission is granted on a settings screen rather than in the runtime dialog:
     * all-files access from Android 11, notifications before Android 13.
     */
    public static boolean isSettingsPermission(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        return Manifest.permission.POST_NOTIFICATIONS.equals(permission)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * What the runtime dialog is asked for to grant the permission: the media permissions of
     * Android 13 are the storage read permission before it, all-files access before Android 11 is
     * the two storage permissions, and from Android 11 the storage write permission is no longer
     * granted by the system (writing through MediaStore needs none), so nothing is asked for it.
     */
    public static List<String> runtimePermissions(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && sdk < Build.VERSION_CODES.R) {
            List<String> storage = new ArrayList<>();
            storage.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            storage.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return storage;
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && sdk >= Build.VERSION_CODES.R) {
            return Collections.emptyList();
        }
        if (sdk < Build.VERSION_CODES.TIRAMISU
                && (Manifest.permission.READ_MEDIA_IMAGES.equals(permission)
                || Manifest.permission.READ_MEDIA_VIDEO.equals(permission)
                || Manifest.permission.READ_MEDIA_AUDIO.equals(permission))) {
            return Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return Collections.singletonList(permission);
    }
}
