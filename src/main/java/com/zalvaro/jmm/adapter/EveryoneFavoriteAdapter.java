/*
 * Shows theater list items as cards in a RecyclerView. ListAdapter holds the item list and diffs
 * updates with TheaterItemCallback. onCreateViewHolder inflates item_everyone_favorite and gives
 * each holder the adapter's current listener. onBindViewHolder fills in the title, the follower
 * count, the labels joined by spaces and a cover that Glide crops and rounds. A click on a card
 * passes the holder's position to the listener's play method.
 */
package com.zalvaro.jmm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnono.lib.base.bean.TheaterItemData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.ui_theater.item.TheaterHomeFragment.TheaterHomeItemClickListener;

public class EveryoneFavoriteAdapter extends ListAdapter<TheaterItemData.DataBean.ListBean, EveryoneFavoriteAdapter.ViewHolder> {

    /**
     * Declares no methods, but ViewHolder.onClick casts it to TheaterHomeItemClickListener, so any
     * listener set on the adapter must also implement that interface or the first click throws
     * ClassCastException.
     */
    public interface  FavoriteClickListener {

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final ImageView cover; // 封面
        public final TextView labels; // 标签
        public final TextView title;  // 标题
        public final TextView favoriteCount; // 追剧人数
        public final EveryoneFavoriteAdapter.FavoriteClickListener listener;

        public ViewHolder(View itemView,  FavoriteClickListener onListItemClickListener) {
            super(itemView);

            // 给条目设置监听
            this.listener = onListItemClickListener;
            // The holder itself takes clicks on the whole row, so onClick below runs for taps
            // anywhere on the card.
            itemView.setOnClickListener(this);

            // 绑定视图
            cover = itemView.findViewById(R.id.image);
            labels = itemView.findViewById(R.id.labels);
            title = itemView.findViewById(R.id.title);
            favoriteCount = itemView.findViewById(R.id.favoriteCount);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Position is read at click time, so a holder that was recycled and rebound to
                // another row reports its current row.
                int position = getPosition();
                ((TheaterHomeItemClickListener) listener).play(position);
            }
        }
    }


    public final Activity activity; // 环境
    /**
     * Read only when a holder is created, so it must be set before the list first lays out;
     * holders made earlier keep the listener they were given, since their field is final.
     */
    public FavoriteClickListener listener;

    public EveryoneFavoriteAdapter(FragmentActivity activity) {
        // TheaterItemCallback tells ListAdapter which items are the same row and whether their
        // content changed when a new list is submitted.
        super(new TheaterItemCallback());
        this.activity = activity;
    }

    @NonNull
    @Override
    public EveryoneFavoriteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建视图
        View view = LayoutInflater.from(activity).inflate(R.layout.item_everyone_favorite,parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null item skips binding, and the recycled holder keeps showing whatever it showed
        // before.
        if (getItem(position) == null) {
            return;
        }
        TheaterItemData.DataBean.ListBean data = getItem(position);


        // 将数据填充到视图中
        holder.title.setText(data.getTitle());
        // 收藏人数 "人在追"
        if (data.getFavoriteNum() > 0) {
            // Shown only for counts above zero; a count of zero or less hides the view, but its
            // text is still set below either way.
            holder.favoriteCount.setVisibility(View.VISIBLE);
        }else{
            holder.favoriteCount.setVisibility(View.GONE);
        }
        holder.favoriteCount.setText(com.alipay.sdk.m.b0.d.r(data.getFavoriteNum()) + "人在追");
        // 标签 "都市 爱情 当红推荐"
        String str = "";
        // Joins the labels with single spaces and no trailing space, e.g. ["A", "B", "C"] gives "A
        // B C"; an empty list gives an empty string.
        for (int i = 0 ; i < data.getLabels().size() ; i++) {
            str += data.getLabels().get(i);
            if (i != data.getLabels().size() - 1) {
                str += " ";
            }
        }
        holder.labels.setText(str);

        // 封面
        String pathOrUrl = data.getCoverPath();
        // The corner radius is in pixels, read from a dimension resource, so it scales with screen
        // density.
        int radius = activity.getResources().getDimensionPixelSize(R.dimen.item_theater_item_corners_dp);
        RequestOptions requestOptions = new RequestOptions();
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image and not from the original bitmap.
        requestOptions.transforms(new CenterCrop(), new RoundedCorners(radius));
        // Glide is tied to the activity's lifecycle, and into() on a recycled ImageView replaces
        // any earlier load aimed at that view.
        Glide.with(activity).load(pathOrUrl).apply(requestOptions).into(holder.cover);

    }

}
