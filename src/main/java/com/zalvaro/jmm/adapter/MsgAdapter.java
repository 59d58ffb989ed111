/*
 * Lists messages in rows of item_msg, diffed by MsgItemCallback. A message whose content type is 1
 * shows its content as text. Any other type treats the content as an image path or URL, which
 * Glide loads with a center crop and only the bottom corners rounded. Title and time are set for
 * every row.
 */
package com.zalvaro.jmm.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velnono.lib.base.bean.MsgData;
import com.velnono.lib.base.utils.RoundedCornersTransformation;
import com.zalvaro.jmm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */

public class MsgAdapter extends ListAdapter<MsgData.DataBean.ListBean, MsgAdapter.ViewHolder> {

    // 环境
    public final Activity activity;
    public final List<MsgData.DataBean.ListBean> messages;

    public MsgAdapter(Activity activity, ArrayList messages) {
        // 初始化父类
        super(new MsgItemCallback());
        this.activity = activity;
        this.messages = messages;
    }


    /**
     * 视图持有者
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView cover; // 封面
        public final TextView title; // 标题
        public final TextView content; // 内容

        public final TextView time; // 时间


        public ViewHolder(View itemView) {
            super(itemView);
            // 给条目设置监听
            itemView.setOnClickListener(this);

            // 绑定视图
            cover = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);

            View view = itemView;
            // getDimensionPixelOffset cuts the size down to whole pixels, while
            // getDimensionPixelSize used in binding rounds and never gives 0 for a nonzero size,
            // so the two values from dp_10 can differ by one pixel.
            int corners = activity.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            int color = Color.WHITE;
            com.alipay.sdk.m.c.a.n(view, color, corners);
        }

        @Override
        public void onClick(View v) {

        }
    }

    // 创建“视图持有者”
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建视图
        View view = LayoutInflater.from(activity).inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(view);
    }

    // 绑定“视图持有者”
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        // A position at or past getItemCount leaves the holder unchanged.
        if (pos < getItemCount()) {
            MsgData.DataBean.ListBean msgData = (MsgData.DataBean.ListBean) getItem(pos);

            // 标题
            holder.title.setText(msgData.getTitle());

            // 时间
            String msgTime = msgData.getTime();
            holder.time.setText(msgTime);

            // 内容
            int msgType = msgData.getContentType();  // 1是文本，否则是图片
            // For example, type 1 with content "hello" shows hello as text; type 0 or 2 loads
            // "hello" as an image source instead.
            if (msgType == 1) {
                holder.content.setText(msgData.getContent());
                // Both views are set in each branch because holders are recycled; setting only one
                // would leave the other showing a previous row's state.
                holder.content.setVisibility(View.VISIBLE);
                holder.cover.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.GONE);
                holder.cover.setVisibility(View.VISIBLE);

                String pathOrUrl = msgData.getContent();
                // The radius is in pixels and goes to the transformation together with the
                // activity.
                int radius = activity.getResources().getDimensionPixelSize(R.dimen.dp_10);
                // Only the two bottom corners are rounded, so the image's top edge stays square.
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(activity, radius);
                transformation.cornerTopLeft = false;
                transformation.cornerTopRight = false;
                transformation.cornerBottomLeft = true;
                transformation.cornerBottomRight = true;

                // CenterCrop runs first and the corner transformation second, so the rounding
                // applies to the cropped bitmap.
                Glide.with(activity).load(pathOrUrl).transforms(new CenterCrop(), transformation).into(holder.cover);
            }
        }
    }
}
