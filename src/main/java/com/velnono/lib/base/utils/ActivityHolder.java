/*
 * Holds one Activity reference in a final field set at construction.
 */
package com.velnono.lib.base.utils;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
