/*
 * Shows a list of payment-method codes as selectable rows, each with an icon, a label and a check
 * mark. Rows come from the list submitted to the ListAdapter and are diffed by StringItemCallback.
 * The codes "ALI" and "WECHAT" each set their own Chinese display name and icon; any other code
 * leaves those views as the recycled holder last had them. selectedPosition decides which row
 * shows the selected check image, and selectedIcon keeps that row's check view. Every bind gives
 * the row container a new PayItemClickListener, which receives this adapter, the holder and the
 * position.
 */
package com.zalvaro.jmm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvaro.jmm.R;

import java.util.List;

public class PayAdapter extends ListAdapter<String, PayAdapter.ViewHolder> {

    public final Activity activity;
    /**
     * Binding reads rows through getItem, not from this list, so what the rows show depends only
     * on the submitted list.
     */
    public final List<String> payTypes;
    /**
     * Starts at 0, so the first row is drawn as selected until this value changes.
     */
    public int selectedPosition = 0;
    public ImageView selectedIcon;

    public PayAdapter(FragmentActivity mActivity, List<String> payTypes) {
        super(new StringItemCallback());
        this.activity = mActivity;
        this.payTypes = payTypes;
    }

    @NonNull
    @Override
    public  ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.common_pay_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PayAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A position at or past the current item count binds nothing.
        if (position < getItemCount()){
            String item = getItem(position);
            if ("ALI".equals(item)){
                holder.label.setText("支付宝");
                holder.icon.setImageResource(R.drawable.icon_ali_pay);
            }else if ("WECHAT".equals(item)){
                holder.label.setText("微信");
                holder.icon.setImageResource(R.drawable.icon_wechat_pay);
            }
            // The selected row's check view is stored in selectedIcon, replacing whatever view was
            // stored before.
            if (position == selectedPosition) {
                selectedIcon = holder.checkIcon;
                selectedPosition = position;
                selectedIcon.setImageResource(R.drawable.icon_selected);
            } else {
                // Every other row is set to unselected explicitly, because a recycled holder may
                // still show the selected image from an earlier position.
                holder.checkIcon.setImageResource(R.drawable.icon_unselected);
            }
            // A new listener is attached on each bind so that it carries this bind's holder and
            // position.
            holder.container.setOnClickListener(new PayItemClickListener(this, holder, position));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final ImageView icon;
        public final TextView label;
        public final ImageView checkIcon;
        public final LinearLayout container;

        /**
         * The views are looked up once per holder, and these ids must exist in
         * common_pay_item_layout for the fields to be usable.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.payItemContainer);
            icon = itemView.findViewById(R.id.pay_icon);
            label = itemView.findViewById(R.id.pay_label);
            checkIcon = itemView.findViewById(R.id.check_icon);
            com.alipay.sdk.m.c.a.n(container, -1, activity.getResources().getDimensionPixelOffset(R.dimen.x12));
        }

        @Override
        public void onClick(View view) {

        }
    }

}
