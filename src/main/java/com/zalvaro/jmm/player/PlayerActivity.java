/*
 * Plays a playlet's episodes as a vertically paged list, one episode per page. initData reads the
 * intent extras and builds the controller, adapter and layout manager, then setListeners wires the
 * player, pager and page-control callbacks and requests the episode list. Play URLs are fetched
 * one episode at a time: playEpisode fetches a URL (or first buys a locked episode when
 * auto-unlock applies), swaps a copied bean into a fresh list, hands it to the controller, then
 * loadNeighborEpisode chains a fetch for an adjacent episode. selectedPosition, surface and
 * firstLoadDone are shared by the pager callback, scrollToEpisode and playEpisode, and together
 * decide which page's surface the controller renders to. Watch history is posted on play-state
 * changes, pause and finish, at most once per throttleDelay.
 */
package com.zalvaro.jmm.player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsarel.csj.ResultCallback;
import com.evsarel.sdk.duotsdk.AdLoadConfig;
import com.evsarel.sdk.duotsdk.RewardAdLoader;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.AddHistoryResultData;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.EpisodeListData;
import com.velnono.lib.base.bean.EpisodeSingleData;
import com.velnono.lib.base.bean.EpisodeUrlData;
import com.velnono.lib.base.bean.EpisodeViewsBean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.event.SuccessListener;
import com.velnono.lib.base.klog.KLog;
import com.velnono.lib.base.utils.EventBus;
import com.litao.slider.BaseSlider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.peltebex.wechatkit.WechatScene;
import com.peltebex.wechatkit.WechatUtils;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.adsdk.AdSdkManager;
import com.zalvaro.jmm.adsdk.DuotAdCallback;
import com.zalvaro.jmm.adsdk.PlayVideoLoadListener;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.ActionClickListener;
import com.zalvaro.jmm.dialog.ActionSheetDialog;
import com.zalvaro.jmm.dialog.EpisodePanelDialog;
import com.zalvaro.jmm.dialog.EpisodeUnlockDialog;
import com.zalvaro.jmm.player.listener.PagerListener;
import com.zalvaro.jmm.player.listener.PlayerEventListener;
import com.zalvaro.jmm.player.manager.VideoListLayoutManager;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 短剧播放页。
 */
