/*
 * Checks that the ad engine's start, triggered by confirming the agreement dialog on the launch
 * screen, posts one report to the report host and then finishes starting. The account ids from
 * useAccount and debug mode are set first. The count of reports already on the shared server marks
 * where this test's report lands. The report's body is unwrapped twice (JSON, then Base64 of JSON)
 * and its session fields are checked, along with the activation day that ActivationTracker stores.
 * Last, the test waits for the engine to handle the answer and log its empty-configuration branch.
 */
package com.zalvaro.jmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evsarel.sdk.duotsdk.config.SdkConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvaro.jmm.dialog.AgreementDialog;
import com.zalvaro.jmm.login.LaunchActivity;
import com.zalvaro.jmm.login.LoginActivity;
import com.zalvaro.jmm.stub.server.ReportServer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import app.sdk.core.engine.report.ActivationTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** On its start the ad engine sends its install/activation report to the report host. */
@RunWith(RobolectricTestRunner.class)
public class ActivationReportTest extends AdTestSupport {

    @Test
    public void theStartReportReachesTheReportHostWithTheSessionFields() {
        useAccount();
        SdkConfig.debug = true;
        // The server is static and outlives single tests, so earlier reports stay in its list;
        // this test reads only from index sent onward.
        int sent = reports.received().size();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        ((AgreementDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        advance(1_000);
        assertEquals(LoginActivity.class.getName(), started(launch).getComponent().getClassName());
        // The report arrives asynchronously, so the test polls until the list grows past sent.
        waitFor("the report", () -> reports.received().size() > sent);

        ReportServer.Received report = reports.received().get(sent);
        assertEquals("/sdk_biz/v1/sdkInit", report.path());
        String data = new Gson().fromJson(report.body(), JsonObject.class).get("data").getAsString();
        Map<?, ?> fields = new Gson().fromJson(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8), Map.class);
        assertEquals("cp-3", fields.get("cpId"));
        assertEquals("app-7", fields.get("appId"));
        assertEquals("test-channel", fields.get("channelName"));
        // Gson reads JSON numbers into a Map as Double, so matching the strings "2" and "0"
        // requires the engine to send these ids as JSON strings.
        assertEquals("2", fields.get("platformId"));
        assertEquals("0", fields.get("clientId"));
        // Build.SERIAL reads "unknown" on this Android: the id must not rest on it
        assertNotEquals("unknown".hashCode(), UUID.fromString((String) fields.get("deviceId")).getLeastSignificantBits());
        assertEquals(fields.get("sessionId"), fields.get("sdkSessionId"));
        assertTrue(fields.containsKey("validProviderIdsCon"));
        assertEquals(sent + 1, reports.received().size());
        // the day is kept, so a second start today sends no second activation report
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), ActivationTracker.props.getProperty("actDate"));

        // the host answers code "0" with a configuration that holds nothing
        waitFor("the answer", () -> session().initFinished);
        assertTrue(ShadowLog.getLogsForTag("sdk_flow").stream().anyMatch(log -> log.msg.equals("初始化请求，服务端配置为空")));
    }
}
