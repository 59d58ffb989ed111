// Stand-in for XXPermissions' result callback (com.hjq.permissions, OnPermissionCallback), which no
// registry here serves: onDenied and onGranted, as in the library.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Some of the requested permissions were refused. doNotAskAgain is true when at least one of
     * them can no longer be asked for (the user chose "don't ask again"), so only the settings
     * screen (XXPermissions.startPermissionActivity) can grant it.
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);

    /** Some or all of the requested permissions are granted; allGranted when every one is. */
    void onGranted(List<String> permissions, boolean allGranted);
}
