/*
 * Drives MainActivity to its chat tab for a freshly logged-in user and checks the one WebView that
 * IMWebViewUtil shares across the process. The tests cover the page URL built from the user's IM
 * id and token, and the reload for a new user after a forced logout. They also cover the bridge's
 * down call writing a Base64 data URL into Downloads, the back key consulting the page before
 * leaving, and which origins may use the microphone. openChat keeps the activity in main for later
 * key presses and intent checks.
 */
package com.zalvaro.jmm.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.login.LoginActivity;
import com.zalvaro.jmm.ui_msg.IMFragment;
import com.zalvaro.jmm.ui_msg.IMWebViewUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The chat tab (IMFragment) and the shared WebView's page, JS bridge and back key. */
@RunWith(RobolectricTestRunner.class)
public class ChatTabTest extends JobTestSupport {

    private MainActivity main;

    @Before
    public void freshProcess() {
        // IMWebViewUtil is a process-wide singleton; each test starts the app anew.
        IMWebViewUtil.instance = null;
        // With the time at zero, a back press in this test cannot pair with one made in an earlier
        // test, so the first press only warns.
        BaseViewActivity.lastBackPressTime = 0;
    }

    /**
     * Launches MainActivity with launchToMain's intent, taps the radio button that fragmentTypes
     * lists at position 2, and returns the attached IMFragment; it fails if the pager did not move
     * to page 2 or no IMFragment is attached.
     */
    private IMFragment openChat(String mobile) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, launchToMain()).setup().get();
        idle();
        ((RadioButton) main.findViewById(main.fragmentTypes.get(2))).performClick();
        idle();
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IMFragment) {
                return (IMFragment) fragment;
            }
        }
        throw new AssertionError("no IMFragment on the chat tab");
    }

    @Test
    public void chatTabLoadsTheChatPageForTheLoggedInUser() throws Exception {
        LoginPhoneData.DataBean.UserInfoBean user = loginAs("13820000001").getData().getUserInfo();
        IMFragment chat = openChat("13820000001");
        WebView web = IMWebViewUtil.getInstance().webView;
        // The fragment hosts the singleton's WebView as its container's first child instead of a
        // WebView of its own.
        assertSame(web, chat.webViewContainer.getChildAt(0));
        assertEquals("https://web.chat.example/chat/?ThirdLogin&tgid=" + user.getImUserId()
                + "&token=" + user.getImToken(), shadowOf(web).getLastLoadedUrl());
        assertTrue(IMWebViewUtil.getInstance().loggedIn);
    }

    @Test
    public void aNewLoginAfterAForcedLogoutLoadsTheChatForTheNewUser() throws Exception {
        LoginPhoneData old = loginAs("13820000004");
        openChat("13820000004");
        // The saved token is now unknown: the next launch's user info answers 400 (ApiClient.logout).
        old.getData().getTokenInfo().setAccess_token("no-such-token");
        // Saving the altered login data means the next launch sends the unknown token and is
        // turned back to the login screen.
        UserInfoStore.saveFirstUserInfo(app(), new Gson().toJson(old));
        launchTo(LoginActivity.class);
        shadowOf(app()).clearNextStartedActivities();   // the user info's onError starts the login screen again
        LoginPhoneData.DataBean.UserInfoBean user = loginAs("13820000005").getData().getUserInfo();
        openChat("13820000005");
        // The singleton survives the logout, so this checks that it loads the page again with the
        // second user's id and token instead of keeping the first user's.
        assertEquals("https://web.chat.example/chat/?ThirdLogin&tgid=" + user.getImUserId()
                + "&token=" + user.getImToken(), shadowOf(IMWebViewUtil.getInstance().webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeDownSavesTheBase64ImageAndTheOtherCallsChangeNothing() throws Exception {
        loginAs("13820000002");
        openChat("13820000002");
        IMWebViewUtil util = IMWebViewUtil.getInstance();
        String page = shadowOf(util.webView).getLastLoadedUrl();
        // The PNG signature followed by three arbitrary bytes; the file is compared byte for byte,
        // so the content need not be a full image.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The name has no extension, yet the test expects the saved file to be named chat_pic.png.
        util.down("data:image/png;base64," + Base64.getEncoder().encodeToString(png), "chat_pic");
        idle();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "chat_pic.png");
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The most recent broadcast must be the media scan of the saved file.
        Intent scan = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());

        // A name that leaves the download folder is refused: nothing written, nothing announced.
        int broadcasts = shadowOf(app()).getBroadcastIntents().size();
        // From Downloads, "../escaped" would land in its parent folder as escaped.png, so that
        // file must not appear and no broadcast may be added.
        util.down("data:image/png;base64," + Base64.getEncoder().encodeToString(png), "../escaped");
        assertFalse(new File(saved.getParentFile().getParentFile(), "escaped.png").exists());
        assertEquals(broadcasts, shadowOf(app()).getBroadcastIntents().size());

        // The other bridge calls, given arbitrary values, must leave the loaded page unchanged and
        // start no activity.
        util.getTGID(42L);
        util.SHOW_READ(3);
        idle();
        assertEquals(page, shadowOf(util.webView).getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksThePageFirst() throws Exception {
        loginAs("13820000003");
        openChat("13820000003");
        WebView web = IMWebViewUtil.getInstance().webView;
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press only asks the page whether it shows the chat; with the answer "true" the
        // page gets click_back() and the app stays put.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("javascript:isChatpage()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals("javascript:click_back()", shadowOf(web).getLastEvaluatedJavascript());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Off the chat page: the first press warns, a second one soon after goes home.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Answering "false" lets the activity handle the press itself; idle runs the main looper
        // so the toast is shown before it is read.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void onlyTheChatPageItselfGetsTheMicrophoneAndStorage() throws Exception {
        loginAs("13820000006");
        openChat("13820000006");
        // The app holds all three permissions, so only the request's origin decides whether the
        // page is granted.
        shadowOf(app()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        WebChromeClient client = shadowOf(IMWebViewUtil.getInstance().webView).getWebChromeClient();
        String[] granted = new String[1];
        // A minimal request asking for audio capture; grant records the origin it was made for,
        // and deny leaves granted[0] null.
        class Request extends PermissionRequest {
            final String origin;
            Request(String origin) { this.origin = origin; }
            @Override public Uri getOrigin() { return Uri.parse(origin); }
            @Override public String[] getResources() { return new String[]{RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted[0] = origin; }
            @Override public void deny() { }
        }
        client.onPermissionRequest(new Request("https://other.example/"));
        idle();
        assertNull(granted[0]);
        client.onPermissionRequest(new Request("https://web.chat.example/"));
        idle();
        assertEquals("https://web.chat.example/", granted[0]);
    }
}
