/*
 * Shows theater titles as cards with a rounded cover, a title, a follower badge, space-joined
 * labels, an intro and a favorite state. Rows come from the list submitted to the ListAdapter and
 * are diffed by TheaterIdCallback; the items list from the constructor is only stored. A tap on
 * the favorite area calls onFavoriteClick and a tap on the detail area or cover calls onItemClick,
 * each with the holder's position. Holders copy listener when they are created, so it must be set
 * on the adapter before rows are first laid out.
 */
package com.zalvaro.jmm.adapter;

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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.velnono.lib.base.bean.TheaterItemData;
import com.zalvaro.jmm.R;

import java.util.List;

public class TheaterItemAdapter extends ListAdapter<TheaterItemData.DataBean.ListBean, TheaterItemAdapter.ViewHolder> {

    public final Activity activity;
    /**
     * Binding reads through getItem, so this list has no effect on what the rows show.
     */
    public final List<TheaterItemData.DataBean.ListBean> items;
    public TheaterItemListener listener;

    public TheaterItemAdapter(FragmentActivity mActivity, List<TheaterItemData.DataBean.ListBean> items) {
        super(new TheaterIdCallback());
        this.activity = mActivity;
        this.items = items;
    }



    @NonNull
    @Override
    public TheaterItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.theater_item_layout,parent,false);
        return new TheaterItemAdapter.ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TheaterItemAdapter.ViewHolder holder, int position) {
        // A position at or past the current item count binds nothing.
        if (position < getItemCount()){
            TheaterItemData.DataBean.ListBean listBean = getItem(position);

            // 加载封面图
            com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
            // Center crop runs before rounded corners of the x16 size, so the corners are cut on
            // the cropped image.
            Transformation[] transformations = new Transformation[2];
            transformations[0] = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
            transformations[1] = new RoundedCorners(activity.getResources().getDimensionPixelSize(R.dimen.x16));
            options.transform(transformations);
            com.bumptech.glide.Glide.with(activity).load(listBean.getCoverPath()).apply(options).into(holder.coverImage);

            String title = listBean.getTitle();
            holder.titleText.setText(title);

            int favoriteNum = listBean.getFavoriteNum();
            TextView numbText = holder.favoriteText;
            // A count of zero or less hides the badge with INVISIBLE, which keeps its space so the
            // card layout does not shift. The text is still set below.
            if (favoriteNum <= 0) {
                numbText.setVisibility(View.INVISIBLE);
            }else {
                numbText.setVisibility(View.VISIBLE);
            }
            String pt = com.alipay.sdk.m.b0.d.r(listBean.getFavoriteNum()) + "人在追";
            numbText.setText(pt);

            // The labels are joined with single spaces and no trailing space, so ["A","B"] gives
            // "A B"; an empty list leaves an empty string.
            String labels = "";
            for (int j = 0; j < listBean.getLabels().size(); j++) {
                labels += listBean.getLabels().get(j);
                if (j != (listBean.getLabels().size() - 1))
                    labels += " ";
            }
            labels +="";
            TextView labText = holder.labelsText;
            labText.setText(labels);

            String intro = listBean.getIntro();
            TextView introText = holder.introText;
            introText.setText(intro);

            boolean fav = listBean.isFavorite();
            ImageView view = holder.favoriteIcon;
            TextView favText = holder.favoriteLabel;
            // Both branches set the text, colour and icon, so a recycled card never keeps the
            // favorite state of the title it showed before.
            if (fav){
                favText.setText("已追");
                favText.setTextColor(0xff858c9f);
                view.setImageResource(R.drawable.icon_has_favorite);
            }else {
                favText.setText("追剧");
                favText.setTextColor(0xff444444);
                view.setImageResource(R.drawable.icon_unfavorite);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final TextView titleText;
        public final TextView labelsText;
        public final TextView introText;
        public final ImageView coverImage;
        public final TextView favoriteText;
        public final TextView favoriteLabel;
        public final ImageView favoriteIcon;
        public final TheaterItemListener listener;


        public ViewHolder(@NonNull View itemView, TheaterItemListener listener) {
            super(itemView);
            this.listener = listener;
            coverImage = itemView.findViewById(R.id.cover_theater);
            titleText = itemView.findViewById(R.id.title_search);
            favoriteText = itemView.findViewById(R.id.favorite_theater);
            labelsText = itemView.findViewById(R.id.labels_theater);
            introText = itemView.findViewById(R.id.intro_theater);
            View detailLayout = itemView.findViewById(R.id.detail_theater);
            LinearLayout favoriteLayout = itemView.findViewById(R.id.trackLayout);
            favoriteIcon = itemView.findViewById(R.id.favor_icon);
            favoriteLabel = itemView.findViewById(R.id.trackLabel);
            com.alipay.sdk.m.c.a.n(itemView,0x0d858c9f,activity.getResources().getDimension(R.dimen.x8));
            com.alipay.sdk.m.c.a.o(favoriteText,
                    0x0fed931e,
                    activity.getResources().getDimension(R.dimen.x30),
                    (int) activity.getResources().getDimension(R.dimen.x2),
                    0x33ed931e);
            com.alipay.sdk.m.c.a.n(detailLayout, -1,activity.getResources().getDimension(R.dimen.x18));
            com.alipay.sdk.m.c.a.n(favoriteLayout, -1,activity.getResources().getDimension(R.dimen.x18));
            // Only these three views send taps to onClick; the card itself does not.
            favoriteLayout.setOnClickListener(this);
            detailLayout.setOnClickListener(this);
            coverImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // The tapped view's id picks the callback, and any other id is ignored.
                if (view.getId() == R.id.trackLayout){
                listener.onFavoriteClick(getPosition());
                }else if (view.getId() == R.id.detail_theater || view.getId() == R.id.cover_theater){
                    listener.onItemClick(getPosition());
                }
            }
        }
    }

    public interface TheaterItemListener {
        void onFavoriteClick(int position);

        void onItemClick(int position);
    }
}
