/*
 * Shows the episode list as pages, each item being one list of episodes laid out as a six-column
 * grid by its own EpisodePanelAdapter. The parent passes its selected index and child callback
 * down to every page, so the same episode is marked and every tap reaches the same handler
 * whatever page it is on.
 */
package com.zalvaro.jmm.adapter.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.EpisodeListData;

import com.zalvaro.jmm.R;
import java.util.List;

public class EpisodePanelParentAdapter extends ListAdapter {
    /**
     * Copied into each page's adapter at bind time, so it must be set before pages are bound;
     * pages bound earlier keep the old value.
     */
    public EpisodePanelAdapter.OnEpisodeClickListener childCallback;
    public final Activity activity;
    public final int selectedIndex;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RecyclerView episodeList;

        /**
         * The row itself is made clickable but its click handler does nothing; taps are handled by
         * the episode cells inside the grid.
         */
        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.episodeList = view.findViewById(R.id.rv_data);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
        }
    }

    public EpisodePanelParentAdapter(Activity activity, int i) {
        // Two page lists count as the same item whenever their sizes match.
        // Their contents count as the same only when the lists are equal, so changed pages are rebound.
        super(new DiffUtil.ItemCallback<List<EpisodeListData.DataBean.EpisodesBean>>() {
            @Override
            public final boolean areContentsTheSame(@NonNull List<EpisodeListData.DataBean.EpisodesBean> list, @NonNull List<EpisodeListData.DataBean.EpisodesBean> list2) {
                return list.equals(list2);
            }

            @Override
            public final boolean areItemsTheSame(@NonNull List<EpisodeListData.DataBean.EpisodesBean> list, @NonNull List<EpisodeListData.DataBean.EpisodesBean> list2) {
                return list.size() == list2.size();
            }
        });
        this.activity = activity;
        this.selectedIndex = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        if (i < getItemCount()) {
            List<EpisodeListData.DataBean.EpisodesBean> list = (List) getItem(i);
            // A fresh child adapter is built on every bind, and its callback is set before the
            // list is submitted, so its holders are created with the callback already in place.
            EpisodePanelAdapter episodePanelAdapter = new EpisodePanelAdapter(this.activity, this.selectedIndex);
            episodePanelAdapter.callback = this.childCallback;
            // With six columns, a page of 30 episodes fills five rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 6);
            RecyclerView recyclerView = viewHolder2.episodeList;
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(episodePanelAdapter);
            episodePanelAdapter.submitList(list);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_episode_panel_parent_item, viewGroup, false));
    }
}
