// Stand-in for XXPermissions' request interceptor (com.hjq.permissions, IPermissionInterceptor),
// which no registry here serves. When set on a request (XXPermissions.interceptor) and some of its
// permissions are still missing, XXPermissions.request hands it all the requested permissions in
// launchPermissionRequest instead of asking at once; it may explain the request first and then go
// on with PermissionFragment.launch(activity, permissions, this, callback).
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                 OnPermissionCallback callback);
}
