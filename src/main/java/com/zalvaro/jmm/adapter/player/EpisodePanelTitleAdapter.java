/*
 * Lists page titles as a row of text labels, drawing the label at the selected position in one
 * colour and the rest in another. While binding, it stores the selected label in a shared field
 * and gives every bound label a click listener that receives the adapter, its holder and its
 * position.
 */
package com.zalvaro.jmm.adapter.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvaro.jmm.R;
import java.util.List;

public class EpisodePanelTitleAdapter extends RecyclerView.Adapter {
    public OnTitleClickListener listener = null;
    public int selectedPosition = 0;
    /**
     * Updated only while binding the row at selectedPosition; it stays null until that row has
     * been bound.
     */
    public TextView selectedView;
    public List<String> titles = null;

    public static class PanelViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public PanelViewHolder(@NonNull View view) {
            super(view);
            this.titleText = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PanelViewHolder panelViewHolder = (PanelViewHolder) viewHolder;
        List<String> list = this.titles;
        // A null title list or a position past its end leaves the holder untouched, matching the
        // count of zero reported for a null list.
        if (list != null && i < list.size()) {
            String str = this.titles.get(i);
            // For example, with selectedPosition 0 the first title gets the selected colour and
            // becomes selectedView, and every other title gets the other colour.
            boolean selected = i == this.selectedPosition;
            if (selected) {
                this.selectedView = panelViewHolder.titleText;
            }
            panelViewHolder.titleText.setText(str);
            TextView textView = panelViewHolder.titleText;
            textView.setTextColor(selected ? -1 : -8024929);
            textView.setOnClickListener(new EpisodeClickListener2(this, panelViewHolder, i));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PanelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_episode_panel_title_item, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<String> list = this.titles;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
