/*
 * Drives a list of episode player pages, one item per episode, matched across updates by id. The
 * adapter runs in one of two modes: with showingEpisodes set, each page takes its title, episode
 * count and favourite state from its own episode; otherwise it uses the adapter-wide title,
 * totalCount, favoriteNum and isFavorite fields. Each holder wires its video surface, slider and
 * buttons to listeners and turns taps into PlayerCallback calls, most carrying its position.
 * Locked episodes show an unlock panel whose label depends on whether the stored user's points
 * cover the episode's price.
 */
package com.zalvaro.jmm.adapter.player;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.EpisodeListData;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.litao.slider.NiftySlider;
import com.zalvaro.jmm.R;

public class PlayerAdapter extends ListAdapter {
    /**
     * Read at click time and may be null then, in which case taps do nothing; updateLockState
     * calls it without a null check, so it must be set before a locked episode the user can afford
     * is bound.
     */
    public PlayerCallback callback;
    public final Activity activity;
    /**
     * Used, with isFavorite, title and totalCount, only when showingEpisodes is false.
     */
    public int favoriteNum;
    public boolean isFavorite;
    /**
     * Also chooses the item layout in onCreateViewHolder, so it should be fixed before any holder
     * is created; holders made earlier keep the other layout.
     */
    public boolean showingEpisodes;
    public String title;
    public int totalCount;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /** The adapter that created this holder; its listeners read the callback through it. */
        public final PlayerAdapter adapter = PlayerAdapter.this;
        public final ImageView coverImage;
        public final LinearLayout infoLayout;
        public final TextView titleText;
        public final TextView subtitleText;
        public final ImageView favoriteIcon;
        public final TextView favoriteCountText;
        public final LinearLayout nextEpisodeLayout;
        public final TextView durationText;
        public final NiftySlider slider;
        public final RelativeLayout sliderLayout;
        public final LinearLayout fullscreenLayout;
        public final LinearLayout controlLayout;
        public final ImageView lockIcon;
        public final LinearLayout lockLayout;
        public final LinearLayout playModeLayout;
        public final ImageView nextIcon;
        public final TextView speedText;
        public Surface surface;
        public boolean surfaceReady;
        public final TextView totalCountText;
        public final TextView unlockText;

