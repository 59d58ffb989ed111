/*
 * Adapter for a grid of recharge packages, backed by the caller's list of VipNumData entries. Each
 * bind fills a cell, styles it as selected when its position equals selectedPosition, and posts a
 * VipNumMarginRunnable that sets the cell's top margin from its own and its partner's title. It
 * also installs a VipNumClickListener built from this adapter, the position and the holder. The
 * selected cell's views are kept in the selected* fields, which code outside bind can reach
 * through the adapter.
 */
package com.zalvaro.jmm.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.VipNumData;

import com.zalvaro.jmm.R;
import java.util.List;

/**
 * VPI充值-多列适配器
 */
public class VipNumAdapter extends RecyclerView.Adapter
{
    public final Activity activity;
    /**
     * Held by reference, not copied. Changes to the list need a RecyclerView notify call before
     * the grid shows them, and VipNumMarginRunnable reads neighbour cells from it.
     */
    public final List<VipNumData.DataBean> items;
    /**
     * Views of the cell last bound as selected. They stay null until a cell at selectedPosition is
     * bound.
     */
    public LinearLayout selectedContainer;
    public TextView selectedNameText; // 套餐名称
    public TextView selectedTitleText; // 套餐价格
    /**
     * Starts at 0, so the first package is highlighted on first display.
     */
    public int selectedPosition = 0; // 默认选择第一项

    /**
     * A null list is accepted because getItemCount then reports 0, so onBindViewHolder, which
     * calls items.size(), is never reached.
     */
    public VipNumAdapter(FragmentActivity activity, List<VipNumData.DataBean> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // 加载视图
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vip_num, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Visibility, colours and background are set in every branch because holders are recycled and
     * would otherwise keep another cell's styling. The top margin is posted to the container with
     * this position, so it is set after this bind returns.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // 获取实际位置的事件
        if (position < items.size())
        {
            // 赋值
            ViewHolder viewHolder = (ViewHolder) holder;
            VipNumData.DataBean info = items.get(position);
            // 标题
            if (TextUtils.isEmpty(info.getTitle()))
            {
                // GONE removes the empty title from layout entirely. VipNumMarginRunnable then
                // takes the top margin from the partner cell.
                viewHolder.titleText.setVisibility(View.GONE);
            } else
            {
                viewHolder.titleText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(info.getTitle());
            }
            // 边距
            viewHolder.container.post(new VipNumMarginRunnable(this, viewHolder, info, position));

            // 套餐名称
            String name = info.getName();
            viewHolder.nameText.setText(name);
            // 套餐比例
            String price = info.getPrice();
            // durationText gets no text in this adapter, only a colour in each branch below.
            viewHolder.priceText.setText(price);
            // 选中样式
            if (selectedPosition == position)
            {
                // 选中状态
                viewHolder.durationText.setTextColor(0xFFED931E); // 时长颜色
                // The selected cell uses 0xFFED931E for both texts and the selected background
                // image.
                viewHolder.priceText.setTextColor(0xFFED931E); // 价格颜色
                viewHolder.container.setBackgroundResource(R.mipmap.bg_vip_num_select_on); // 选中背景
                selectedPosition = position;
                // Store this holder's views as the selected ones. They are replaced each time the
                // selected position is bound again.
                selectedNameText = viewHolder.durationText;
                selectedTitleText = viewHolder.priceText;
                selectedContainer = viewHolder.container;
            } else
            {
                // Unselected cells get 0xFF59390F text and the plain background, which undoes
                // selected styling left on a recycled holder.
                viewHolder.durationText.setTextColor(0xFF59390F); // 时长颜色
                viewHolder.priceText.setTextColor(0xFF59390F); // 价格颜色
                viewHolder.container.setBackgroundResource(R.mipmap.bg_vip_num_select); // 未选背景
            }
            // 点击事件
            viewHolder.container.setOnClickListener(new VipNumClickListener(this, position, viewHolder));
        }
    }

    /**
     * 子项-单击事件监听
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final LinearLayout container;
        public final TextView durationText;// 套餐时长
        public final TextView priceText;// 套餐比例
        public final TextView nameText; // 套餐名称
        public final TextView titleText; // 标题

        public ViewHolder(View view)
        {
            super(view);
            // 单击事件
            view.setOnClickListener(this);
            // View ids do not follow the field names: tv_price_symbol feeds durationText, tv_num
            // feeds nameText, and tv_name feeds titleText.
            this.container = view.findViewById(R.id.ll_select);
            this.durationText = view.findViewById(R.id.tv_price_symbol);
            this.priceText = view.findViewById(R.id.tv_price);
            this.nameText = view.findViewById(R.id.tv_num);
            this.titleText = view.findViewById(R.id.tv_name);
        }

        @Override
        public final void onClick(View v)
        {

        }
    }

    @Override
    public final int getItemCount()
    {
        // A null list reports zero cells.
        return items == null ? 0 : items.size();
    }
}
