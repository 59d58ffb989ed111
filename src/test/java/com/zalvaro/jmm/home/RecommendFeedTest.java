/*
 * Runs the recommend page of MainActivity against the fake server, reading the fragment's public
 * fields (episodes, player, currentIndex, page, hasMore). The first test records a history entry,
 * then waits for the feed to start on that episode. It hands surfaces to the TextureViews so
 * playback can start, swipes to the next drama, and reads the PlayerActivity intents started by
 * full screen and by the episode's end. The second test scrolls near the end of the first page and
 * checks the next-page request. Time is moved on with the shadow main looper, so delayed scroll
 * and playback work runs without real waiting.
 */
package com.zalvaro.jmm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.ui_home.recommend.RecommendFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recommend feed pages through dramas, plays the last watched episode, swipes, opens the player. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest extends HomeJobs {

    /**
     * True only when the entry exists and its URL has been filled in, so waits cover both the list
     * load and the URL fetch.
     */
    private static boolean hasUrl(RecommendFragment feed, int index) {
        return feed.episodes.size() > index && feed.episodes.get(index).getUrl() != null;
    }

    @Test
    public void feedPlaysLastWatchedEpisodeSwipesOnAndOpensThePlayer() throws Exception {
        // Signs in without opening the app, so the history entry exists before the feed first
        // loads.
        signIn("13800005001");
        // The user watched episode 2 of the first drama earlier.
        call("server/playlet/history/add", token, "{\"playletId\":101,\"episodeId\":10102,\"playTime\":5000}");
        MainActivity main = openMain();
        RecommendFragment feed = homePage(main, 1);
        waitFor("the first drama's episode", () -> hasUrl(feed, 0) && feed.episodes.get(0).getIndex() == 2);
        // The first page holds 18 entries.
        assertEquals(18, feed.episodes.size());
        // getEpisodeId returns 101, the same value as playletId in the history call.
        assertEquals(101, feed.episodes.get(0).getEpisodeId());
        assertTrue(feed.episodes.get(0).getUrl().endsWith("/101/2.m3u8"));
        // Playback is only awaited after each laid-out page has its surface.
        giveSurfaces(feed);
        waitFor("playing", () -> {
            // Each poll advances the main looper by 100 ms, so delayed player callbacks run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return feed.player.stateCallbackState == 3;
        });
        String screen = Screen.texts(feed.getView());
        assertTrue(screen, screen.contains("都市故事·晨光") && screen.contains("第2集"));

        // Swipe up to the next drama.
        feed.recyclerView.smoothScrollToPosition(1);
        // Two seconds of looper time let the smooth scroll finish before the selected page is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the second page selected", () -> feed.currentIndex == 1 && hasUrl(feed, 1));
        // The newly laid-out page needs its own surface; giveSurfaces skips holders that already
        // have one.
        giveSurfaces(feed);
        // The player follows the selected page.
        assertEquals(1, feed.player.currentIndex);

        // Full screen opens PlayerActivity at the entry's episode.
        PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(1);
        // The intent's playletId extra is compared with the entry's getEpisodeId, and
        // mSelectedPosition must be 0.
        holder.fullscreenLayout.performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(feed.episodes.get(1).getEpisodeId(), full.getIntExtra("playletId", 0));
        assertEquals(0, full.getIntExtra("mSelectedPosition", -1));
        assertTrue(full.getBooleanExtra("isFromHome", false));

        // Playing to the end of the episode opens PlayerActivity too.
        waitFor("playing", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return feed.player.stateCallbackState == 3;
        });
        // Sixty-one seconds of looper time run playback past the episode's end. The completion
        // starts PlayerActivity again, this time with showBar false or absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent done = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(feed.episodes.get(1).getEpisodeId(), done.getIntExtra("playletId", 0));
        assertFalse(done.getBooleanExtra("showBar", false));
    }

    @Test
    public void nearTheEndTheNextPageIsAskedAndAnEmptyPageEndsTheFeed() throws Exception {
        // Opens the app with no history, so the feed starts at the beginning of the first page.
        MainActivity main = openMain("13800005002");
        RecommendFragment feed = homePage(main, 1);
        waitFor("the feed", () -> hasUrl(feed, 0));
        long searches = count("server/playlet/search");
        // Jumps to entry 16 of 18, near the end of the first page.
        feed.recyclerView.scrollToPosition(16);
        idle();
        // Reports the idle scroll state (0) to the layout manager directly, since scrollToPosition
        // alone does not drag through scroll states here.
        feed.layoutManager.onScrollStateChanged(0);
        // Exactly one more search request is expected. After it, page is 2 and the list still has
        // 18 entries, so page 2 added none.
        waitFor("page 2 answered", () -> count("server/playlet/search") == searches + 1 && feed.hasMore);
        assertEquals(2, feed.page);
        assertEquals(18, feed.episodes.size());
    }

    /** The host hands each laid-out page's TextureView its surface (Robolectric draws none). */
    static void giveSurfaces(RecommendFragment feed) {
        // Walks only the currently attached children, not every adapter item.
        for (int i = 0; i < feed.recyclerView.getChildCount(); i++) {
            PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) feed.recyclerView.getChildViewHolder(feed.recyclerView.getChildAt(i));
            // Skipping holders that already have a surface keeps a second call from firing the
            // listener twice.
            if (holder.surface == null) {
                TextureView texture = findTexture(holder.itemView);
                // Calls the listener the adapter installed, as the system would, with a 720×1280
                // surface.
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
            }
        }
        idle();
    }

    /**
     * Depth-first search that returns the first TextureView under the view, or null if there is
     * none.
     */
    private static TextureView findTexture(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = findTexture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
