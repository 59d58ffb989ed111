// Stand-in for XXPermissions' request fragment (com.hjq.permissions, PermissionFragment), which no
// registry here serves. launch(activity, permissions, interceptor, callback) adds a headless fragment
// to the activity that asks for what is still missing: permissions granted on a settings screen
// (all-files access, notifications before Android 13) one screen at a time, then the rest in one
// runtime permission dialog; it then tells the callback and leaves.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

@SuppressWarnings("deprecation") // the platform fragment works in every Activity
public final class PermissionFragment extends Fragment {
    private static final String TAG = "com.hjq.permissions.request";
    private static final int REQUEST_RUNTIME = 1025;
    private static final int REQUEST_SETTINGS = 1026;

    private ArrayList<String> permissions;
    private OnPermissionCallback callback;
    private boolean started;
    private int settingsChecked;

    /** Required by the fragment manager; a fragment recreated this way has no request and leaves. */
    public PermissionFragment() {
    }

    /**
     * Asks for the permissions and reports to the callback. The interceptor is the one the request
     * went through; nothing further is handed to it here.
     */
    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction()
                .add(fragment, TAG + System.identityHashCode(fragment))
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        if (permissions == null) {
            leave();
            return;
        }
        askNext();
    }

    private void askNext() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        while (settingsChecked < permissions.size()) {
            String permission = permissions.get(settingsChecked++);
            if (PermissionApi.isSettingsPermission(permission)
                    && !PermissionApi.isGrantedPermission(activity, permission)) {
                try {
                    startActivityForResult(XXPermissions.settingsIntent(activity,
                            Collections.singletonList(permission)), REQUEST_SETTINGS);
                    return;
                } catch (ActivityNotFoundException e) {
                    // No such settings screen: the permission stays refused.
                }
            }
        }
        LinkedHashSet<String> runtime = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (!PermissionApi.isSettingsPermission(permission)
                    && !PermissionApi.isGrantedPermission(activity, permission)) {
                runtime.addAll(PermissionApi.runtimePermissions(permission));
            }
        }
        if (runtime.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report();
            return;
        }
        requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            askNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            report();
        }
    }

    /** Reads what is granted now and tells the callback, XXPermissions' way. */
    private void report() {
        Activity activity = getActivity();
        OnPermissionCallback target = callback;
        leave();
        if (activity == null || target == null) {
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (PermissionApi.isGrantedPermission(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            target.onGranted(granted, true);
            return;
        }
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (PermissionApi.isSettingsPermission(permission)) {
                continue;
            }
            for (String runtime : PermissionApi.runtimePermissions(permission)) {
                // Refused and the system would no longer show the dialog: "don't ask again".
                if (ContextCompat.checkSelfPermission(activity, runtime) != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, runtime)) {
                    doNotAskAgain = true;
                }
            }
        }
        target.onDenied(denied, doNotAskAgain);
        if (!granted.isEmpty()) {
            target.onGranted(granted, false);
        }
    }

    private void leave() {
        callback = null;
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
