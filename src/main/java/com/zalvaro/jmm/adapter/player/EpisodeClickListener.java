/*
 * Forwards a tap on an episode cell to the owning adapter's callback with the position captured at
 * bind time; the callback is read at click time, so one set after binding is still used, and a
 * null callback makes the tap do nothing.
 */
package com.zalvaro.jmm.adapter.player;

import android.view.View;

public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodePanelAdapter adapter;
    public final int position;

    public EpisodeClickListener(EpisodePanelAdapter episodePanelAdapter, int i) {
        this.adapter = episodePanelAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EpisodePanelAdapter.OnEpisodeClickListener onEpisodeClickListener = this.adapter.callback;
        if (onEpisodeClickListener != null) {
            onEpisodeClickListener.onEpisodeClick(this.position);
        }
    }
}
