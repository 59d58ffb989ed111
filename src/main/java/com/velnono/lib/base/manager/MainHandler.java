/*
 * Handler bound to the main looper, so posted runnables run on the main thread; EventBus creates
 * and shares the static instance.
 */
package com.velnono.lib.base.manager;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public static MainHandler instance;

    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
