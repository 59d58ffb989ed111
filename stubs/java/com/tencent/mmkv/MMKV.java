// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV). The MMKV AAR that the registry serves holds
// only Android native (.so) libraries, which can't load on this JVM (initialize would fail with
// UnsatisfiedLinkError), so this replacement keeps its store in SharedPreferences instead. The app
// calls only MMKV.initialize(Context), so that is the only member here.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class MMKV {
    /** The SharedPreferences file that holds the default store. */
    private static final String DEFAULT_STORE = "mmkv.default";

    private static String rootDir;
    private static SharedPreferences defaultStore;

    private MMKV() {
    }

    /**
     * Prepares the default store for the application and returns the store's root directory, as
     * MMKV does. Calling it again returns the same directory.
     */
    public static synchronized String initialize(Context context) {
        if (rootDir == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            File dir = new File(app.getFilesDir(), "mmkv");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create the MMKV directory " + dir);
            }
            defaultStore = app.getSharedPreferences(DEFAULT_STORE, Context.MODE_PRIVATE);
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }
}
