/*
 * Applies a favorite change to each loaded episode whose id appears in episodeIds, adjusting its
 * favorite flag and count, and refreshes the on-screen state when the changed episode is the
 * current one. It walks the id list and, for each id, scans the fragment's whole episodes list, so
 * an id present several times in the feed updates each copy.
 */
package com.zalvaro.jmm.ui_home.recommend;

import com.zalvaro.jmm.adapter.player.PlayerAdapter;

import java.util.List;

public final class FavoriteUpdateRunnable implements Runnable {
    public final RecommendFragment.FavoriteChangeObserver owner;
    /**
     * Held as Object and cast to a List of Integer in run, so an empty list changes nothing.
     */
    public final Object episodeIds;
    public final int action;

    public FavoriteUpdateRunnable(RecommendFragment.FavoriteChangeObserver owner, Object episodeIds, int action) {
        this.owner = owner;
        this.episodeIds = episodeIds;
        this.action = action;
    }

    @Override
    public final void run() {
        RecommendFragment.FavoriteChangeObserver favoriteChangeObserver = this.owner;
        List list = (List) this.episodeIds;
        for (int i = 0; i < list.size(); i++) {
            for (int i2 = 0; i2 < favoriteChangeObserver.fragment.episodes.size(); i2++) {
                RecommendFragment recommendFragment = favoriteChangeObserver.fragment;
                if (((Integer) list.get(i)).intValue() == recommendFragment.episodes.get(i2).getEpisodeId()) {
                    int i3 = this.action;
                    // action 0 removes the favorite, any other value adds it
                    if (i3 == 0) {
                        // The count moves only when the flag actually changes, so a repeated event
                        // is harmless: an episode with favoriteNum 10 and the flag set drops to 9
                        // on the first action 0 and stays at 9 on a second.
                        if (recommendFragment.episodes.get(i2).isFavorite()) {
                            recommendFragment.episodes.get(i2).setFavorite(false);
                            recommendFragment.episodes.get(i2).setFavoriteNum(recommendFragment.episodes.get(i2).getFavoriteNum() - 1);
                        }
                    } else if (!recommendFragment.episodes.get(i2).isFavorite()) {
                        recommendFragment.episodes.get(i2).setFavorite(true);
                        recommendFragment.episodes.get(i2).setFavoriteNum(recommendFragment.episodes.get(i2).getFavoriteNum() + 1);
                    }
                    PlayerAdapter.ViewHolder viewHolder = (PlayerAdapter.ViewHolder) favoriteChangeObserver.fragment.recyclerView.findViewHolderForAdapterPosition(favoriteChangeObserver.fragment.currentIndex);
                    RecommendFragment recommendFragment2 = favoriteChangeObserver.fragment;
                    // The view holder is always looked up at currentIndex, so only a match at that
                    // position refreshes the UI, and only while surface is non-null and the holder
                    // is bound.
                    if (recommendFragment2.surface != null && viewHolder != null && i2 == recommendFragment2.currentIndex) {
                        viewHolder.updateFavorite(recommendFragment2.episodes.get(i2).isFavorite());
                    }
                }
            }
        }
    }
}
