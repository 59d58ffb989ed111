/*
 * Lists saved login accounts and, outside edit mode, one extra trailing row for adding an account.
 * getItemCount returns users.size() + 1 normally and users.size() in edit mode, and
 * onBindViewHolder treats any position at or past users.size() as the add row. Each bind creates
 * new listener objects from this adapter and the position. The add row's card gets
 * SwitchLoginClickListener, an account card gets SwitchDeleteClickListener, and the remove button
 * of a non-first account gets SwitchClearClickListener. Changing editMode changes the row count
 * and which controls show, so the adapter must be notified before the list reflects it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.LoginPhoneData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.ui_mine.mine.set.SwitchActivity.SwitchActivityListener;

import java.util.List;

public class SwitchUserAdapter extends RecyclerView.Adapter<SwitchUserAdapter.ViewHolder> {

    public final Activity activity;
    public final List<LoginPhoneData> users;
    public SwitchUserListener listener;
    /**
     * In edit mode the add row disappears, remove buttons appear on non-first accounts, and the
     * first account is dimmed to half opacity.
     */
    public boolean editMode = false; // 编辑模式标志

    public SwitchUserAdapter(Activity activity, List<LoginPhoneData> users) {
        this.activity = activity;
        this.users = users;
    }

    @NonNull
    @Override
    public SwitchUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.mine_switch_pagelet_item_layout, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SwitchUserAdapter.ViewHolder holder, int position) {

        // Every bind resets alpha to fully opaque, because a recycled holder may have been dimmed
        // as the first account in edit mode.
        holder.userCard.setAlpha(1.0f);
        holder.nicknameText.setAlpha(1.0f);
        holder.firstLabel.setAlpha(1.0f);
        holder.uidText.setAlpha(1.0f);
        holder.avatarImage.setAlpha(1.0f);
        holder.firstDivider.setAlpha(1.0f);

        int userSize = users.size();

        // With 2 users outside edit mode the count is 3, so position 2 lands here and is drawn as
        // the add row with the placeholder avatar.
        if (userSize <= position) {
            holder.addContainer.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.addText.setVisibility(View.VISIBLE);
            holder.avatarImage.setImageResource(R.drawable.cat_selector);
            holder.userCard.setOnClickListener(new SwitchLoginClickListener(this, position));
        } else {
            holder.userCard.setOnClickListener(new SwitchDeleteClickListener(this, position));
            holder.addContainer.setVisibility(View.VISIBLE);
            // The remove button is made visible here, and the branches below then decide its final
            // visibility.
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.addText.setVisibility(View.GONE);
            LoginPhoneData userData = users.get(position);
            // The avatar is center-cropped and then circle-cropped, cross-faded in, and cached on
            // disk in both its source and transformed forms.
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()).circleCrop();
            // getData().getUserInfo() must be non-null for every saved account, or binding throws.
            com.bumptech.glide.Glide.with(activity).load(userData.getData().getUserInfo().getAvatar()).apply(requestOptions)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(holder.avatarImage);

            holder.nicknameText.setText(userData.getData().getUserInfo().getNickname());
            holder.uidText.setText("UID:" + userData.getData().getUserInfo().getUserId());
            // The first account never shows a remove button; in edit mode it is dimmed to 0.5
            // alpha instead.
            if (userData.getData().getUserInfo().isFirst()) {
                holder.firstLabel.setVisibility(View.VISIBLE);
                holder.firstDivider.setVisibility(View.VISIBLE);
                holder.removeButton.setVisibility(View.GONE);
                if (editMode) {
                    holder.userCard.setAlpha(0.5f);
                    holder.nicknameText.setAlpha(0.5f);
                    holder.firstLabel.setAlpha(0.5f);
                    holder.uidText.setAlpha(0.5f);
                    holder.avatarImage.setAlpha(0.5f);
                    holder.firstDivider.setAlpha(0.5f);
                }
            } else {
                // The label and divider are hidden explicitly, so a recycled holder that last
                // showed the first account does not keep them.
                holder.firstLabel.setVisibility(View.GONE);
                holder.firstDivider.setVisibility(View.GONE);
                if (editMode) {
                    holder.removeButton.setVisibility(View.VISIBLE);
                } else {
                    holder.removeButton.setVisibility(View.GONE);
                }
                // This listener is attached even while the button is hidden, but it only receives
                // taps while the button is visible.
                holder.removeButton.setOnClickListener(new SwitchClearClickListener(this, position));
            }

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView avatarImage;
        public TextView nicknameText;
        public final TextView firstLabel;
        public final View firstDivider;
        public final TextView uidText;
        public final TextView removeButton;
        public final TextView addText;
        public final LinearLayout userCard;
        public final LinearLayout addContainer;
        public final SwitchUserListener listener;

        @SuppressLint("UseCompatLoadingForDrawables")
        public ViewHolder(@NonNull View itemView, SwitchUserListener listener) {
            super(itemView);
            this.listener = listener;
            // The whole row forwards to onClick. Taps on the card or the remove button go to the
            // listeners set during binding instead.
            itemView.setOnClickListener(this);
            avatarImage = itemView.findViewById(R.id.avatar_switch);
            nicknameText = itemView.findViewById(R.id.title_search);
            firstDivider = itemView.findViewById(R.id.first_divider);
            firstLabel = itemView.findViewById(R.id.first_switch);
            uidText = itemView.findViewById(R.id.uid_switch);
            removeButton = itemView.findViewById(R.id.remove_switch);
            nicknameText = itemView.findViewById(R.id.title_search);
            userCard = itemView.findViewById(R.id.user_item_layout);
            addContainer = itemView.findViewById(R.id.add_item_layout);
            addText = itemView.findViewById(R.id.add_switch);
            com.alipay.sdk.m.c.a.n(userCard,-1, activity.getResources().getDimension(R.dimen.x12));
            com.alipay.sdk.m.c.a.n(firstDivider,0xff28c445,activity.getResources().getDimension(R.dimen.x12));
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The listener is cast to SwitchActivityListener, so a listener of any other
                // SwitchUserListener type throws ClassCastException on a tap.
                int position = getPosition();
                ((SwitchActivityListener) listener).onItemSwitch(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        int size;
        // A null list counts as zero rows, which also removes the add row.
        if (users == null) {
            size = 0;
        } else {
            // With 3 users, edit mode gives 3 rows and normal mode gives 4.
            if (editMode){
                size = users.size();
            }else {
                size = users.size() + 1;
            }
        }
        return size;
    }

    public interface SwitchUserListener {
        /** The row of the saved account at position was tapped (outside its card). */
        void onItemSwitch(int position);

        /** The account card at position was tapped. */
        void deleteUser(int position);

        /** The remove button of the account at position was tapped. */
        void clearUser(int position);

        /** The trailing "add account" row was tapped. */
        void switchUser();
    }
}
