package com.velnono.lib.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App package information.
 */
public final class AppUtils {

    /** The installed version name, e.g. "1.0.0"; "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask for no extra package data.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null, so it is mapped to "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
