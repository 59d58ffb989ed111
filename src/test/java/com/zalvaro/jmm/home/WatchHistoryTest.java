/*
 * Records a watch entry for drama 102 on the fake server, opens home and clicks its top bar. It
 * checks that the captured intent targets ViewingHistoryActivity, builds that activity and waits
 * until the drama's title appears in its window and the history list request was made.
 */
package com.zalvaro.jmm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_mine.mine.ViewingHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home top bar's history icon opens the watch history, which lists server/user/play/history. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest extends HomeJobs {

    @Test
    public void historyIconOpensTheWatchHistory() throws Exception {
        signIn("13800005031");
        // The entry is added before the app opens, so the history list has something to show.
        call("server/playlet/history/add", token, "{\"playletId\":102,\"episodeId\":10202,\"playTime\":3000}");
        MainActivity main = openMain();
        home(main).binding.topBar.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewingHistoryActivity.class.getName(), intent.getComponent().getClassName());
        ViewingHistoryActivity history = Robolectric.buildActivity(ViewingHistoryActivity.class, intent).setup().visible().get();
        // Searches the whole window's text, not one list view.
        waitFor("the history list", () -> Screen.texts(history.getWindow().getDecorView()).contains("都市故事·归途"));
        assertTrue(server.requests().contains("server/user/play/history"));
    }
}
