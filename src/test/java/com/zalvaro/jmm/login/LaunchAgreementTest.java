/*
 * Drives LaunchActivity under Robolectric on its first run and checks the agreement dialog it
 * shows. Each test builds the activity and drains the main looper so the dialog is up, then gets
 * it from ShadowDialog.getLatestDialog. One test follows the dialog's two clickable spans to the
 * intents they start and builds AgreementActivity from each intent to read its page text. The
 * other presses cancel and checks that the activity finishes.
 */
package com.zalvaro.jmm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.zalvaro.jmm.dialog.AgreementDialog;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_commen.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start job: on first run LaunchActivity shows the agreement dialog; its links open the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAgreementTest {

    /**
     * Idling the main looper after setup lets any posted work that shows the dialog run before a
     * test looks for it.
     */
    private LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstRunShowsTheAgreementAndItsLinksOpenTheirPages() {
        LaunchActivity activity = launch();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = dialog.agreementText.getText().toString();
        assertTrue(text, text.contains("《用户协议》") && text.contains("《隐私条款》"));

        // The test treats span 0 as the user-agreement link and span 1 as the privacy link, and
        // the page texts checked below confirm which is which.
        ClickableSpan[] links = ((Spanned) dialog.agreementText.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(dialog.agreementText);
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), user.getComponent().getClassName());
        links[1].onClick(dialog.agreementText);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The privacy intent is told apart by a type extra of 1, while the user-agreement intent
        // is checked only for its target class.
        assertEquals(1, privacy.getIntExtra("type", 0));

        // Each page is built from the very intent its link started, so the extras alone decide
        // which text the page shows.
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, privacy).setup().get();
        assertTrue(Screen.texts(page.getWindow().getDecorView()).contains("隐私政策"));
        AgreementActivity userPage = Robolectric.buildActivity(AgreementActivity.class, user).setup().get();
        assertTrue(Screen.texts(userPage.getWindow().getDecorView()).contains("用户协议"));
    }

    @Test
    public void decliningClosesTheApp() {
        LaunchActivity activity = launch();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        dialog.cancelButton.performClick();
        // Dismissing and finishing may be posted, so the looper is drained before both checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