        /**
         * Several views are looked up only to receive a listener or a background and are not kept.
         * The ll_collect, ll_share, ll_episodes_content, ll_advert, ll_vip and tv_next views and
         * the texture view send clicks to this holder's onClick, while the texture view's surface,
         * long-press and touch events and the slider's value and touch events go to separate
         * listeners given this holder.
         */
        public ViewHolder(View view) {
            super(view);
            TextureView textureView = view.findViewById(R.id.textureview);
            TextureView textureView2 = view.findViewById(R.id.textureview);
            this.coverImage = view.findViewById(R.id.iv_cover);
            this.infoLayout = view.findViewById(R.id.ll_content);
            LinearLayout linearLayout2 = view.findViewById(R.id.ll_detail);
            this.titleText = view.findViewById(R.id.tv_name);
            this.subtitleText = view.findViewById(R.id.tv_episode);
            LinearLayout linearLayout3 = view.findViewById(R.id.ll_opt);
            LinearLayout linearLayout4 = view.findViewById(R.id.ll_collect);
            this.favoriteIcon = view.findViewById(R.id.iv_collect);
            this.favoriteCountText = view.findViewById(R.id.tv_collect);
            LinearLayout linearLayout5 = view.findViewById(R.id.ll_share);
            this.nextEpisodeLayout = view.findViewById(R.id.ll_time);
            this.speedText = view.findViewById(R.id.tv_cur_time);
            this.durationText = view.findViewById(R.id.tv_time);
            this.slider = view.findViewById(R.id.nifty_slider);
            this.sliderLayout = view.findViewById(R.id.ll_episodes);
            this.fullscreenLayout = view.findViewById(R.id.ll_episodes_content);
            this.totalCountText = view.findViewById(R.id.tv_title);
            ImageView imageView2 = view.findViewById(R.id.iv_right);
            TextView textView3 = view.findViewById(R.id.tv_next);
            ImageView imageView3 = view.findViewById(R.id.iv_up);
            this.controlLayout = view.findViewById(R.id.ll_forward);
            this.lockLayout = view.findViewById(R.id.ll_look);
            this.playModeLayout = view.findViewById(R.id.ll_advert);
            LinearLayout linearLayout9 = view.findViewById(R.id.ll_vip);
            this.lockIcon = view.findViewById(R.id.iv_points);
            this.unlockText = view.findViewById(R.id.tv_points);
            this.nextIcon = view.findViewById(R.id.iv_play);
            com.alipay.sdk.m.c.a.n(linearLayout9, -12211468, PlayerAdapter.this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_52));
            com.alipay.sdk.m.c.a.n(this.playModeLayout, 1291845632, PlayerAdapter.this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_52));
            textureView2.setSurfaceTextureListener(new PlayerSurfaceListener(this));
            textureView2.setOnClickListener(this);
            textureView2.setOnLongClickListener(new PlayerLongClickListener(this));
            textureView2.setOnTouchListener(new PlayerTouchListener(this));
            linearLayout4.setOnClickListener(this);
            linearLayout5.setOnClickListener(this);
            this.fullscreenLayout.setOnClickListener(this);
            this.playModeLayout.setOnClickListener(this);
            linearLayout9.setOnClickListener(this);
            textView3.setOnClickListener(this);
            // The active track uses the same base colour at alpha 51 of 255, about 20% opacity,
            // and the inactive track alpha 17, about 7%; both values are also assigned to the
            // slider effect below.
            int alphaComponent = ColorUtils.setAlphaComponent(-1, 51);
            int alphaComponent2 = ColorUtils.setAlphaComponent(-1, 17);
            com.litao.slider.effect.b effect = new com.litao.slider.effect.b(this.slider);
            effect.h = 2;
            effect.k = 10;
            effect.j = 10;
            effect.i_3 = 10;
            effect.l = -6710887;
            effect.m = alphaComponent;
            effect.n = alphaComponent2;
            effect.r = 20;
            effect.q = 8;
            effect.p = 5;
            effect.s = -1;
            effect.t = ColorUtils.setAlphaComponent(-1, 221);
            effect.u = ColorUtils.setAlphaComponent(-1, 51);
            FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
            effect.g.setInterpolator(fastOutLinearInInterpolator);
            this.slider.setTrackTintList(ColorStateList.valueOf(alphaComponent));
            this.slider.setTrackInactiveTintList(ColorStateList.valueOf(alphaComponent2));
            this.slider.setThumbTintList(ColorStateList.valueOf(-6710887));
            this.slider.setThumbShadowColor(-1);
            this.slider.y(10, 10, 10);
            this.slider.setEffect(effect);
            this.slider.setOnValueChangeListener(new PlayerSliderListener(this));
            this.slider.setOnSliderTouchListener(new PlayerSeekListener(this));
        }

        /**
         * Sets the favourite icon first, then the count: in episodes mode from this holder's own
         * episode, skipped if the holder has no position, otherwise from the adapter's
         * favoriteNum.
         */
        public final void updateFavorite(boolean favorite) {
            int resId;
            if (favorite) {
                resId = R.mipmap.icon_player_collect_on;
            } else {
                resId = R.mipmap.icon_player_collect;
            }
            this.favoriteIcon.setImageResource(resId);
            PlayerAdapter playerAdapter = PlayerAdapter.this;
            if (playerAdapter.showingEpisodes) {
                int absoluteAdapterPosition = getAbsoluteAdapterPosition();
                if (absoluteAdapterPosition < 0) {
                    return;
                }
                this.favoriteCountText.setText(com.alipay.sdk.m.b0.d.r(((EpisodeListData.DataBean.EpisodesBean) playerAdapter.getItem(absoluteAdapterPosition)).getFavoriteNum()) + "");
                return;
            }
            this.favoriteCountText.setText(com.alipay.sdk.m.b0.d.r(playerAdapter.favoriteNum) + "");
        }

        /**
         * Shows or hides the unlock panel for this holder's episode; does nothing while the holder
         * has no adapter position.
         */
        public final void updateLockState() {
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            if (absoluteAdapterPosition < 0) {
                return;
            }
            PlayerAdapter playerAdapter = PlayerAdapter.this;
            EpisodeListData.DataBean.EpisodesBean episodesBean = (EpisodeListData.DataBean.EpisodesBean) playerAdapter.getItem(absoluteAdapterPosition);
            boolean isLock = episodesBean.isLock();
            LinearLayout linearLayout = this.lockLayout;
            if (isLock) {
                // Play mode 1 shows the play-mode button and 2 hides it; any other value leaves
                // its visibility as a recycled holder had it.
                if (episodesBean.getPlayMode() == 1) {
                    this.playModeLayout.setVisibility(View.VISIBLE);
                } else if (episodesBean.getPlayMode() == 2) {
                    this.playModeLayout.setVisibility(View.GONE);
                }
                // The stored user info string is parsed with Gson on every call to read the
                // current points balance.
                int points = new Gson().fromJson(UserInfoStore.getFirstUserInfo(playerAdapter.activity), LoginPhoneData.class).getData().getUserInfo().getPoints();
                int points2 = episodesBean.getPoints();
                ImageView imageView = this.lockIcon;
                TextView textView = this.unlockText;
                // The user has enough points to unlock this episode
                if (points >= points2) {
                    // For example, 50 points against a price of 30 picks this branch, sets the
                    // label that onClick later compares against, and calls onFavoriteToggle with
                    // false at once; 20 points picks the other branch.
                    textView.setText("使用剧点解锁");
                    imageView.setImageResource(R.mipmap.icon_poins);
                    playerAdapter.callback.onFavoriteToggle(getAdapterPosition(), false);
                } else {
                    textView.setText("免广告解锁全站短剧");
                    imageView.setImageResource(R.drawable.ic_player_vip);
                }
                linearLayout.setVisibility(View.VISIBLE);
                setNextVisible(false);
                return;
            }
            // An unlocked episode only hides the unlock panel; the play-mode button is not
            // touched.
            linearLayout.setVisibility(View.GONE);
        }

        /**
         * In the adapter-wide mode this also refreshes the favourite icon and count from
         * isFavorite and favoriteNum, so callers can change those fields and call this to show
         * them.
         */
        public final void setCoverVisible(boolean visible) {
            int i;
            ImageView imageView = this.coverImage;
            if (visible) {
                i = View.VISIBLE;
            } else {
                i = View.GONE;
            }
            imageView.setVisibility(i);
            PlayerAdapter playerAdapter = PlayerAdapter.this;
            if (!playerAdapter.showingEpisodes) {
                updateFavorite(playerAdapter.isFavorite);
            }
        }

        /**
         * Does nothing when the position is unknown or out of range or the episode is locked, so
         * the next icon is toggled only for unlocked episodes.
         */
        public final void setNextVisible(boolean visible) {
            int i;
            PlayerAdapter playerAdapter = PlayerAdapter.this;
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            if (absoluteAdapterPosition < 0 || absoluteAdapterPosition >= playerAdapter.getItemCount() || ((EpisodeListData.DataBean.EpisodesBean) playerAdapter.getItem(absoluteAdapterPosition)).isLock()) {
                return;
            }
            ImageView imageView = this.nextIcon;
            if (visible) {
                i = View.VISIBLE;
            } else {
                i = View.GONE;
            }
            imageView.setVisibility(i);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Taps are handled only when this check passes, a callback is set and the holder still
            // has a position; the episode is read before the view id is examined.
            if (com.alipay.sdk.m.a.b.l()) {
                PlayerAdapter playerAdapter = PlayerAdapter.this;
                if (playerAdapter.callback == null) {
                    return;
                }
                if (getAdapterPosition() < 0) {
                    return;
                }
                EpisodeListData.DataBean.EpisodesBean episodesBean = (EpisodeListData.DataBean.EpisodesBean) playerAdapter.getItem(getAdapterPosition());
                if (view.getId() == R.id.textureview) {
                    playerAdapter.callback.onVideoClick();
                    return;
                }
                int id = view.getId();
                PlayerCallback playerCallback = playerAdapter.callback;
                // Taps on ll_collect and ll_share are ignored while the episode is locked;
                // otherwise they call onEpisodeClick with the position and onNextEpisode
                // respectively.
                if (id == R.id.ll_collect) {
                    if (!episodesBean.isLock()) {
                        playerCallback.onEpisodeClick(getAdapterPosition());
                        return;
                    }
                    return;
                }
                int id2 = view.getId();
                PlayerCallback playerCallback2 = playerAdapter.callback;
                if (id2 == R.id.ll_share) {
                    if (!episodesBean.isLock()) {
                        playerCallback2.onNextEpisode();
                        return;
                    }
                    return;
                }
                int id3 = view.getId();
                PlayerCallback playerCallback3 = playerAdapter.callback;
                // ll_episodes_content maps to onFullscreenClick, ll_advert to onSpeedClick and
                // tv_next to onBuyClick, each with the holder's position.
                if (id3 == R.id.ll_episodes_content) {
                    playerCallback3.onFullscreenClick(getAdapterPosition());
                    return;
                }
                int id4 = view.getId();
                PlayerCallback playerCallback4 = playerAdapter.callback;
                if (id4 == R.id.ll_advert) {
                    playerCallback4.onSpeedClick(getAdapterPosition());
                    return;
                }
                int id5 = view.getId();
                PlayerCallback playerCallback5 = playerAdapter.callback;
                if (id5 == R.id.ll_vip) {
                    // The boolean is false when the unlock label holds the text updateLockState
                    // sets for a user with enough points, and true for any other text.
                    if ("使用剧点解锁".equals(this.unlockText.getText().toString())) {
                        playerCallback5.onFavoriteToggle(getAdapterPosition(), false);
                        return;
                    } else {
                        playerCallback5.onFavoriteToggle(getAdapterPosition(), true);
                        return;
                    }
                }
                int id6 = view.getId();
                PlayerCallback playerCallback6 = playerAdapter.callback;
                if (id6 == R.id.tv_next) {
                    playerCallback6.onBuyClick(getAdapterPosition());
                }
            }
        }
    }

    public interface PlayerCallback {
        void onBuyClick(int i);

        void onEpisodeClick(int i);

        void onFavoriteToggle(int i, boolean z);

        void onFullscreenClick(int i);

        void onNextEpisode();

        void onSeek(float f);

        void onSeekTo(int i, long j);

        void onSpeedClick(int i);

        void onSurfaceAvailable(int i, Surface surface);

        void onVideoClick();

        void onVideoTouch();
    }

    /**
     * Builds the adapter-wide mode: showingEpisodes stays false, so the caller supplies title,
     * totalCount, favoriteNum and isFavorite.
     */
    public PlayerAdapter(Activity activity) {
        super(new DiffUtil.ItemCallback<EpisodeListData.DataBean.EpisodesBean>() {
            @Override
            public final boolean areContentsTheSame(@NonNull EpisodeListData.DataBean.EpisodesBean episodesBean, @NonNull EpisodeListData.DataBean.EpisodesBean episodesBean2) {
                return episodesBean.equals(episodesBean2);
            }

            @Override
            public final boolean areItemsTheSame(@NonNull EpisodeListData.DataBean.EpisodesBean episodesBean, @NonNull EpisodeListData.DataBean.EpisodesBean episodesBean2) {
                return episodesBean.getId() == episodesBean2.getId();
            }
        });
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        // A null item skips binding and leaves the recycled holder's views unchanged.
        if (getItem(i) != null) {
            EpisodeListData.DataBean.EpisodesBean episodesBean = (EpisodeListData.DataBean.EpisodesBean) getItem(i);
            // The subtitle is the episode index wrapped in fixed text; the title, total count and
            // favourite count then come from the episode or from the adapter fields depending on
            // the mode.
            viewHolder2.subtitleText.setText("第" + episodesBean.getIndex() + "集");
            if (this.showingEpisodes) {
                viewHolder2.titleText.setText(episodesBean.getTitle());
                viewHolder2.totalCountText.setText("共" + episodesBean.getMaxIndex() + "集");
                viewHolder2.favoriteCountText.setText(com.alipay.sdk.m.b0.d.r(episodesBean.getFavoriteNum()) + "");
            } else {
                viewHolder2.titleText.setText(this.title);
                viewHolder2.totalCountText.setText("共" + this.totalCount + "集");
                viewHolder2.favoriteCountText.setText(com.alipay.sdk.m.b0.d.r(this.favoriteNum) + "");
            }
            // Runs after the texts are set; it reads the episode back through the holder's
            // absolute position rather than the bound index.
            viewHolder2.updateLockState();
            // An empty or null cover path skips loading, so the image view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(episodesBean.getCoverPath())) {
                // The shrunk no-arg options f(), h(), o() before the center crop have no name that can be told
                // apart; dontAnimate stands for them.
                Glide.with(this.activity).load(episodesBean.getCoverPath()).dontAnimate().centerCrop().into(viewHolder2.coverImage);
            }
            // Starts as the _on icon and falls back to the plain one when the episode's own flag,
            // in episodes mode, or the adapter's isFavorite, otherwise, is false.
            int i6 = R.mipmap.icon_player_collect_on;
            if (this.showingEpisodes) {
                ImageView imageView2 = viewHolder2.favoriteIcon;
                if (!episodesBean.isFavorite()) {
                    i6 = R.mipmap.icon_player_collect;
                }
                imageView2.setImageResource(i6);
                return;
            }
            ImageView imageView4 = viewHolder2.favoriteIcon;
            if (!this.isFavorite) {
                i6 = R.mipmap.icon_player_collect;
            }
            imageView4.setImageResource(i6);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate;
        // Episodes mode inflates item_home_player and the other mode item_player; the holder looks
        // up the same ids in both.
        if (this.showingEpisodes) {
            inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_home_player, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_player, viewGroup, false);
        }
        return new ViewHolder(inflate);
    }

    /**
     * Java picks this overload when the argument's static type is FragmentActivity, the more
     * specific parameter, so such callers get episodes mode and EpisodeDiffCallback item matching
     * instead of the id-based callback above.
     */
    public PlayerAdapter(FragmentActivity fragmentActivity) {
        super(new EpisodeDiffCallback());
        this.activity = fragmentActivity;
        this.showingEpisodes = true;
    }
}
