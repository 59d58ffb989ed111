/*
 * Lets DiffUtil match episodes by episode id, then compares the matched pair with equals to decide
 * whether the row is rebound.
 */
package com.zalvaro.jmm.adapter.player;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.velnono.lib.base.bean.EpisodeListData;

/**
 * 集数 Diff 回调
 */
public final class EpisodeDiffCallback extends DiffUtil.ItemCallback<EpisodeListData.DataBean.EpisodesBean> {
    @Override
    public boolean areItemsTheSame(@NonNull EpisodeListData.DataBean.EpisodesBean oldItem, @NonNull EpisodeListData.DataBean.EpisodesBean newItem) {
        return oldItem.getEpisodeId() == newItem.getEpisodeId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull EpisodeListData.DataBean.EpisodesBean oldItem, @NonNull EpisodeListData.DataBean.EpisodesBean newItem) {
        // Called only for pairs that areItemsTheSame accepted; returning false rebinds that row.
        return oldItem.equals(newItem);
    }
}
