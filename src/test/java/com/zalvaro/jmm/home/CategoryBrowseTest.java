/*
 * Logs a new mobile in and opens the main screen, switches to the 剧集 tab, and waits for the first
 * category's page, tagged f0, to show a known title. It then checks that the category titles were
 * cached under THEATERTITLE. Last, a tap on the page's main layout must start PlayerActivity with
 * a playletId.
 */
package com.zalvaro.jmm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.ui_theater.PlayletListFragment;
import com.zalvaro.jmm.ui_theater.item.PlayletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse by category (剧集): categories (cached), the tab's list, a tap opens PlayerActivity. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrowseTest extends HomeJobs {

    @Test
    public void categoryTabListsDramasAndATapOpensThePlayer() throws Exception {
        MainActivity main = openMain("13800005041");
        tapHomeTab(main, "剧集");
        PlayletListFragment series = homePage(main, 2);
        waitFor("the first category's list", () -> {
            // The page and its view may not exist yet on early polls, hence the null checks before
            // reading its texts.
            Fragment page = series.getChildFragmentManager().findFragmentByTag("f0");
            return page != null && page.getView() != null && Screen.texts(page.getView()).contains("都市故事·归途");
        });
        // The read falls back to an empty string, so a missing cache fails the contains check,
        // with the cached value as the message.
        String cached = (String) SpUtils.get(main, "THEATERTITLE", "");
        assertTrue(cached, cached.contains("古装"));
        PlayletFragment page = (PlayletFragment) series.getChildFragmentManager().findFragmentByTag("f0");
        page.getView().findViewById(R.id.main_layout).performClick();
        // The next started activity is read right after the click, with no looper run in between.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Only a playletId above 100 is checked; the default of 0 would mean the extra was
        // missing.
        assertTrue(intent.getIntExtra("playletId", 0) > 100);
    }
}
