/*
 * Binds invite records to rows of item_invite_list. Each row shows a circular avatar loaded by
 * Glide, the nickname and the invite time. Because the adapter is raw-typed, items from getItem
 * are cast to InviteListData.DataBean.ListBean, and changes between submitted lists are diffed by
 * InviteItemCallback.
 */
package com.zalvaro.jmm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velnono.lib.base.bean.InviteListData;
import com.zalvaro.jmm.R;

import java.util.ArrayList;
import java.util.List;

public class InviteListAdapter extends ListAdapter {

    // 环境
    public final Activity activity;

    public final List<InviteListData.DataBean.ListBean> inviteList; // 邀请列表数据

    /**
     * 视图持有者
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The views are looked up once here and reused each time the holder is rebound, which
         * avoids a findViewById per bind.
         */
        public final ImageView avatar; // 头像
        public final TextView nickname; // 昵称
        public final TextView inviteTime; // 邀请时间

        public ViewHolder(View itemView) {
            super(itemView);
            // 给条目设置监听
            itemView.setOnClickListener(this);

            // 绑定视图
            avatar = itemView.findViewById(R.id.avatar);
            // The nickname is shown in the layout's title view, so item_invite_list must contain
            // ids avatar, title and time.
            nickname = itemView.findViewById(R.id.title);
            inviteTime = itemView.findViewById(R.id.time);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * InviteItemCallback decides which submitted items count as the same row and when their
     * content has changed.
     */
    public InviteListAdapter(Activity activity, ArrayList list) {
        // 初始化父类
        super(new InviteItemCallback());
        this.activity = activity;
        this.inviteList = list;
    }

    // 创建“视图持有者”
    @NonNull
    @Override
    public InviteListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建视图
        View view = LayoutInflater.from(activity).inflate(R.layout.item_invite_list, parent, false);
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new InviteListAdapter.ViewHolder(view);
    }

    // 绑定“视图持有者”
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A position at or past the current item count leaves the row as it was.
        if (position < getItemCount()) {
            // The cast is needed because of the raw type; an item of any other class throws
            // ClassCastException here.
            InviteListData.DataBean.ListBean data1 = (InviteListData.DataBean.ListBean) getItem(position);

            // CenterCrop fills the target first, then circleCrop clips the result to a circle,
            // giving a round avatar.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop())
                    .circleCrop();
            // The image cross-fades in when it arrives; DiskCacheStrategy.ALL keeps both the
            // downloaded data and the transformed result on disk, so a rebound row can load
            // without fetching again.
            Glide.with(activity).load(data1.getAvatar()).apply(options).transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存管理
                    .into(viewHolder.avatar);


            String nickname = data1.getNickname();
            viewHolder.nickname.setText(nickname);

            // The invite time is shown exactly as the data string gives it, with no formatting.
            String invite_time = data1.getInviteTime();
            viewHolder.inviteTime.setText(invite_time);
        }
    }

}
