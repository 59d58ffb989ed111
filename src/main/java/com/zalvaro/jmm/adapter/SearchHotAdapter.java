/*
 * Shows search or hot-list titles as rows with a rounded cover, a title, a follower count and
 * space-joined labels. Rows are bound from the list submitted to the ListAdapter, which is diffed
 * with TheaterRandIdCallback. A tap looks up the id in the items list passed to the constructor
 * and starts PlayerActivity with it as "playletId". Playback starts only when the holder received
 * a non-null listener at creation; SearchHotListener declares no methods, so it is never called.
 */
package com.zalvaro.jmm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.velnono.lib.base.bean.TheaterItemData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends ListAdapter<TheaterItemData.DataBean.ListBean, SearchHotAdapter.ViewHolder> {

    public final Activity activity;
    /**
     * onClick indexes this list with the adapter position, so it has to hold the same entries in
     * the same order as the submitted list.
     */
    public final List<TheaterItemData.DataBean.ListBean> items;
    /**
     * Only whether this is null matters: each holder copies it when it is created and opens the
     * player on a tap only if it is non-null.
     */
    public SearchHotListener listener;

    public SearchHotAdapter(Activity activity,ArrayList<TheaterItemData.DataBean.ListBean> items) {
        super(new TheaterRandIdCallback());
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public SearchHotAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.search_item_layout,parent,false);
        return new SearchHotAdapter.ViewHolder(view,listener);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull SearchHotAdapter.ViewHolder holder, int position) {

        TheaterItemData.DataBean.ListBean listBean = getItem(position);

        // 加载封面图
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // Glide loads the cover for this activity's lifecycle. Center crop runs first and rounded
        // corners of the x8 size second, so the corners are cut on the already cropped image.
        com.bumptech.glide.request.BaseRequestOptions request = com.bumptech.glide.Glide.with(activity).load(listBean.getCoverPath()).apply(options);
        Transformation[] transformations = new Transformation[2];
        transformations[0] = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
        transformations[1] = new RoundedCorners(activity.getResources().getDimensionPixelSize(R.dimen.x8));
        ((com.bumptech.glide.RequestBuilder) request.transform(transformations)).into(holder.coverImage);

        String title = listBean.getTitle();
        holder.titleText.setText(title);

        String favorite = com.alipay.sdk.m.b0.d.r(listBean.getFavoriteNum()) +"人在追";
        TextView favoriteText = holder.favoriteText;
        favoriteText.setText(favorite);

        // The labels are joined with single spaces and no trailing space, so ["A","B","C"] gives
        // "A B C" and an empty list gives an empty string. A null labels list throws here.
        StringBuilder labels = new StringBuilder();
        for (int j = 0; j < listBean.getLabels().size(); j++) {
            labels.append(listBean.getLabels().get(j));
            if (j != (listBean.getLabels().size() - 1)) {
                labels.append(" ");
            }
        }
        TextView labelsText = holder.labelsText;
        labelsText.setText(labels);

        com.alipay.sdk.m.c.a.n(favoriteText,0x12858c9f,activity.getResources().getDimension(R.dimen.x30));


    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final TextView titleText;
        public final TextView labelsText;
        public final ImageView coverImage;
        public final TextView favoriteText;
        public final SearchHotListener listener;


        public ViewHolder(@NonNull View itemView, SearchHotListener listener) {
            super(itemView);
            this.listener = listener;
            // The whole row forwards its taps to onClick.
            itemView.setOnClickListener(this);
            titleText = itemView.findViewById(R.id.title_search);
            labelsText = itemView.findViewById(R.id.labels_search);
            favoriteText = itemView.findViewById(R.id.favorite_search);
            coverImage = itemView.findViewById(R.id.cover_search);

        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // This position indexes items, not the submitted list.
                int position = getPosition();
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("playletId",items.get(position).getId());
                activity.startActivity(intent);
            }
        }
    }

    public interface SearchHotListener {

    }
}
