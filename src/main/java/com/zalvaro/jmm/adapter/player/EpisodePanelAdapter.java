/*
 * Shows the episodes of one list as numbered cells, marking the episode whose index equals the
 * selected index and showing a lock badge on episodes with a positive play mode. Episodes are
 * matched across list updates by id and rebound when equals reports a change. Taps reach the
 * adapter's callback in two ways: the holder forwards its root view's clicks with its current
 * position, and each bind attaches a listener to the item layout that forwards the bound position.
 */
package com.zalvaro.jmm.adapter.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.n;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.EpisodeListData;
import com.zalvaro.jmm.R;

public class EpisodePanelAdapter extends ListAdapter {
    /**
     * Read when holders are created and again at click time by the bind-time listener; set it
     * before the first holder is created so both paths see it.
     */
    public OnEpisodeClickListener callback;
    public final Activity activity;
    /**
     * Compared with each episode's own index, not with its list position.
     */
    public final int selectedIndex;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnEpisodeClickListener callback;
        public final TextView indexText;
        public final ImageView lockBadge;
        public final RelativeLayout itemLayout;
        public final ImageView selectedMarker;

        /**
         * Keeps the callback it is given, so a holder created while the adapter's callback was
         * null never reports root-view clicks.
         */
        public ViewHolder(View view, OnEpisodeClickListener onEpisodeClickListener) {
            super(view);
            this.callback = onEpisodeClickListener;
            view.setOnClickListener(this);
            this.itemLayout = view.findViewById(R.id.rl_root);
            LinearLayout linearLayout = view.findViewById(R.id.v_item);
            this.indexText = view.findViewById(R.id.tv_video_duration);
            this.selectedMarker = view.findViewById(R.id.iv_sound_icon);
            this.lockBadge = view.findViewById(R.id.iv_look);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            OnEpisodeClickListener onEpisodeClickListener = this.callback;
            if (onEpisodeClickListener != null) {
                int adapterPosition = getPosition();
                onEpisodeClickListener.onEpisodeClick(adapterPosition);
            }
        }
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(int position);
    }

    public EpisodePanelAdapter(Activity activity, int i) {
        super(new DiffUtil.ItemCallback<EpisodeListData.DataBean.EpisodesBean>() {
            @Override
            public final boolean areContentsTheSame(@NonNull EpisodeListData.DataBean.EpisodesBean episodesBean, @NonNull EpisodeListData.DataBean.EpisodesBean episodesBean2) {
                return episodesBean.equals(episodesBean2);
            }

            @Override
            public final boolean areItemsTheSame(@NonNull EpisodeListData.DataBean.EpisodesBean episodesBean, @NonNull EpisodeListData.DataBean.EpisodesBean episodesBean2) {
                return episodesBean.getId() == episodesBean2.getId();
            }
        });
        this.activity = activity;
        this.selectedIndex = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        // A position past the current list leaves the holder as it was.
        if (i < getItemCount()) {
            EpisodeListData.DataBean.EpisodesBean episodesBean = (EpisodeListData.DataBean.EpisodesBean) getItem(i);
            viewHolder2.indexText.setText(episodesBean.getIndex() + "");
            // A play mode of zero or less hides the badge; otherwise locked episodes get one icon
            // and unlocked ones the other.
            if (episodesBean.getPlayMode() > 0) {
                viewHolder2.lockBadge.setVisibility(View.VISIBLE);
                viewHolder2.lockBadge.setImageResource(episodesBean.isLock() ? R.mipmap.icon_look : R.mipmap.icon_look_yellow);
            } else {
                viewHolder2.lockBadge.setVisibility(View.GONE);
            }
            // For example, with selected index 5 the cell whose episode index is 5 shows the
            // marker and the selected background colour, whatever its position; all other cells
            // hide the marker.
            boolean selected = episodesBean.getIndex() == this.selectedIndex;
            viewHolder2.selectedMarker.setVisibility(selected ? 0 : 8);
            com.alipay.sdk.m.c.a.n(viewHolder2.itemLayout, selected ? -12211468 : 452984831, (float) this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_4));
            // A new listener per bind fixes this cell's current position for the tap.
            EpisodeClickListener episodeClickListener = new EpisodeClickListener(this, i);
            RelativeLayout relativeLayout = viewHolder2.itemLayout;
            relativeLayout.setOnClickListener(episodeClickListener);
            relativeLayout.post(new n(3, viewHolder2));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_episode_panel_item, viewGroup, false), this.callback);
    }
}
