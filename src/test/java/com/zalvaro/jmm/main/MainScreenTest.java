/*
 * Checks MainActivity's bottom bar and back key after a saved login and a launch. The tab test
 * clicks each radio button from last to first and checks the pager position, the resumed fragment,
 * the bar's dark state over home and that every label stands out from the bar. The back test
 * answers the chat web view's JavaScript callback by hand. An answer of false warns and then
 * leaves to the home screen, and true hands back to the page's own script. A last test shows that
 * the back key does not close the login screen.
 */
package com.zalvaro.jmm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.login.LoginActivity;
import com.zalvaro.jmm.login.LoginJobSupport;
import com.zalvaro.jmm.recharge.RechargeFragment;
import com.zalvaro.jmm.ui_home.HomeFragment;
import com.zalvaro.jmm.ui_mine.MineFragment;
import com.zalvaro.jmm.ui_msg.IMFragment;
import com.zalvaro.jmm.ui_msg.IMWebViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tabs and its back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends LoginJobSupport {

    private MainActivity openMain(String mobile) throws Exception {
        loginAs(mobile);
        return open(nextStarted(launch()), MainActivity.class);
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        MainActivity main = openMain("13800000601");
        Class<?>[] pages = {HomeFragment.class, RechargeFragment.class, IMFragment.class, MineFragment.class};
        assertEquals(pages.length, main.binding.tabGroup.getChildCount());
        // Walking backwards makes each click move away from the tab that was shown before it.
        for (int i = pages.length - 1; i >= 0; i--) {
            main.binding.tabGroup.getChildAt(i).performClick();
            idle();
            assertEquals(i, main.binding.viewPager.getCurrentItem());
            // Fragments are looked up by the tag "f" followed by the position, and each must be
            // the expected class and resumed.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(page) && page.isResumed());
            // Executing pending bindings makes the bar's selected state current before it is read.
            main.binding.executePendingBindings();
            assertEquals(i == 0, main.binding.tabGroup.isSelected()); // the dark bar, over the home feed
            assertLabelsRead(main.binding.tabGroup);
        }
    }

    /** Each tab label reads on the bar (contrast 3:1 at least), and the checked one differs from the others. */
    private static void assertLabelsRead(RadioGroup bar) {
        // The bar's background is read as a ColorDrawable, so it must be a plain colour.
        int back = ((ColorDrawable) bar.getBackground()).getColor();
        // The checked tab's text colour is the reference the other tabs must not share.
        int checked = ((RadioButton) bar.findViewById(bar.getCheckedRadioButtonId())).getCurrentTextColor();
        for (int i = 0; i < bar.getChildCount(); i++) {
            RadioButton tab = (RadioButton) bar.getChildAt(i);
            assertTrue(tab.getText() + " on " + Integer.toHexString(back),
                    ColorUtils.calculateContrast(tab.getCurrentTextColor(), back) >= 3);
            // A tab's colour equals the checked colour exactly when it is the checked tab.
            assertEquals(tab.isChecked(), tab.getCurrentTextColor() == checked);
        }
    }

    @Test
    public void backAsksTheChatPageThenWarnsThenGoesHome() throws Exception {
        MainActivity main = openMain("13800000602");
        // Back does not act at once: it asks the web view and leaves the decision to the callback
        // captured here.
        ValueCallback<String> answer = pressBack(main);
        assertEquals("javascript:isChatpage()", shadowOf(IMWebViewUtil.getInstance().webView).getLastEvaluatedJavascript());
        // Answering false says the page is not a chat page, so the app handles back itself and
        // warns first.
        answer.onReceiveValue("false");
        assertEquals("再按一次退出程序", lastToast());
        pressBack(main).onReceiveValue("false");
        // The second press answered false starts the home-screen intent.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // Answering true says the chat page handles back, so the app runs its click_back script.
        pressBack(main).onReceiveValue("true");
        assertEquals("javascript:click_back()", shadowOf(IMWebViewUtil.getInstance().webView).getLastEvaluatedJavascript());
    }

    @Test
    public void backElsewhereDoesNothing() {
        LoginActivity login = openLoginScreen();
        // onKeyDown returning true means the key was consumed.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(login.isFinishing());
    }

    private static ValueCallback<String> pressBack(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The callback of the last evaluated script is the one the back press just passed to the
        // web view.
        return shadowOf(IMWebViewUtil.getInstance().webView).getLastEvaluatedJavascriptCallback();
    }
}
