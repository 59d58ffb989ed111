/*
 * Opens SearchActivity through the home title's click, building the captured intent with
 * Robolectric, and drives its input field and buttons directly. Search history is read from
 * UserInfoStore under the user's id. It is stored as keywords, newest first, each followed by
 * ";~;,". Every search goes through search(), whose wait keeps the click debounce from swallowing
 * consecutive clicks.
 */
package com.zalvaro.jmm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_commen.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Search from the home top bar: hot list, search, local history (max 6, cleared), empty keyword refused. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeJobs {

    /**
     * The click only records a started intent, so the test replays that intent to build the
     * activity itself.
     */
    private SearchActivity openSearch() throws Exception {
        MainActivity main = openMain("13800005021");
        home(main).binding.titleText.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    /**
     * Waits 1.1 s before each search so consecutive button clicks all get through the debounce.
     */
    private void search(SearchActivity search, String keyword) {
        waitMs(1100);   // the click debounce
        search.searchInput.setText(keyword);
        search.searchButton.performClick();
    }

    @Test
    public void hotListThenSearchFindsTheDramaAndKeepsTheKeyword() throws Exception {
        SearchActivity search = openSearch();
        waitFor("the hot list", () -> server.requests().contains("server/playlet/hot") && !search.items.isEmpty());
        // the hot list has no pages: pulling up adds no second copy of it
        int hot = search.items.size();
        // Simulates a pull-up at the end. After 2 s of looper time and 1 s of real time, the list
        // size must be unchanged.
        search.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitMs(1000);
        assertEquals(hot, search.items.size());
        search(search, "灯塔");
        waitFor("results", () -> Screen.texts(search.resultList).contains("都市故事·灯塔"));
        assertTrue(search.isSearchMode && !search.items.isEmpty());
        String history = UserInfoStore.getSearchKeyword(search, login.getData().getUserInfo().getUserId());
        // The keyword just searched is first and is followed by the separator.
        assertTrue(history, history.startsWith("灯塔;~;,"));
    }

    @Test
    public void emptyKeywordIsRefusedHistoryKeepsSixAndClears() throws Exception {
        SearchActivity search = openSearch();
        long searches = count("server/playlet/search");
        // An empty keyword must send no search request.
        search(search, "");
        assertEquals(searches, count("server/playlet/search"));
        // Seven keywords, one more than the history keeps.
        for (String kw : new String[] {"都市", "古装", "悬疑", "灯塔", "晨光", "归途", "甜宠"}) {
            search(search, kw);
        }
        String history = UserInfoStore.getSearchKeyword(search, login.getData().getUserInfo().getUserId());
        // String.split drops the trailing empty piece after the last separator, so six stored
        // keywords split into six parts.
        assertEquals(history, 6, history.split(";~;,").length);
        // the newest keyword comes first and the oldest one is dropped
        assertEquals("甜宠;~;,归途;~;,晨光;~;,灯塔;~;,悬疑;~;,古装;~;,", history);
        // Waits out the debounce before the clear button is clicked.
        waitMs(1100);
        search.clearHistoryButton.performClick();
        assertEquals(View.GONE, search.historyGroup.getVisibility());
        // Clearing both hides the history group and leaves an empty stored string.
        assertEquals("", UserInfoStore.getSearchKeyword(search, login.getData().getUserInfo().getUserId()));
    }
}
