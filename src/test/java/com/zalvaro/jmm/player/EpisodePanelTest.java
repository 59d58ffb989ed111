/*
 * Opens the player from home, waits for episode 0 and opens the episode panel from the first
 * page's episodes area. It then works the panel in order: the title tab, the auto-unlock switch,
 * checked by the user/edit request count and the server's user info, and the grid, whose third
 * cell closes the panel and starts episode 2.
 */
package com.zalvaro.jmm.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.dialog.EpisodePanelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The episode panel's title tab and grid jump to an episode; its auto-unlock switch saves on the server. */
@RunWith(RobolectricTestRunner.class)
public class EpisodePanelTest extends PlayerJobs {

    @Test
    public void panelJumpsToTheTappedEpisodeAndItsSwitchSavesAutoUnlock() throws Exception {
        account("13800000602", false, 0, false);
        PlayerActivity player = open(fromHome(101, 0));
        waitPlaying(player, 0);


        tap(page(player, 0).itemView.findViewById(R.id.ll_episodes_content));
        EpisodePanelDialog panel = (EpisodePanelDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        RecyclerView titles = panel.titleList;
        tap(titles.findViewHolderForAdapterPosition(0).itemView);

        CompoundButton toggle = panel.binding.toggleSwitch;
        toggle.setPressed(true);
        // The count is taken right before the tap, so exactly one new edit request is expected.
        long edits = count("server/user/edit");
        tap(toggle);
        waitFor("user/edit", () -> count("server/user/edit") == edits + 1);
        // The user info read with the test's token must now report autoUnlockEpisode as true.
        assertTrue(call("server/user/info", token, null).contains("\"autoUnlockEpisode\":true"));

        // The grid is nested: the first page of episodeList holds its own RecyclerView rv_data,
        // whose position 2 is the third episode.
        RecyclerView grid = (RecyclerView) panel.episodeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_data);
        View third = grid.findViewHolderForAdapterPosition(2).itemView;
        tap(third);
        // Choosing an episode closes the panel before playback moves to index 2.
        assertFalse(panel.isShowing());
        waitPlaying(player, 2);
    }
}
