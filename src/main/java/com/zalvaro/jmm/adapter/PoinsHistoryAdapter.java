/*
 * Lists point-history entries, each with a time, a title and a signed point amount. Entries come
 * from the list submitted to the ListAdapter; DiffUtil treats two entries as the same row when
 * their ids match and as unchanged when equals says so. Each holder makes itself the row's click
 * listener and copies the adapter's listener at creation time. Setting listener after holders
 * exist therefore does not reach those holders.
 */
package com.zalvaro.jmm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.PointsHistoryData;
import com.zalvaro.jmm.R;

public class PoinsHistoryAdapter extends ListAdapter<PointsHistoryData.DataBean.ListBean, PoinsHistoryAdapter.ViewHolder> {
    /**
     * Has no methods; a holder only checks its listener for null before reading the position on a
     * tap.
     */
    public interface PoinsItemListener {

    }

    public final Activity activity;
    /**
     * This is read in onCreateViewHolder, so it must be set before rows are first created to reach
     * every holder.
     */
    public PoinsItemListener listener;

    public PoinsHistoryAdapter(Activity activity) {
        super(new DiffUtil.ItemCallback<PointsHistoryData.DataBean.ListBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull PointsHistoryData.DataBean.ListBean oldItem,
                                           @NonNull PointsHistoryData.DataBean.ListBean newItem) {
                // Matching ids let DiffUtil update or move an existing row rather than removing it
                // and inserting a new one.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull PointsHistoryData.DataBean.ListBean oldItem,
                                              @NonNull PointsHistoryData.DataBean.ListBean newItem) {
                // When ListBean.equals returns false for the same id, DiffUtil rebinds that row.
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.mine_points_pagelet_item_layout,parent,false);
        return new ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PoinsHistoryAdapter.ViewHolder holder, int position) {
        // A null entry binds nothing, so the recycled row keeps the text it showed before.
        if (getItem(position) != null){
            PointsHistoryData.DataBean.ListBean dataBean = getItem(position);
            holder.timeText.setText(dataBean.getTime());
            String title = dataBean.getTitle();
            holder.titleText.setText(title);
            int points = dataBean.getPoints();
            TextView pText = holder.pointsText;
            // Positive amounts get a leading plus and the blue colour, so 30 becomes "+30点". Zero
            // and negative amounts print as they are in dark grey, so -10 becomes "-10点" because
            // the minus comes from the number itself.
            if (points > 0){
                pText.setText("+"+dataBean.getPoints()+"点");
                pText.setTextColor(0xff45aaf4);
            }else {
                pText.setText(dataBean.getPoints()+"点");
                pText.setTextColor(0xff222222);
            }


        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final TextView titleText;
        public final TextView timeText;
        public final TextView pointsText;
        public final PoinsItemListener listener;


        public ViewHolder(@NonNull View itemView, PoinsItemListener listener) {
            super(itemView);
            this.listener = listener;
            // The whole row forwards its taps to onClick.
            itemView.setOnClickListener(this);
            titleText = itemView.findViewById(R.id.title_points_his);
            timeText = itemView.findViewById(R.id.time_points_his);
            pointsText = itemView.findViewById(R.id.points_his);

        }

        @Override
        public void onClick(View view) {
            // While listener is null a tap does nothing; when it is set, only the position is
            // read.
            if (listener != null){
                int position = getPosition();

            }
        }
    }
}
