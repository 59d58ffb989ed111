// Stand-in for an XXPermissions list helper (com.hjq.permissions, PermissionUtils.asArrayList), which
// no registry here serves. The app calls it by its shrunk name w.b with a String array.
package com.hjq.permissions;

import java.util.ArrayList;
import java.util.Arrays;

public final class w {
    private w() {
    }

    public static ArrayList<String> b(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
