package androidx.fragment.app;

import com.zalvaro.jmm.dialog.EpisodePanelDialog;
import com.zalvaro.jmm.player.PlayerActivity;

/**
 * The app's own code under the R8-renamed name its callers use: the player's episode panel
 * callback. Picking an episode in the panel scrolls the player to that episode.
 */
public final class d implements EpisodePanelDialog.EpisodePanelCallback {
    /**
     * The activity stays reachable for as long as the panel keeps this callback.
     */
    public final PlayerActivity activity;

    public d(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeSelected(int position) {
        // The position is passed through unchecked; scrollToEpisode gets exactly the index the
        // panel reports.
        activity.scrollToEpisode(position);
    }
}
