// Stand-in for XXPermissions' request builder (com.hjq.permissions, XXPermissions), which no
// registry here serves. A request is built with with(context), permission(...) and
// interceptor(...) and made with request(callback); static startPermissionActivity(activity,
// permissions) opens the settings screen. Works on Android's runtime permissions: what is already
// granted is answered at once, the rest is asked through the headless fragment PermissionFragment.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final ArrayList<String> permissions = new ArrayList<>();

    /** The interceptor, set with interceptor(...); when null the request is made at once. */
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Adds one permission to the request. */
    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /** Adds several permissions to the request. */
    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                permission(permission);
            }
        }
        return this;
    }

    /** Sets the interceptor that is handed the request instead of asking at once. */
    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Asks for the permissions. When all are granted already the callback's onGranted(all, true)
     * runs at once; otherwise the interceptor (or, without one, the runtime request) takes over and
     * the callback hears the outcome later.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("A permission request needs an Activity context");
        }
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("The permission request names no permission");
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ArrayList<String> requested = new ArrayList<>(permissions);
        boolean allGranted = true;
        for (String permission : requested) {
            if (!PermissionApi.isGrantedPermission(activity, permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (callback != null) {
                callback.onGranted(requested, true);
            }
        } else if (interceptor != null) {
            interceptor.launchPermissionRequest(activity, requested, callback);
        } else {
            PermissionFragment.launch(activity, requested, null, callback);
        }
    }

    /**
     * Opens the settings screen where the permissions can be granted by hand (after the user chose
     * "don't ask again"): all-files access or notification settings when those are named, else the
     * app's details screen.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(settingsIntent(activity, permissions));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Only all-files access and notifications get their own screen here; XXPermissions also opens
     * dedicated pages for its other special permissions.
     */
    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        }
        if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && permissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
        }
        return null;
    }
}
