// Stand-in for an XXPermissions list helper (com.hjq.permissions, PermissionUtils.asArrayList), which
// no registry here serves. It takes a String array, which is what the app passes (the library's
// asArrayList takes varargs).
package com.hjq.permissions;

import java.util.ArrayList;
import java.util.Arrays;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static ArrayList<String> asArrayList(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