public class PlayerActivity extends BaseViewActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView episodeRecycler;
    /**
     * Shows the back icon set in initData; its clicks go to ActionClickListener with code 3.
     */
    public ImageView coverImage;

    /**
     * Read from the "playletId" extra, DEFAULT_VALUE (0) when absent; sent with every episode,
     * buy, favorite and history request.
     */
    public int playletId;
    /**
     * Replaced as a whole list rather than edited in place when a URL arrives, so submitList gets
     * a new instance; after each fetch playlet holds the same list object.
     */
    public List<EpisodeListData.DataBean.EpisodesBean> episodes;
    /**
     * While null, playEpisode returns at once and onFullscreenClick opens nothing; shareWithCover
     * and the unlock dialog read its title and episodes.
     */
    public EpisodeListData.DataBean playlet;
    public PlayerAdapter adapter;
    public VideoListLayoutManager layoutManager;
    public PlayerController playerController;
    public Surface surface;
    /**
     * Adapter position of the current page and also the index into episodes; -1 until the
     * "mSelectedPosition" extra or a page selection sets it.
     */
    public int selectedPosition = -1;
    /**
     * Set true by onPageSelected and scrollToEpisode just before calling playEpisode, which resets
     * it to false on entry, so every later selection or scroll again reaches playEpisode.
     */
    public boolean firstLoadDone = false;
    /**
     * True only between onResume and onPause; passed to selectPage so a freshly fetched episode
     * starts according to whether the screen is in the foreground.
     */
    public boolean resumed = false;
    /**
     * Set by a tap on the video; the next play-state callback reporting 4, 5 or 6 clears it and
     * shows the next-episode control.
     */
    public boolean autoPlayPending = false;
    public boolean fromHome;
    public EpisodePanelDialog menuDialog;
    /**
     * Last state reported by onPlayStateChanged; onVideoClick checks it for 6 to rewind before
     * toggling.
     */
    public int playState;
    public boolean showBar;
    /**
     * Kept so that a second unlock prompt is not opened while one is already showing.
     */
    public EpisodeUnlockDialog unlockDialog;
    /**
     * Throttle flag for reportHistory: true from a send until throttleDelay milliseconds later,
     * during which further reports are dropped, not queued.
     */
    public boolean historySubmitting = false;
    /**
     * Milliseconds the history throttle stays closed after each send.
     */
    public final long throttleDelay = 1000L;

    /**
     * Used as the missing-playletId default, as the success code compared in reportHistory and as
     * the first argument of an EventBus post.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public final void initView() {
        coverImage = findViewById(R.id.iv_cover_image);
        TextView titleText = findViewById(R.id.tv_title);
        ImageView vip = findViewById(R.id.iv_vip_icon);
        TextView statusText = findViewById(R.id.tv_status);
        refreshLayout = findViewById(R.id.refresh_layout);
        episodeRecycler = findViewById(R.id.recycler_episodes);
        // Keeping the screen on through the root layout stops the display from sleeping while this
        // page is visible.
        RelativeLayout layout = findViewById(R.id.activityRoot);
        layout.setKeepScreenOn(true);
        // 禁止截屏录屏
        getWindow().setFlags(8192, 8192);
    }

    @Override
    public final void initData() {
        playletId = getIntent().getIntExtra("playletId", DEFAULT_VALUE);
        selectedPosition = getIntent().getIntExtra("mSelectedPosition", -1);
        fromHome = getIntent().getBooleanExtra("isFromHome", false);
        showBar = getIntent().getBooleanExtra("showBar", false);

        coverImage.setImageResource(R.mipmap.icon_back_white);

        // Created before setListeners so its callback field can be assigned there.
        playerController = new PlayerController(this);

        episodes = new ArrayList<>();
        adapter = new PlayerAdapter((Activity) this);
        layoutManager = new VideoListLayoutManager(this);
        episodeRecycler.setLayoutManager(layoutManager);
        episodeRecycler.setAdapter(adapter);
        setListeners();
    }

    @Override
    public final void initListener() {
        // The listeners need the controller, adapter and extras set up in initData, which then calls setListeners.
    }

    public final void setListeners() {
        // Load-more is disabled and marked finished so the refresh layout never asks for more
        // pages; the whole episode list arrives in one request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        coverImage.setOnClickListener(new ActionClickListener(this, 3));

        // 播放器事件回调
        playerController.callback = new PlayerEventListener() {

            @Override
            public void onPlayStateChanged(int newState) {
                Log.i(tag, "===onPlayStateChanged===" + newState);
                playState = newState;

                // Every state change tries to save history; the historySubmitting throttle keeps
                // bursts of changes to one request per second.
                reportHistory();

                PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(selectedPosition);
                // The holder is null when the selected page is not laid out, so the next-control
                // and URL broadcast are skipped in that case.
                if (holder == null) return;

                // Example: after a tap sets autoPlayPending, state 4 clears it and shows the next
                // control; state 5 without a tap changes nothing; state 3 hides the control and,
                // when opened from home, also posts the current episode as NTF_CHANGE_URL.
                if (newState != 4 && newState != 5 && newState != 6) {
                    if (newState == 3 && fromHome) {
                        EventBus.instance.post(DEFAULT_VALUE, "NTF_CHANGE_URL", episodes.get(selectedPosition));
                    }
                    holder.setNextVisible(false);
                } else if (autoPlayPending) {
                    autoPlayPending = false;
                    holder.setNextVisible(true);
                }
            }

            @Override
            public void onVideoSizeChanged(int position) { // the episode at position played to its end (CompletionForwarder)
                // 当前剧集直接播完，自动播放下一集
                Log.i(tag, "===onCompletion===" + position);
                // Scrolls only when a later episode exists: with 10 episodes, completion at index
                // 8 scrolls to 9, at index 9 nothing happens.
                if (position < episodes.size() - 1) scrollToEpisode(position + 1);
            }

            @Override
            public void onPrepared() {
                Log.i(tag, "===onPrepared===-1");
            }

            @Override
            public void onProgress(long duration) { // first frame drawn, duration known (RenderingStartForwarder)
                Log.i(tag, "===onRenderingStart===-2==" + duration);

                PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(selectedPosition);
                if (holder == null) return;

                // A negative duration leaves the slider range, time text and cover unchanged, so
                // the cover stays over the video.
                if (duration >= 0) {
                    holder.slider.setValueTo((float) duration);
                    String timeStr = com.alipay.sdk.m.b0.b.u(duration);
                    holder.durationText.setText(timeStr);
                    holder.setCoverVisible(false);
                }
            }

            @Override
            public void onInfo(int position, InfoBean infoBean) {
                Log.i(tag, "===onInfo===" + position);

                // Only CurrentPosition info moves the progress slider; the slider updated is
                // always the selected page's, not the one named by the position argument.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long currentPosition = infoBean.getExtraValue();
                    PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(selectedPosition);
                    if (holder == null) return;
                    float value = currentPosition;
                    BaseSlider slider = holder.slider;
                    // The position goes into the slider only when the two slider fields checked
                    // here allow it.
                    if (slider.b0 != value && !slider.N) {
                        slider.G(value, false);
                    }
                }
            }

            @Override
            public void onBufferingUpdate(int position) { // the page at position was selected
                Log.i(tag, "===onPageSelect===" + position);
            }

            @Override
            public void onSeekComplete(int position) { // the page at position was left, so its cover shows again
                Log.i(tag, "===showLastCover===" + position);

                // Looks up the page that was left by the given position, not selectedPosition, so
                // the cover returns on the page scrolled away from.
                PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(position);
                if (holder == null) return;
                holder.setCoverVisible(true);
            }

            @Override
            public void onError() {
                Log.i(tag, "===onError===");
            }
        };

        //分页回调
        layoutManager.pageListener = new PagerListener() {
            @Override
            public void onPageReleased() {
                PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(selectedPosition);
                // Rebinding needs both a surface reported by some page and a laid-out holder for
                // the selected page; otherwise nothing is switched.
                if (surface == null || holder == null) return;
                playerController.updateSurface(holder.surface);
                playerController.onPageSelected(selectedPosition);
                holder.updateLockState();
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the holder lookup so player callbacks that arrive next already
                // address the new page.
                selectedPosition = position;
                PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    // When the holder is not laid out yet the controller is not told here;
                    // onSurfaceAvailable or onPageReleased switch it later.
                    playerController.onPageSelected(selectedPosition, holder.surface);
                    holder.updateLockState();
                }
                if (!firstLoadDone) {
                    firstLoadDone = true;
                    playEpisode(selectedPosition);
                }
            }

            @Override
            public void onPageAttached() {

            }

            @Override
            public void onPageDetached() {

            }

            @Override
            public int getPageCount() {
                return selectedPosition;
            }
        };

        // 播放页控件回调
        adapter.callback = new PlayerAdapter.PlayerCallback() {
            @Override
            public void onSurfaceAvailable(int position, Surface surface) {
                // Stored for any page, so this field only tells that some surface exists; the
                // controller is switched only when the surface belongs to the selected page.
                PlayerActivity.this.surface = surface;
                if (position != selectedPosition) return;
                playerController.updateSurface(surface);
            }

            @Override
            public void onSeek(float speed) {
                // The given float is applied as playback speed on the controller's shared list
                // player.
                playerController.listPlayer.setSpeed(speed);
            }

            @Override
            public void onVideoTouch() {
            }

            @Override
            public void onVideoClick() {
                // Set before toggling so the resulting state change can show the next-episode
                // control.
                autoPlayPending = true;
                // 已播放结束时从头开始
                if (playState == 6) {
                    // Rewinds the selected episode to 0 and toggles before the unconditional
                    // toggle below.
                    playerController.seekTo(selectedPosition, 0L);
                    playerController.togglePlayState();
                }
                playerController.togglePlayState();
            }

            @Override
            public void onSeekTo(int position, long time) {
                playerController.seekTo(position, time);
            }

            @Override
            public void onNextEpisode() {
                ActionSheetDialog actionDialog = new ActionSheetDialog(PlayerActivity.this);
                // The sheet's choice listener gets a ShareDialogHandler holding this activity,
                // through which the invite link is fetched.
                actionDialog.listener = new InviteChoiceListener(new ShareDialogHandler(PlayerActivity.this));
                actionDialog.show();
            }

            @Override
            public void onFullscreenClick(int position) {
                if (playlet != null) {
                    // The panel receives the playlet and the tapped position.
                    menuDialog = new EpisodePanelDialog(PlayerActivity.this, playlet, position);
                    menuDialog.callback = new androidx.fragment.app.d(PlayerActivity.this);
                    menuDialog.show();
                }
            }

            @Override
            public void onFavoriteToggle(int position, boolean isCheck) {
                // Acts only when isCheck is false and the user has not turned on auto-unlock,
                // reading that setting from Bean rather than from UserInfoStore.
                if (!isCheck) {
                    // 未开启自动解锁时弹出解锁提示
                    if (!Bean.getInstance().getUserInfo().isAutoUnlockEpisode()) {
                        // Only the current page prompts, and not while an earlier unlock dialog is
                        // showing, so repeated calls do not stack dialogs.
                        if (position == selectedPosition && (unlockDialog == null || !unlockDialog.isShowing())) {
                            unlockDialog = new EpisodeUnlockDialog(PlayerActivity.this, playlet, position);
                            unlockDialog.listener = new ConfirmClickListener(PlayerActivity.this, position);
                            unlockDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onBuyClick(int position) {

            }

            @Override
            public void onEpisodeClick(int position) {
                // The local count and icon flip first, before the request; FavoriteCallback
                // receives the position of the tapped page.
                toggleFavorite(position);
                // Example: playletId 42 gives {"playletId": 42, "episodeId": 0}; the episode id
                // sent here is always 0.
                String payload = "{\n  \"playletId\": " + playletId
                        + ",\n  \"episodeId\": 0\n}";
                ApiClient.getInstance().postWithAuth(PlayerActivity.this, "server/playlet/favorite", payload, new FavoriteCallback(PlayerActivity.this, position));
            }

            @Override
            public void onSpeedClick(int position) {
                AdSdkManager adManager = AdSdkManager.getInstance();
                int id = episodes.get(position).getId();
                // After the rewarded ad succeeds, playback is retried for selectedPosition, not
                // for the clicked position; the same listener is given to both ad callbacks.
                SuccessListener successListener = new SuccessListener() {
                    @Override
                    public void onSuccess() {
                        playEpisode(selectedPosition);
                    }
                };
                RewardAdLoader loader = new RewardAdLoader();
                DuotAdCallback adCallback = new DuotAdCallback(adManager, successListener);
                AdLoadConfig config = new AdLoadConfig();
                // 以下两个结果未被使用
                androidx.constraintlayout.core.b.g("{\"episodeId\":\"", id, "\"}");
                new StringBuilder().append(Bean.getInstance().getUserInfo().getUserId()).append("");
                PlayVideoLoadListener loadListener = new PlayVideoLoadListener(adManager, successListener);
                loader.userCallback = loadListener;
                loader.loadListener = new ResultCallback(1, loader, adCallback);
                loader.loadAd(PlayerActivity.this, "YOUR_AD_SLOT_ID", config);
            }
        };

        String urlParam = "?playletId=" + playletId;
        // Requested only after the player, pager and adapter callbacks are installed, so its
        // response finds them in place.
        ApiClient.getInstance().get(this, "server/playlet/episode/list", urlParam, new EpisodeListCallback(this));
    }

    /**
     * 滑动到指定剧集
     */
    public final void scrollToEpisode(int position) {
        // Example: from page 3, moving to 4 scrolls smoothly; moving to 6 jumps immediately.
        if (Math.abs(position - selectedPosition) < 2) {
            // 前后 1 个，平滑
            episodeRecycler.smoothScrollToPosition(position);
        } else {
            // 其他情况，立刻
            episodeRecycler.scrollToPosition(position);
        }
        selectedPosition = position;
        // The controller is told of the new page only once it has a surface to draw on.
        if (playerController.surface != null) playerController.onPageSelected(selectedPosition);
        if (!firstLoadDone) {
            firstLoadDone = true;
            playEpisode(selectedPosition);
        }
        PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(selectedPosition);
        // Right after scrollToPosition the target holder may not be laid out yet; then the surface
        // switch is left to the pager callbacks.
        if (this.surface == null || holder == null) return;
        playerController.updateSurface(holder.surface);
        holder.updateLockState();
    }

    public final void playEpisode(final int episodeIndex) {
        // Reset on every entry, so the next selection or scroll triggers a fetch again.
        firstLoadDone = false;
        if (playlet == null) return;
        // When the target is the current page and already has a URL, no request is made; only a
        // neighbor is prefetched.
        if (episodeIndex == selectedPosition && !TextUtils.isEmpty(playlet.getEpisodes().get(episodeIndex).getUrl())) {
            loadNeighborEpisode();
            return;
        }

        // The stored user JSON is parsed fresh on each call, so points deducted by buyEpisode are
        // seen at once.
        LoginPhoneData infoData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this), LoginPhoneData.class);
        // Auto-purchase applies only to an episode with no URL, locked and with playMode above 0.
        if (TextUtils.isEmpty(playlet.getEpisodes().get(episodeIndex).getUrl())
                && playlet.getEpisodes().get(episodeIndex).isLock()
                && playlet.getEpisodes().get(episodeIndex).getPlayMode() > 0) {
            // Example: with auto-unlock on, an empty VIP expiry, 50 points and an episode costing
            // 30, the episode is bought first; with 20 points the code falls through to the URL
            // request.
            if (infoData.getData().getUserInfo().isAutoUnlockEpisode()
                    && TextUtils.isEmpty(infoData.getData().getUserInfo().getVipExpiredTime())
                    && infoData.getData().getUserInfo().getPoints() >= playlet.getEpisodes().get(episodeIndex).getPoints()) {
                buyEpisode(episodeIndex);
                return;
            }
        }

        // Example: playletId 7 and episode id 123 give "?playletId=7&episodeId=123".
        String urlParam = "?playletId=" + playletId + "&episodeId=" + playlet.getEpisodes().get(episodeIndex).getId();
        ApiClient.getInstance().get(this, "server/playlet/episode/url", urlParam, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                EpisodeSingleData data = androidx.constraintlayout.core.b.f(tag, new Object[] { s }, s, EpisodeSingleData.class);
                // Any non-zero code leaves the list unchanged and prefetches nothing.
                if (data.getCode() == 0) {
                    // The data's url field holds a JSON string of its own; it is parsed again and
                    // the first PlayInfo's PlayURL is used.
                    EpisodeUrlData urlData = new Gson().fromJson(data.getData().getUrl(), EpisodeUrlData.class);
                    Gson gson = new Gson();
                    // A Gson round-trip copies the bean so the object still held by the adapter's
                    // current list is not changed, letting submitList see a changed item.
                    EpisodeListData.DataBean.EpisodesBean bean = gson.fromJson(gson.toJson(episodes.get(episodeIndex)), EpisodeListData.DataBean.EpisodesBean.class);
                    bean.setRequestId(urlData.getRequestId());
                    bean.setUrl(urlData.getPlayInfoList().getPlayInfo().get(0).getPlayURL());
                    bean.setLock(false);
                    ArrayList<EpisodeListData.DataBean.EpisodesBean> newList = new ArrayList<>();
                    newList.addAll(episodes);
                    // Only the fetched slot changes; episodes and playlet then point to the same
                    // new list.
                    newList.set(episodeIndex, bean);
                    adapter.submitList(newList);
                    episodes = newList;
                    playlet.setEpisodes(newList);
                    playerController.addEpisode(bean, episodeIndex);
                    // lastPlayIndex counts from 1: lastPlayIndex 5 matches index 4, which is
                    // resumed at the saved time unless the page was opened from home.
                    if (episodeIndex == playlet.getLastPlayIndex() - 1 || episodeIndex == selectedPosition) {
                        if (episodeIndex == playlet.getLastPlayIndex() - 1 && !fromHome) {
                            playerController.seekTo(episodeIndex, playlet.getLastPlayIndexTime());
                        }
                        // Playback of the fetched episode starts only if it is the current page
                        // and the controller has a surface.
                        if (playerController.surface != null && episodeIndex == selectedPosition) {
                            playerController.selectPage(episodeIndex, resumed);
                        }
                    }

                    // Chains prefetching: with page 3 selected, fetching 3 leads to fetching 2
                    // (unlocked, no URL), then 4, and the chain stops once both neighbors have
                    // URLs.
                    loadNeighborEpisode();
                }
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared before pausing so a URL response arriving while paused does not start playback.
        resumed = false;
        if (playerController != null) {
            playerController.pausePlay();
            // Saves the position reached before leaving the screen, subject to the throttle.
            reportHistory();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (playerController != null) playerController.resumePlay();
        if (episodeRecycler == null) return;
        PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(selectedPosition);
        if (holder == null) return;
        // Lock state is refreshed on return, e.g. after an unlock or purchase done elsewhere.
        holder.updateLockState();
    }

    public final void loadNeighborEpisode() {
        // The previous episode is prefetched only if unlocked and without URL; the next one only
        // needs to lack a URL; the previous one is preferred when both apply.
        boolean hasPrev = selectedPosition > 0 && !episodes.get(selectedPosition - 1).isLock() && TextUtils.isEmpty(episodes.get(selectedPosition - 1).getUrl());
        boolean hasNext = selectedPosition < episodes.size() - 1 && TextUtils.isEmpty(episodes.get(selectedPosition + 1).getUrl());
        if (hasPrev) {
            playEpisode(selectedPosition - 1);
        } else if (hasNext) {
            playEpisode(selectedPosition + 1);
        }
    }

    public final void buyEpisode(final int episodeIndex) {
        int id = playlet.getEpisodes().get(episodeIndex).getId();
        // Example: playletId 7 and episode id 123 give {"playletId": 7, "episodeId": 123}.
        String payload = "{\n" +
                "  \"playletId\": " + playletId + ",\n" +
                "  \"episodeId\": " + id + "\n" +
                "}";
        ApiClient.getInstance().postWithAuth(this, "server/playlet/episode/buy", payload, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                ResultData resultData = androidx.constraintlayout.core.b.f(tag, new Object[] { s }, s, ResultData.class);
                // On success the episode's points are deducted locally, e.g. 50 − 30 = 20, saved
                // back to the store and broadcast as NTF_USERINFO_CHANGE.
                if (resultData.getCode() == 0) {
                    LoginPhoneData infoData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(PlayerActivity.this), LoginPhoneData.class);
                    infoData.getData().getUserInfo().setPoints(infoData.getData().getUserInfo().getPoints() - playlet.getEpisodes().get(episodeIndex).getPoints());
                    UserInfoStore.saveFirstUserInfo(PlayerActivity.this, new Gson().toJson(infoData));

                    EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0);

                    playlet.getEpisodes().get(episodeIndex).setLock(false);
                    // The episode is now unlocked, so this second playEpisode call skips the buy
                    // branch and requests the URL.
                    playEpisode(episodeIndex);
                }
            }
        });
    }

    @Override
    public final void finish() {
        // Saved before finishing: reportHistory sends nothing once the activity is finishing.
        reportHistory();
        super.finish();
        if (playerController != null) {
            // Nulling the surface first means controller checks that follow see no surface; the
            // player is then cleared, stopped and released in that order.
            playerController.surface = null;
            AliListPlayer listPlayer = playerController.listPlayer;
            listPlayer.clear();
            listPlayer.stop();
            listPlayer.release();
        }
    }

    /**
     * 收藏取消收藏
     */
    public final void toggleFavorite(final int adapterPosition){
        // The count is adjusted from the old state before the flag flips: a favorite with count 10
        // becomes not favorite with 9.
        playlet.setFavoriteNum(playlet.isFavorite() ? playlet.getFavoriteNum() - 1 : playlet.getFavoriteNum() + 1);
        playlet.setFavorite(!playlet.isFavorite());
        // The adapter keeps its own copies so pages bound later show the new state, while the
        // visible holder is updated directly below.
        adapter.isFavorite = playlet.isFavorite();
        adapter.favoriteNum = playlet.getFavoriteNum();

        PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(adapterPosition);
        if (holder != null) holder.updateFavorite(playlet.isFavorite());
    }

    public final void shareWithCover(WechatScene scene, String linkUrl) {
        RequestManager requestManager = Glide.with(this);
        // The query string asks the image host for a 100×100 filled thumbnail of the current
        // episode's cover.
        RequestBuilder requestBuilder = requestManager.asBitmap()
                .load(episodes.get(selectedPosition).getCoverPath() + "?x-oss-process=image/resize,m_fill,h_100,w_100");

        requestBuilder.into(new CustomTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Bitmap bitmap = (Bitmap) resource;
                String content = "我正在看《"+ playlet.getTitle() + "》，你也快来看吧";
                // A copy is passed because shareWebPage recycles the bitmap it gets, and the
                // loaded resource belongs to Glide.
                shareWebPage(PlayerActivity.this, linkUrl, content, bitmap.copy(Bitmap.Config.ARGB_8888, false), scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                String content = "我正在看《"+ playlet.getTitle() + "》，你也快来看吧";
                // A failed thumbnail still shares the link, just without an image.
                shareWebPage(PlayerActivity.this, linkUrl, content, null, scene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholderDrawable) {

            }
        });
    }

    public static void shareWebPage(PlayerActivity mContext, String url, String title, Bitmap bitmap, WechatScene scene) {
        byte[] albumArt = null;
        String description = "全网好看短剧尽在"+ mContext.getString(com.qq.e.R.string.app_name);
        // A null or already recycled bitmap yields no thumbnail bytes, and the share goes out
        // without one.
        if(bitmap != null && !bitmap.isRecycled()){
            ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baOutputStream);
            bitmap.recycle();
            albumArt = baOutputStream.toByteArray();
            try {
                baOutputStream.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The result is reported to ShareResultCallback.
        WechatUtils.wxShareWeb(url,title, description, albumArt, scene, new ShareResultCallback());
    }

    /**
     * 上报历史记录
     */
    public final void reportHistory() {
        // Skipped while throttled, with no episodes, on a locked episode, or once the activity is
        // finishing.
        if (historySubmitting || episodes.size() <= 0 || episodes.get(selectedPosition).isLock() || isFinishing())
            return;
        historySubmitting = true;
        EpisodeViewsBean item = new EpisodeViewsBean();
        // The reported play time is the controller's pendingPosition.
        item.setPlayTime(playerController.pendingPosition);
        item.setPlayletId(playletId);
        item.setEpisodeId(episodes.get(selectedPosition).getId());
        ApiClient.getInstance().postWithAuth(PlayerActivity.this, "server/playlet/history/add", new Gson().toJson(item), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String jsonResult, int i) {
                KLog.debug(tag, jsonResult);
                System.out.println("====upDuration==>");

                AddHistoryResultData data = new Gson().fromJson(jsonResult, AddHistoryResultData.class);
                // A successful reply with data true on a playlet not yet favorite marks it
                // favorite locally, bumps the count and updates the page.
                if (data.getCode() == DEFAULT_VALUE && data.isData() && !playlet.isFavorite()) {
                    playlet.setFavoriteNum(playlet.getFavoriteNum() + 1);
                    playlet.setFavorite(true);
                    adapter.isFavorite = playlet.isFavorite();
                    adapter.favoriteNum = playlet.getFavoriteNum();

                    PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) episodeRecycler.findViewHolderForAdapterPosition(selectedPosition);
                    if (holder != null) holder.updateFavorite(playlet.isFavorite());

                    ArrayList playlets = new ArrayList<>();
                    playlets.add(Integer.valueOf(playlet.getId()));
                    // Other screens learn the change through NTF_CHANGE_FAVORITE with a one-item
                    // list holding this playlet's id.
                    EventBus.instance.post(playlet.isFavorite() ? 1 : 0, "NTF_CHANGE_FAVORITE", playlets);
                }
            }
        });

        // The throttle is lifted on the recycler's handler after throttleDelay: a send at 0 s, a
        // change at 0.4 s is dropped, one at 1.2 s is sent.
        episodeRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                historySubmitting = false;
            }
        }, throttleDelay);
    }

    /**
     * Owner of the share sheet opened from the player: InviteChoiceListener fetches the invite
     * link for this page's activity.
     */
    public static final class ShareDialogHandler {
        public final PlayerActivity activity;

        public ShareDialogHandler(PlayerActivity activity) {
            this.activity = activity;
        }
    }
}
