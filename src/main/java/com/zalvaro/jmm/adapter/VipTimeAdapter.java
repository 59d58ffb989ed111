/*
 * Adapter for the membership duration packages, backed by the caller's list of VipRechargeData
 * entries. Binding fills each card with title, name, price and a struck-through original price,
 * and styles the card by comparing its position with selectedPosition. It then attaches a
 * VipTimeClickListener built from this adapter, the position and the holder. The selected card's
 * views are kept in the selected* fields, which form the state shared with code outside bind.
 */
package com.zalvaro.jmm.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.VipRechargeData;

import com.zalvaro.jmm.R;
import java.util.List;

/**
 * VPI充值-跳跃式适配器
 */
public class VipTimeAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Held by reference, not copied. Edits need a notify call before the cards show them.
     */
    public final List<VipRechargeData.DataBean> items;
    /**
     * Views of the card last bound as selected. They stay null until the card at selectedPosition
     * is bound.
     */
    public LinearLayout selectedContainer;
    public TextView selectedNameText; // 套餐名称（金额）/日
    public TextView selectedDurationText; // 套餐时长
    public TextView selectedPriceText; // 套餐价格
    public TextView selectedOriginalPriceText; // 套餐原价
    /**
     * Starts at 0, so the first package shows as selected on first display.
     */
    public int selectedPosition = 0; // 默认选择第一项

    /**
     * A null list is accepted because getItemCount then returns 0, so onBindViewHolder never calls
     * items.size() on it.
     */
    public VipTimeAdapter(FragmentActivity activity, List<VipRechargeData.DataBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载视图
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vip_time, parent, false);
        return new ViewHolder(view);
    }

    /**
     * All colours and the background are set in both branches because holders are recycled. Only
     * bounds within items are bound.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 获取实际位置的事件
        if (position < items.size()) {
            // 赋值
            ViewHolder viewHolder = (ViewHolder) holder;
            VipRechargeData.DataBean info = items.get(position);
            viewHolder.titleText.setText(info.getTitle()); // 推荐
            // 套餐名称（金额）/天
            String name = info.getName();
            viewHolder.nameText.setText(name);
            // 当前价格
            String price = info.getPrice();
            viewHolder.priceText.setText(price);
            // 原价
            String originalPrice = "¥" + info.getOriginalPrice();
            viewHolder.originalPriceText.setText(originalPrice);
            // The strike flag is OR-ed into the current flags, so binding the same holder again
            // keeps it set and leaves other flags alone.
            viewHolder.originalPriceText.setPaintFlags(viewHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // 选中样式
            if (selectedPosition == position) {
                // 选中状态
                viewHolder.nameText.setTextColor(0xFF59390F); // 金额颜色
                // The selected card's duration and price use 0xFFED931E, and its background
                // switches to the selected image.
                viewHolder.durationText.setTextColor(0xFFED931E); // 时长颜色
                viewHolder.priceText.setTextColor(0xFFED931E); // 价格颜色
                viewHolder.originalPriceText.setTextColor(0x8059390F); // 原价颜色
                viewHolder.container.setBackgroundResource(R.mipmap.bg_vip_time_select_on); // 选中背景
                selectedPosition = position;
                // These references follow whichever holder last bound the selected position.
                selectedNameText = viewHolder.nameText;
                selectedDurationText = viewHolder.durationText;
                selectedPriceText = viewHolder.priceText;
                selectedOriginalPriceText = viewHolder.originalPriceText;
                selectedContainer = viewHolder.container;
            } else {
                // The top byte is alpha: 0x80 (128 of 255) makes this grey text about half opaque,
                // while 0xFF is fully opaque.
                viewHolder.nameText.setTextColor(0x80858C9F); // 金额颜色
                viewHolder.durationText.setTextColor(0xFF59390F); // 时长颜色
                viewHolder.priceText.setTextColor(0xFF59390F); // 价格颜色
                viewHolder.originalPriceText.setTextColor(0x80858C9F); // 原价颜色
                viewHolder.container.setBackgroundResource(R.mipmap.bg_vip_time_select); // 未选背景
            }
            // 点击事件
            viewHolder.container.setOnClickListener(new VipTimeClickListener(this, position, viewHolder));
        }
    }

    /**
     * 子项-单击事件监听
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout container;
        public final TextView nameText; // 套餐名称（金额）/日
        public final TextView durationText;// 套餐时长
        public final TextView priceText;// 套餐比例
        public final TextView originalPriceText; // 套餐原价
        public final TextView titleText; // 推荐角标

        public ViewHolder(View view) {
            super(view);
            // 单击事件
            view.setOnClickListener(this);
            // tv_time feeds nameText and tv_price_symbol feeds durationText. durationText is given
            // colour in bind but never text.
            this.container = view.findViewById(R.id.ll_select);
            this.nameText = view.findViewById(R.id.tv_time);
            this.durationText = view.findViewById(R.id.tv_price_symbol);
            this.priceText = view.findViewById(R.id.tv_price);
            this.originalPriceText = view.findViewById(R.id.tv_old_price);
            this.titleText = view.findViewById(R.id.tv_name);
        }

        @Override
        public final void onClick(View v) {

        }
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero cards.
        return items == null ? 0 : items.size();
    }
}
