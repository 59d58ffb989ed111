/*
 * Delivers integer-tagged events to listeners grouped under string keys, holding each listener
 * only through a WeakReference so registration alone doesn't keep it alive. post hands the event
 * to the shared main-looper handler as a DispatchTask, whose run calls dispatch on the singleton,
 * so listeners are invoked on the main thread; dispatch itself calls them on whatever thread runs
 * it. Cleared references are pruned lazily during dispatch and unregister.
 */
package com.velnono.lib.base.utils;

import com.velnono.lib.base.manager.MainHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class EventBus {
    public static final EventBus instance = new EventBus();
    public final ConcurrentHashMap<String, ArrayList<WeakReference<EventListener>>> listeners = new ConcurrentHashMap<>();

    public interface EventListener {
        void onEvent(int what, Object obj);
    }

    /**
     * The same listener registered twice is stored twice and receives each event twice.
     */
    public final void register(String key, EventListener eventListener) {
        ConcurrentHashMap<String, ArrayList<WeakReference<EventListener>>> map = listeners;
        ArrayList<WeakReference<EventListener>> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(new WeakReference<>(eventListener));
    }

    public final void dispatch(int what, String key, Object obj) {
        ArrayList<WeakReference<EventListener>> list = listeners.get(key);
        if (list == null) {
            return;
        }

        // Walks from the end so that removing a cleared entry doesn't shift the indices still to
        // be visited.
        for (int size = list.size() - 1; size >= 0; size--) {
            if (size < 0) {
                return;
            }
            EventListener eventListener = list.get(size).get();
            if (eventListener == null) {
                list.remove(size);
            } else {
                eventListener.onEvent(what, obj);
            }
        }
    }

    public final void post(int what, String key, Object obj) {
        if (Thread.currentThread() == null) {
            dispatch(what, key, obj);
        } else {
            // The handler is created lazily on the first post, under a lock on MainHandler.class,
            // and then shared.
            MainHandler mainHandler = MainHandler.instance;
            if (mainHandler == null) {
                synchronized (MainHandler.class) {
                    if (MainHandler.instance == null) {
                        MainHandler.instance = new MainHandler();
                    }
                }
                mainHandler = MainHandler.instance;
            }
            mainHandler.post(new DispatchTask(what, key, obj));
        }
    }

    /**
     * Removes only the last matching registration and stops there, pruning cleared references met
     * on the way; an absent listener just prunes the whole list.
     */
    public final void unregister(String key, EventListener eventListener) {
        ArrayList<WeakReference<EventListener>> list = listeners.get(key);
        if (list == null) {
            return;
        }
        int size = list.size();
        while (true) {
            size--;
            if (size < 0) {
                return;
            }
            if (list.get(size).get() == null) {
                list.remove(size);
            } else if (list.get(size).get() == eventListener) {
                list.remove(size);
                return;
            }
        }
    }

    public static final class DispatchTask implements Runnable {
        public final String key;
        public final Object obj;
        public final int what;

        public DispatchTask(int what, String key, Object obj) {
            this.key = key;
            this.obj = obj;
            this.what = what;
        }

        @Override
        public final void run() {
            EventBus.instance.dispatch(what, key, obj);
        }
    }
}
