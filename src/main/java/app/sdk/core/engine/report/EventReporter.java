/*
 * Builds one event map per call from the session fields plus the event details, then hands it to
 * the shared engine's event queue. For operation types in a fixed list, the map is cut down to the
 * app id, the operation type and the time before it is queued. If the engine instance or its queue
 * is null, the event is dropped without notice.
 */
package app.sdk.core.engine.report;

import android.app.Application;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import duot.sdk.core.engine.EventQueue;
import duot.sdk.core.engine.SdkSession;

public final class EventReporter extends SessionInfo {
    /**
     * Optional, and added to an event only when it is non-empty.
     */
    public  String appAdId;

    public EventReporter(final Application application, final String cpId, final String appId, final String chanelName, final String salt, final String deviceId) {
        super(application, cpId, appId, chanelName, salt, deviceId);
    }
    
    /**
     * The code goes into providerId, and errorCode is added only when paramCode is non-empty.
     * Synchronized, so calls on one reporter build and queue their events one at a time.
     */
    public final synchronized void reportEvent(final String code, final String operationType, final String paramCode, final String paramInfo) {
        final HashMap eventMap = toMap();

        if (!TextUtils.isEmpty(appAdId)) {
            eventMap.put("appAdId", appAdId);
        }

        eventMap.put("providerId", code);
        eventMap.put("operationType", operationType);

        if (!TextUtils.isEmpty(paramCode)) {
            eventMap.put("errorCode", paramCode);
        }

        // Set even when paramInfo is null, unlike errorCode.
        eventMap.put("errorMsg", paramInfo);
        eventMap.put("operationTime", timeFormat.format(new Date()));
        // These operation types only report a reduced set of keys
        final ArrayList allowedTypes = allowedOperationTypes;
        if (allowedTypes.contains(operationType)) {
            // Iterates over a copy of the key set, so removing entries from the map does not
            // disturb the loop. For example, type "4" keeps only appId, operationType and
            // operationTime, dropping deviceId, errorMsg and the rest.
            final HashSet keys = new HashSet(eventMap.keySet());
            final Iterator keysIter = keys.iterator();
            while (keysIter.hasNext()) {
                final String key = (String)keysIter.next();
                final ArrayList allowedKeys = EventReporter.allowedKeys;
                if (allowedKeys.contains(key)) {
                    continue;
                }
                eventMap.remove(key);
            }
        }
        final SdkSession session = SdkSession.Holder.DTEngineObject.instance;
        if (session != null) {
            final EventQueue dispatcher = session.eventQueue;
            if (dispatcher != null) {
                // Offer and dispatch run under the queue's monitor, so they form one step for
                // other code that locks the same queue.
                synchronized (dispatcher) {
                    dispatcher.pending.offer(eventMap);
                    dispatcher.dispatch();
                }
            }
        }
    }

    /**
     * Millisecond timestamp in the device's default time zone, 17 digits long.
     */
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    public final static ArrayList allowedOperationTypes = new ArrayList();
    public final static ArrayList allowedKeys = new ArrayList();
    static {
        { // allowedOperationTypes;
            final String[] values = new String[]{"1", "2", "4", "5", "7", "9", "10", "11"};
            allowedOperationTypes.addAll(Arrays.asList(values));
        }
        { // allowedKeys;
            final String[] values = new String[]{"appId", "operationType", "operationTime"};
            allowedKeys.addAll(Arrays.asList(values));
        }
    }
}
