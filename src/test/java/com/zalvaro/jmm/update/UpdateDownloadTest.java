/*
 * Makes the test server announce version 9.9.9, optionally forced and optionally with its own
 * download URL, starts MainActivity and finds the VersionUpdateDialog it shows. The tests then
 * click the dialog's views and inspect the resulting DownloadManager request, the started intents
 * and the toast. With no URL, the test finishes the queued download itself and expects an install
 * intent through the content provider. A non-apk page opens in the browser instead, and cancel is
 * refused only when the update is forced.
 */
package com.zalvaro.jmm.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.velnono.lib.base.manager.PackInfoManager;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.dialog.VersionUpdateDialog;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The update prompt (VersionUpdateDialog) and its download through ApkDownloader. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest extends JobTestSupport {

    private MainActivity main;

    /**
     * Clears the version and URL that openUpdate sets on the server, so that state does not carry
     * into tests run after this one.
     */
    @After
    public void noUpdateForOthers() {
        server.setLatestVersion(null, false);
        server.setDownloadUrl(null);
    }

    /**
     * The one-element array lets the lambda store the dialog it finds, since a captured local must
     * be effectively final. The scan keeps the last showing VersionUpdateDialog in the list.
     */
    private VersionUpdateDialog openUpdate(String mobile, boolean force, String downloadUrl) throws Exception {
        server.setLatestVersion("9.9.9", force);
        server.setDownloadUrl(downloadUrl);
        loginAs(mobile);
        main = Robolectric.buildActivity(MainActivity.class, launchToMain()).setup().get();
        VersionUpdateDialog[] shown = new VersionUpdateDialog[1];
        waitFor("the update prompt", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof VersionUpdateDialog && dialog.isShowing()) {
                    shown[0] = (VersionUpdateDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        // The dialog prefixes the version with V, so 9.9.9 shows as V9.9.9.
        assertEquals("V9.9.9", shown[0].versionView.getText().toString());
        return shown[0];
    }

    @Test
    public void updateDownloadsTheApkAndInstallsItThroughTheFileProvider() throws Exception {
        // With a null download URL, the download goes to the server's download/app.apk with the
        // pack type as the pkg parameter, as the URI check below requires.
        VersionUpdateDialog dialog = openUpdate("13830000001", false, null);
        dialog.titleView.performClick();
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The request is looked up by the id in the first row of the query, so exactly one queued
        // request is expected, as asserted just above.
        DownloadManager.Request request = downloads.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(server.baseUrl() + "download/app.apk?pkg=" + PackInfoManager.instance.getPackType(main),
                shadowOf(request).getUri().toString());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        // While downloading, the progress bar shows and the dialog cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());

        // The shadow DownloadManager writes no file, so the test creates the apk at the request's
        // destination itself. It then marks the request successful and sends the completion
        // broadcast the app listens for.
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        // createNewFile returns false if the file is already there, so exists() accepts a file
        // left over from an earlier run.
        assertTrue(apk.createNewFile() || apk.exists());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries a content URI under the provider authority with an apk path,
        // not a file path. Its read-grant flag lets the installer open it.
        assertEquals("content://com.zalvaro.jmm.provider/apk/" + apk.getName(), install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aPageThatIsNotAnApkOpensInTheBrowser() throws Exception {
        // For this URL the update opens the page with ACTION_VIEW and queues no download.
        VersionUpdateDialog dialog = openUpdate("13830000002", false, "https://app.example/download");
        dialog.titleView.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app.example/download", browser.getData().toString());
        assertEquals(0, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void cancelClosesTheOfferUnlessTheUpdateIsForced() throws Exception {
        VersionUpdateDialog forced = openUpdate("13830000003", true, null);
        forced.cancelView.performClick();
        idle();
        assertTrue(forced.isShowing());
        // A forced update stays on screen when cancel is pressed and explains why with a toast.
        assertEquals("此版本强制更新，不能取消", ShadowToast.getTextOfLatestToast());

        // The forced dialog is still showing, so without dismissing it openUpdate's scan could
        // return it instead of the new prompt.
        forced.dismiss();
        VersionUpdateDialog optional = openUpdate("13830000004", false, null);
        optional.cancelView.performClick();
        idle();
        assertFalse(optional.isShowing());
    }
}
