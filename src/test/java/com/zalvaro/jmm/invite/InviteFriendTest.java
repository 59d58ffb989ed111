/*
 * Exercises InviteFriendActivity using InviteTestSupport: users and invite links are set up with
 * server calls (token, signUp with an inviter's code, inviteInfo), then the page is opened and its
 * binding read. Until the user has bound an inviter, the page masks the user's code and refuses
 * copy and share with a toast. Binding through InputDialog, by typing a code or from a scanned QR
 * link, reveals the code and unlocks both actions. Toasts, the clipboard, started intents and
 * later server answers are checked.
 */
package com.zalvaro.jmm.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.velnono.lib.base.bean.InviteData;
import com.zalvaro.jmm.dialog.InputDialog;
import com.zalvaro.jmm.ui_mine.mine.ScanActivity;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteSharePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The invite page (info, copy, locked until bound) and binding an inviter's code. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest extends InviteTestSupport {

    /**
     * The fill-in view's tap must leave the InputDialog as the latest dialog.
     */
    private static InputDialog openBindDialog(InviteFriendActivity page) {
        tap(page.binding.fillInCodeView);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void invitePageShowsTheCountsAndKeepsTheCodeLockedUntilAnInviterIsBound() throws Exception {
        // Builds a chain of three users: the second signs up with the first's code, and the third
        // with the second's. The page then shows one direct and one second-level invitee.
        String token = token("13900009001");
        String code = inviteInfo(token).get("userInvitationCode").getAsString();
        String child = signUp("13900009002", code);
        signUp("13900009003", inviteInfo(child).get("userInvitationCode").getAsString());

        InviteFriendActivity page = openInvitePage();
        assertEquals("1", page.binding.firstNumView.getText().toString());
        assertEquals("1", page.binding.secondNumView.getText().toString());
        // Without a bound inviter the code is masked as six asterisks.
        assertEquals("******", page.binding.inviteCodeView.getText().toString());
        assertEquals(View.VISIBLE, page.binding.fillInCodeView.getVisibility());
        assertEquals(View.GONE, page.binding.filledCodeView.getVisibility());

        // Copying while unbound only toasts; the clipboard must stay empty.
        tap(page.binding.tvCopyCode);
        assertEquals("填写上级邀请码后解锁对应功能", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
        tap(page.binding.tvShare);
        assertEquals("填写上级邀请码后解锁对应功能", toast());
        // Drains every started intent; none may be the share page.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertFalse(InviteSharePageActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void bindingAnInvitersCodeUnlocksCopyAndShare() throws Exception {
        // The inviter signs up without a code; the page's own user is set up separately and has
        // its own code.
        String inviter = inviteInfo(signUp("13900009011", null)).get("userInvitationCode").getAsString();
        String own = inviteInfo(token("13900009012")).get("userInvitationCode").getAsString();
        InviteFriendActivity page = openInvitePage();

        InputDialog dialog = openBindDialog(page);
        dialog.inputField.setText(inviter);
        dialog.confirmButton.performClick();
        // Binding is done once the page's data reports a filled-in code. The dialog must have
        // closed and the two code views swapped visibility.
        waitFor("the bound code", () -> page.binding.getData().hasFillInInviteCode());
        assertFalse(dialog.isShowing());
        assertEquals("已填邀请码：" + inviter, page.binding.filledCodeView.getText().toString());
        assertEquals(View.VISIBLE, page.binding.filledCodeView.getVisibility());
        assertEquals(View.GONE, page.binding.fillInCodeView.getVisibility());
        // After binding, the user's own code is shown unmasked.
        assertEquals(own, page.binding.inviteCodeView.getText().toString());

        tap(page.binding.tvCopyCode);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(own, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(page.binding.tvShare);
        Intent share = nextStarted(page, InviteSharePageActivity.class);
        // The share page receives the page's data as the "KEY_BEAN" parcelable, carrying the
        // user's own code.
        InviteData.DataBean bean = share.getParcelableExtra("KEY_BEAN");
        assertEquals(own, bean.getUserInvitationCode());
    }

    @Test
    public void anEmptyCodeIsRefusedAndAWrongOneShowsTheServersMessage() throws Exception {
        String own = inviteInfo(token("13900009021")).get("userInvitationCode").getAsString();
        InviteFriendActivity page = openInvitePage();

        InputDialog dialog = openBindDialog(page);
        // Notes the request count so only requests made after the click are checked.
        int requests = server.requests().size();
        // An empty code must toast, keep the dialog open and send no bind request.
        dialog.confirmButton.performClick();
        assertEquals("请输入邀请码", toast());
        assertTrue(dialog.isShowing());
        assertFalse(server.requests().subList(requests, server.requests().size()).contains("server/invite/bind"));

        // The user's own code is sent, and the server's refusal message is shown as a toast; the
        // page stays masked and unbound.
        dialog.inputField.setText(own);
        dialog.confirmButton.performClick();
        waitFor("the refusal", () -> "不能绑定自己的邀请码".equals(toast()));
        assertEquals("******", page.binding.inviteCodeView.getText().toString());
        assertFalse(page.binding.getData().hasFillInInviteCode());
    }

    @Test
    public void aScannedInviteQrFillsTheBindDialog() throws Exception {
        // The QR text ends with "code=" and the inviter's code; the +5 skips those five
        // characters.
        String qr = inviteInfo(signUp("13900009031", null)).get("qrCode").getAsString();
        String inviter = qr.substring(qr.indexOf("code=") + 5);
        String token = token("13900009032");
        // The scan screen is built with no intent. The test requires deliverScanResult to return
        // true for the QR result handed in.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle();
        assertTrue(ScanUtil.deliverScanResult(new HmsScan(HmsScan.QRCODE_SCAN_TYPE, qr)));
        // The scan must start InviteFriendActivity with the inviter's code in the "invite" extra.
        Intent next = nextStarted(scan, InviteFriendActivity.class);
        assertEquals(inviter, next.getStringExtra("invite"));

        // Opened with that extra, the page shows the bind dialog prefilled with the code.
        // Confirming binds it, which the server then reports as the parent code.
        InviteFriendActivity page = loaded(Robolectric.buildActivity(InviteFriendActivity.class, next).setup().get());
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(inviter, dialog.inputField.getText().toString());
        dialog.confirmButton.performClick();
        waitFor("the bound code", () -> page.binding.getData().hasFillInInviteCode());
        assertEquals(inviter, inviteInfo(token).get("parentInvitationCode").getAsString());
    }
}
