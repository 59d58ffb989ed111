/*
 * Handles a tap on an episode-panel title. It dims the adapter's previously highlighted title and
 * turns the tapped one white. It tells the adapter's listener only when the tapped position
 * differs from the stored selected position, and then records that position, so a repeat tap on
 * the current title does not call the listener.
 */
package com.zalvaro.jmm.adapter.player;

import android.graphics.Color;
import android.view.View;

/**
 * 集数点击事件监听器
 */
public final class EpisodeClickListener2 implements View.OnClickListener {
    public final EpisodePanelTitleAdapter adapter;
    public final EpisodePanelTitleAdapter.PanelViewHolder viewHolder;
    public final int position;

    public EpisodeClickListener2(EpisodePanelTitleAdapter episodePanelTitleAdapter, EpisodePanelTitleAdapter.PanelViewHolder panelViewHolder, int i) {
        this.adapter = episodePanelTitleAdapter;
        this.viewHolder = panelViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EpisodePanelTitleAdapter episodePanelTitleAdapter = this.adapter;
        EpisodePanelTitleAdapter.PanelViewHolder panelViewHolder = this.viewHolder;
        int position = this.position;

        // 更新之前选中的View样式
        if (episodePanelTitleAdapter.selectedView != null) {
            // 0x80FFFFFF is white at half alpha (alpha byte 0x80), the unselected style.
            episodePanelTitleAdapter.selectedView.setTextColor(0x80FFFFFF);
        }

        // 更新当前选中的View
        episodePanelTitleAdapter.selectedView = panelViewHolder.titleText;
        episodePanelTitleAdapter.selectedView.setTextColor(Color.WHITE);

        // 选中位置变化时滚动集数列表
        if (episodePanelTitleAdapter.listener != null) {
            // This comparison must run before selectedPosition is overwritten below; if the
            // assignment came first, the listener would never fire.
            if (episodePanelTitleAdapter.selectedPosition != position) {
                episodePanelTitleAdapter.listener.onTitleClick(position);
            }
        }

        // 更新选中位置
        episodePanelTitleAdapter.selectedPosition = position;
    }
}
