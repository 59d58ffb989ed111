/*
 * Builds a session record and, on first construction, loads a shared Properties set from a hidden
 * file in the app cache directory; the static helpers then read from that set.
 * isFirstActivationToday compares today's date with the stored "actDate" entry, and
 * collectClassIds reports which entries from a fixed list name classes that can be loaded. A
 * constructor must run before isFirstActivationToday is called, because until then props is still
 * null.
 */
package app.sdk.core.engine.report;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public final class ActivationTracker extends SessionInfo {
    public final Context context;
    /**
     * Shared by all instances and loaded only by the first constructor, so later instances reuse
     * it even if the file changes.
     */
    public static Properties props;
    public final String fileName = "." + com.alipay.sdk.m.c.d.D("duot_properties");

    public ActivationTracker(final Application application, final String cpId, final String appId, final String chanelName, final String deviceId) {
        super(application, cpId, appId, chanelName, "0", deviceId);
        context = application;
        if (props == null) {
            props = new Properties();
            final File propertiesFile = new File(application.getCacheDir(), fileName);
            if (propertiesFile.exists()) {
                // A missing file leaves the set empty, and a read failure is only logged, so the
                // set may be empty or partly filled.
                try (FileInputStream inputStream = new FileInputStream(propertiesFile)) {
                    props.load(inputStream);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String collectClassIds() {
        final StringBuilder builder = new StringBuilder();
        final ArrayList idList = new ArrayList();
        // An index is kept only if Class.forName finds its class; any exception skips that index.
        for (final int index : com.alipay.sdk.app.b.b(4)) {
            try {
                final String className = android.support.v4.media.a.b(index);
                Class.forName(className);
                final int id = android.support.v4.media.a.c(index);
                idList.add(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (final Integer id : (ArrayList<Integer>) idList) {
            builder.append(id.intValue());
            builder.append("-");
        }
        // Drops the trailing dash, so ids 3 and 7 give "3-7" and no matches give an empty string.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static String isFirstActivationToday() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        final String today = dateFormat.format(new Date());
        final String lastActivationDate = props.getProperty("actDate", "");
        // An absent entry defaults to empty and so also gives "true". The result is a string, not
        // a boolean.
        if (!today.equalsIgnoreCase(lastActivationDate)) {
            return "true";
        } else {
            return "false";
        }
    }
}
