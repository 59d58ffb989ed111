// Stand-in for XXPermissions' result callback (com.hjq.permissions, OnPermissionCallback), which no
// registry here serves. The app calls it by its shrunk name f: a = denied, b = granted.
package com.hjq.permissions;

import java.util.ArrayList;
import java.util.List;

public interface f {

    /**
     * Some of the requested permissions were refused. doNotAskAgain is true when at least one of
     * them can no longer be asked for (the user chose "don't ask again"), so only the settings
     * screen (z.d) can grant it.
     */
    void a(ArrayList<String> permissions, boolean doNotAskAgain);

    /** Some or all of the requested permissions are granted; allGranted when every one is. */
    void b(ArrayList<String> permissions, boolean allGranted);

    /** The denied answer for a caller holding a plain List; hands on to a(ArrayList, boolean). */
    default void a(List<String> permissions, boolean doNotAskAgain) {
        a(permissions instanceof ArrayList ? (ArrayList<String>) permissions : new ArrayList<>(permissions),
                doNotAskAgain);
    }
}
