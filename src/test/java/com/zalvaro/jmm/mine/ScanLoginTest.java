/*
 * Opens the scan screen from the Mine tab with camera and image permissions granted, then hands
 * results in through ScanUtil.deliverScanResult in place of a camera. A login key made on the
 * server drives the confirm flow twice, first to success and then to the expired message. Invite
 * URLs instead start InviteFriendActivity with the code found after code= and finish the scanner.
 */
package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_mine.MineFragment;
import com.zalvaro.jmm.ui_mine.mine.ScanActivity;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan a QR to log in elsewhere, after the camera permission; expired keys and invite QRs. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest extends MineJobBase {

    private ScanActivity openScan(String mobile) throws Exception {
        MineFragment mine = openMine(mobile);
        // Permissions are granted before the tap, so the scan button can start ScanActivity
        // directly.
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        tap(mine.scanButton);
        // idle() lets the work queued by the tap run before next() reads the started intent.
        idle();
        return next(main, ScanActivity.class);
    }

    @Test
    public void confirmingAScannedKeyLogsTheOtherDeviceIn() throws Exception {
        ScanActivity scan = openScan("13800000781");
        String key = server.addQrLoginKey();
        // The key itself is the QR content delivered as a QR code scan.
        assertTrue(ScanUtil.deliverScanResult(new HmsScan(HmsScan.QRCODE_SCAN_TYPE, key)));
        idle();
        assertTrue(Screen.describe(scan).contains("确认登录"));
        tap(scan.resultView);
        // On success the scan layout is hidden and the error layout carries the outcome text, here
        // 登录成功.
        waitFor("the login confirmed", () -> scan.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, scan.scanLayout.getVisibility());
        assertTrue(Screen.describe(scan).contains("登录成功"));

        // the same key again: the stand-in has used it up, the screen says it expired
        tap(scan.resultView);
        // Tapping again resends the key already used; the answer appears in the same layout, with
        // the retry line after a newline.
        waitFor("the expiry message", () -> Screen.describe(scan).contains("二维码不存在或已过期\n重新扫描"));
    }

    @Test
    public void anInviteQrOpensInviteFriendsWithTheCode() throws Exception {
        ScanActivity scan = openScan("13800000782");
        // The code is the text after code= up to the next &, so this URL gives AB12 and drops x=1.
        ScanUtil.deliverScanResult(new HmsScan(HmsScan.QRCODE_SCAN_TYPE, "http://h/invite?code=AB12&x=1"));
        idle();
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("AB12", intent.getStringExtra("invite"));
        // The scanner must finish itself after handing over the invite.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void anInviteQrEndingAtTheCodeMarkerOpensInviteFriendsWithoutACode() throws Exception {
        ScanActivity scan = openScan("13800000783");
        // With nothing after code= the extra must be an empty string, not null.
        ScanUtil.deliverScanResult(new HmsScan(HmsScan.QRCODE_SCAN_TYPE, "http://h/invite?code="));
        idle();
        assertEquals("", shadowOf(scan).getNextStartedActivity().getStringExtra("invite"));
    }
}
