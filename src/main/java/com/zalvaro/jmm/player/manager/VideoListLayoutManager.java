package com.zalvaro.jmm.player.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvaro.jmm.player.listener.PagerListener;

/**
 * Vertical, non-reversed linear layout meant for one-video-per-page scrolling; holds the snap
 * helper and page listener for outside wiring.
 */
public class VideoListLayoutManager extends LinearLayoutManager {

    public PagerSnapHelper snapHelper;
    public PagerListener pageListener;

    public VideoListLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
        snapHelper = new PagerSnapHelper();
    }

    /**
     * Lays out 200 extra pixels beyond the visible area so neighbouring pages are prepared before
     * they scroll in.
     */
    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        return 200;
    }

}
