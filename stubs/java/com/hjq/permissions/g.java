// Stand-in for XXPermissions' request interceptor (com.hjq.permissions, IPermissionInterceptor),
// which no registry here serves. The app calls it by its shrunk name g. When set on a request
// (z.c_3), z hands it the permissions still missing instead of asking at once; it may explain the
// request first and then go on with u.a(activity, permissions, this, callback).
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;

public interface g {
    void b(Activity activity, ArrayList<String> allPermissions, OnPermissionCallback callback);
}
