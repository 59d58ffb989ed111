/*
 * Lists recharge history records through ListAdapter. Records match by their time string and are
 * rebound when equals differs. Each row shows the title, the amount with a 元 suffix, and the time.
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

import com.velnono.lib.base.bean.VipHistoryData;
import com.zalvaro.jmm.R;

/**
 * 充值历史适配器
 */
public class VipHistoryAdapter extends ListAdapter<VipHistoryData.DataBean.ListBean,
        RecyclerView.ViewHolder> {
    /**
     * Used only to inflate row layouts.
     */
    public final Activity activity;

    public VipHistoryAdapter(Activity activity) {
        // Two records with the same time string count as one item when diffing, so the time acts
        // as the record key. A null time on the old record throws.
        super(new DiffUtil.ItemCallback<VipHistoryData.DataBean.ListBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull VipHistoryData.DataBean.ListBean oldItem,
                                           @NonNull VipHistoryData.DataBean.ListBean newItem) {
                // 比较项目是否相同
                return oldItem.getTime().equals(newItem.getTime());
            }

            // Reached only for records with equal times. Any field difference seen by equals
            // redraws the row.
            @Override
            public boolean areContentsTheSame(@NonNull VipHistoryData.DataBean.ListBean oldItem,
                                              @NonNull VipHistoryData.DataBean.ListBean newItem) {
                // 比较项目内容是否相同
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载视图
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vip_history, parent, false);
        // The holder looks up its three text views once here, so bind only sets text.
        return new ViewHolder(view);
    }

    /**
     * The position check stops getItem past the current list size. In that case the row keeps
     * whatever it showed before.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 获取实际位置的事件
        if (position < getItemCount()) {
            // 赋值
            ViewHolder viewHolder = (ViewHolder) holder;
            VipHistoryData.DataBean.ListBean info = getItem(position);
            viewHolder.titleText.setText(info.getTitle()); // 充值名称
            // 金额
            String subTitle = info.getAmount() + "元";
            viewHolder.priceText.setText(subTitle);
            // 时间
            String time = info.getTime();
            viewHolder.timeText.setText(time);
        }
    }

    /**
     * 子项-单击事件监听
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleText;
        public final TextView timeText;
        public final TextView priceText;

        public ViewHolder(View view) {
            super(view);

            // The whole row is registered for clicks with the holder as listener.
            view.setOnClickListener(this);

            // tv_title, tv_time and tv_price must exist in item_vip_history, or these fields are
            // null and bind throws.
            this.titleText = view.findViewById(R.id.tv_title);
            this.timeText = view.findViewById(R.id.tv_time);
            this.priceText = view.findViewById(R.id.tv_price);
        }

        @Override
        public final void onClick(View v) {
        }
    }
}
