/*
 * A raw-typed ListAdapter for favorite entries. onCreateViewHolder inflates item_favorite using
 * the parent's context and wraps it in a ViewHolder. The ViewHolder constructor registers itself
 * as the row's click handler and looks up the cover, corner, title, labels, favorite count,
 * description and delete button views of that layout.
 */
package com.zalvaro.jmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvaro.jmm.R;

public class FavoriteAdapter extends ListAdapter { // 它继承于ListAdapter,并且在FavoriteAdapter中使用了ViewHolder的设计模式

    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);

            // 条目点击监听
            itemView.setOnClickListener(this);

            LinearLayout itemLayout = itemView.findViewById(R.id.item_layout);

            ImageView cover = itemView.findViewById(R.id.image);
            ImageView corner = itemView.findViewById(R.id.corner);

            // 剧集的标题
            TextView title = itemView.findViewById(R.id.title);
            // 剧集的标签
            TextView labels = itemView.findViewById(R.id.labels);
            // 剧集的追剧人数
            TextView favoriteCount = itemView.findViewById(R.id.favoriteCount);
            // 剧集的简介
            itemView.findViewById(R.id.desc);
            // 按钮
            itemView.findViewById(R.id.buttonDelete);
            // 总是抛出空指针异常
            throw null;
        }

        @Override
        public void onClick(View v) {
        }

    }

    protected FavoriteAdapter() {
        super((AsyncDifferConfig) null);
    }

    @NonNull
    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 视图包装
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root's layout_width and layout_height be turned into the right layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
        // 创建视图持有者
        return new FavoriteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because each holder this adapter binds comes from its own
        // onCreateViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // 总是抛出空指针异常
        throw null;
    }


}
