package duot.sdk.core.engine;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import app.webview.LogUtils;

/**
 * The engine's report events waiting for upload. Callers add to pending while holding this
 * queue's monitor. The queue is kept in cacheFile(), which AdSdkManager.init reads back on the
 * next start.
 */
public final class EventQueue {
    public Context context;
    public final LinkedList<Map<String, String>> pending = new LinkedList<>();
    /** Events that make one upload batch. */
    public int uploadCount;
    /** Milliseconds between uploads. */
    public long uploadIntervalMs;

    /**
     * Where the queue is kept; null before the context is known.
     */
    public File cacheFile() {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        return new File(context.getFilesDir(), "duot_event_queue");
    }

    /**
     * Called after an event is added; writes the whole queue to cacheFile() so that no event is
     * lost before it is uploaded.
     */
    public synchronized void dispatch() {
        File file = cacheFile();
        if (file == null) {
            return;
        }
        // The copy is taken inside the monitor that adders hold, so the list cannot change while
        // Gson walks it.
        String json = new Gson().toJson(new ArrayList<>(pending));
        // FileOutputStream truncates, so the file holds the latest whole queue. A failed write is
        // only logged; the events stay in pending.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "utf-8")) {
            writer.write(json);
        } catch (Exception e) {
            LogUtils.logLongMessage(LogUtils.stackTraceToString(e));
        }
    }
}
