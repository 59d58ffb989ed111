/*
 * Shows viewing history entries in a RecyclerView through ListAdapter. Submitted lists are diffed
 * by playlet id and then by the bean's equals. Each bound row shows the title, a watched-episode
 * line, the look time, a follow state and a Glide-loaded cover. Taps on the row or on the follow
 * icon reach the shared ViewHolder, which passes them to ItemClickListener as onItemClick or
 * onFavoriteClick with the holder's position.
 */
package com.zalvaro.jmm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velnono.lib.base.bean.ViewingHistoryData;
import com.zalvaro.jmm.R;

/**
 * 观看历史适配器
 */
public class ViewingHistoryAdapter extends ListAdapter<ViewingHistoryData.DataBean.ListBean,
        RecyclerView.ViewHolder> {
    /**
     * Copied into each ViewHolder when it is created. Set it before rows are first laid out:
     * holders built earlier keep null and ignore taps.
     */
    public ItemClickListener clickListener;
    /**
     * Used as the inflation context, as the Glide owner and as the source of the corner radius
     * dimension.
     */
    public final Activity activity;

    public ViewingHistoryAdapter(Activity activity) {
        super(new DiffUtil.ItemCallback<ViewingHistoryData.DataBean.ListBean>() {
            // Rows match by playlet id. If a new list moves that id to another index, the row
            // moves, and it is redrawn only if equals differs.
            @Override
            public boolean areItemsTheSame(@NonNull ViewingHistoryData.DataBean.ListBean oldItem,
                                           @NonNull ViewingHistoryData.DataBean.ListBean newItem) {
                // 比较项目是否相同
                return oldItem.getPlayletId() == newItem.getPlayletId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ViewingHistoryData.DataBean.ListBean oldItem,
                                              @NonNull ViewingHistoryData.DataBean.ListBean newItem) {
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
        View view = LayoutInflater.from(activity).inflate(R.layout.item_viewing_history, parent, false);
        // The holder keeps this listener for its whole life, so later changes to clickListener
        // reach only holders created after the change.
        return new ViewHolder(view, clickListener);
    }

    /**
     * getItem reads the list last submitted to the ListAdapter. For a null entry, every view in
     * the row keeps what it showed before.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 获取实际位置的事件
        if (getItem(position) != null) {
            // 赋值
            ViewHolder viewHolder = (ViewHolder) holder;
            ViewingHistoryData.DataBean.ListBean info = getItem(position);
            viewHolder.titleText.setText(info.getTitle()); // 剧名
            // 已观看
            String subTitle = "已观看 第" + info.getIndex() + "集 " + com.alipay.sdk.m.b0.b.u(info.getPlayTime());
            viewHolder.subtitleText.setText(subTitle);
            // 观看时间
            String lookTime = info.getLookTime();
            viewHolder.lookTimeText.setText(lookTime);
            // 是否追剧
            if (info.isFavorite()) {
                viewHolder.favoriteIcon.setImageResource(R.drawable.icon_collect_on);
                viewHolder.favoriteText.setText("已追");
            } else {
                viewHolder.favoriteIcon.setImageResource(R.drawable.icon_collect);
                viewHolder.favoriteText.setText("追剧");
            }
            // 封面
            com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
            options.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new RoundedCorners(this.activity.getResources().getDimensionPixelSize(R.dimen.dp_4)));
            // Glide.with(activity) ties the load to the activity's lifecycle. Loading into a
            // recycled ImageView replaces the request made for its previous row.
            com.bumptech.glide.Glide.with(activity)
                    .load(info.getCoverPath())
                    .apply(options)
                    .into(viewHolder.coverImage);
        }
    }

    /**
     * 子项-单击事件监听
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemClickListener clickListener;
        public final ImageView coverImage;
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView lookTimeText;
        public final ImageView favoriteIcon;
        public final TextView favoriteText;

        /**
         * A single holder serves both the whole row and the follow icon as click listener, so
         * onClick must tell them apart.
         */
        public ViewHolder(View view, ItemClickListener clickListener) {
            super(view);

            this.clickListener = clickListener;
            view.setOnClickListener(this);

            this.coverImage = view.findViewById(R.id.iv_cover);
            this.titleText = view.findViewById(R.id.tv_name);
            this.subtitleText = view.findViewById(R.id.tv_num);
            this.lookTimeText = view.findViewById(R.id.tv_time);
            this.favoriteIcon = view.findViewById(R.id.iv_collect);
            this.favoriteText = view.findViewById(R.id.tv_collect);
            // The follow icon gets its own listener, so its taps go to onFavoriteClick and not to
            // the row.
            this.favoriteIcon.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // With no listener, every tap is ignored.
            if (clickListener != null) {
                int id = v.getId();
                // The view id picks the callback. iv_collect means the follow icon, and any other
                // view, which is the row itself, opens the item.
                if (id == R.id.iv_collect) {
                    // The position is read at click time, not at bind time. It can be
                    // RecyclerView.NO_POSITION (-1) if the row has left the layout.
                    clickListener.onFavoriteClick(getPosition());
                } else {
                    clickListener.onItemClick(getPosition());
                }
            }
        }
    }

    /**
     * 子项-单击事件监听
     */
    public interface ItemClickListener {
        /**
         * 子项-单击事件
         *
         * @param position 位置
         */
        void onItemClick(int position);

        /**
         * 追剧-单击事件
         *
         * @param position 位置
         */
        void onFavoriteClick(int position);
    }
}
