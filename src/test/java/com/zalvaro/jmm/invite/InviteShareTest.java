/*
 * Tests InviteSharePageActivity, which openSharePage reaches by binding the user to a new inviter,
 * tapping share on the invite page and building the started intent. The QR bitmap is decoded with
 * ZXing and compared with the page data. Saves are read from ShadowContentResolver's recorded
 * inserts. The permission test lowers SDK_INT so that saving asks for storage permission. The
 * WeChat test takes the request's transaction from the WechatUtils log and returns a reply
 * carrying it through WXEntryActivity.
 */
package com.zalvaro.jmm.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peltebex.wechatkit.WechatUtils;
import com.peltebex.wechatkit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteSharePageActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The share page — its QR code, saving it to the album, sharing it to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class InviteShareTest extends InviteTestSupport {

    /** A user bound to an inviter, on the share page opened from the invite page. */
    private static InviteSharePageActivity openSharePage(String mobile, String inviterMobile) throws Exception {
        // The inviter signs up without a code, and the bind is done by a direct server call, so
        // the invite page opens with share already unlocked.
        String inviter = inviteInfo(signUp(inviterMobile, null)).get("userInvitationCode").getAsString();
        call("server/invite/bind", token(mobile), "{\"invitationCode\":\"" + inviter + "\"}");
        InviteFriendActivity page = openInvitePage();
        tap(page.binding.tvShare);
        InviteSharePageActivity share = Robolectric.buildActivity(InviteSharePageActivity.class,
                nextStarted(page, InviteSharePageActivity.class)).setup().get();
        idle();
        return share;
    }

    @Test
    public void theSharePageDrawsTheQrCodeOfTheInviteLink() throws Exception {
        InviteSharePageActivity share = openSharePage("13900009301", "13900009302");
        // The bitmap's ARGB pixels are copied out for ZXing's RGBLuminanceSource.
        Bitmap qr = ((BitmapDrawable) share.binding.ivQrCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells ZXing the image holds only the code, with no surrounding content to
        // search.
        Map<DecodeHintType, Object> pure = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), pure).getText();
        // The decoded text must equal the page's qrCode and end with the user's own invitation
        // code.
        assertEquals(share.binding.getData().getQrCode(), text);
        assertTrue(text, text.endsWith("invite?code=" + share.binding.getData().getUserInvitationCode()));
    }

    @Test
    public void savingPutsThePageImageInTheAlbum() throws Exception {
        InviteSharePageActivity share = openSharePage("13900009311", "13900009312");
        tap(share.binding.tvSave);
        assertEquals("保存成功", toast());
        // The last recorded insert is the one made by this save.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(share.getContentResolver()).getInsertStatements();
        ContentValues saved = inserts.get(inserts.size() - 1).getContentValues();
        // The saved image is a JPEG whose display name starts with the fixed prefix.
        assertEquals("image/jpeg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("邀请好友_"));
    }

    @Test
    public void refusingTheStoragePermissionSavesNothing() throws Exception {
        InviteSharePageActivity share = openSharePage("13900009321", "13900009322");
        // Before Android 11 saving to the album needs the storage write permission.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            tap(share.binding.tvSave);
            // Saving must first show a rationale dialog; its negative button refuses the
            // permission.
            AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(rationale.isShowing());
            rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertEquals("未授予写入存储权限", toast());
            // After refusal nothing is inserted.
            assertTrue(shadowOf(share.getContentResolver()).getInsertStatements().isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void sharingToAWechatSessionReportsWechatsReply() throws Exception {
        InviteSharePageActivity share = openSharePage("13900009331", "13900009332");
        ShadowLog.clear();
        tap(share.binding.tvShareSession);
        // The transaction is the log text between "sendReq " and the first colon; if several lines
        // match, the last one wins.
        String transaction = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WechatUtils")) {
            if (item.msg.startsWith("sendReq inviteFriend")) {
                transaction = item.msg.substring("sendReq ".length(), item.msg.indexOf(':'));
            }
        }
        assertTrue("no share request was sent", transaction != null);

        // The reply carries ERR_OK and the same transaction, so it answers the request that was
        // sent.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = transaction;
        // Building and setting up WXEntryActivity with the reply intent delivers the response,
        // which must end in the success toast.
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply(WXEntryActivity.class, resp)).setup();
        assertEquals("分享成功", toast());
    }

}
