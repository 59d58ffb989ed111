/*
 * Plays a paged feed of recommended playlets. loadEpisodes asks the search endpoint for 30 items
 * per page, and EpisodeSearchCallback converts them, appends or replaces the episodes list and
 * submits it to PlayerAdapter. playEpisode then fetches each item's play URL, or buys it when
 * auto-unlock applies, and registers it with PlayerController. Page swipes from
 * VideoListLayoutManager move currentIndex, bind that page's surface to the player and load the
 * next page near the end. Player events update the current ViewHolder's slider, cover and next
 * button and report watch history. The fields episodes, currentIndex, surface and playState are
 * shared with PlayerAdapterCallbacks and the event-bus observers. initView must run before
 * initData, and initData before initListener, because each one uses fields the earlier one sets.
 */
package com.zalvaro.jmm.ui_home.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.AddHistoryResultData;
import com.velnono.lib.base.bean.EpisodeListData;
import com.velnono.lib.base.bean.EpisodeUrlData;
import com.velnono.lib.base.bean.EpisodeViewsBean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.RecommendEpisodeData;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.bean.TheaterItemData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.klog.KLog;
import com.velnono.lib.base.utils.AppUtils;
import com.velnono.lib.base.utils.EventBus;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.utils.SpUtils;
import com.velnono.lib.base.view.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.dialog.AdDialog;
import com.zalvaro.jmm.dialog.EpisodeUnlockDialog;
import com.zalvaro.jmm.dialog.SheetOptionClickListener;
import com.zalvaro.jmm.dialog.VersionUpdateDialog;
import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.player.PlayerController;
import com.zalvaro.jmm.player.listener.PagerListener;
import com.zalvaro.jmm.player.listener.PlayerEventListener;
import com.zalvaro.jmm.player.manager.VideoListLayoutManager;
import com.zalvaro.jmm.recharge.RechargeDelayedTask;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class RecommendFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public PlayerAdapter adapter;
    public TextView actionButton;
    /**
     * Stays -1 until the first page-1 search response sets it to 0. After that it is the adapter
     * position of the selected page, which the player, favorite and history code all read.
     */
    public int currentIndex = -1;
    public AdDialog loadingDialog;
    public LinearLayout emptyView;
    public PlayerController player;
    public VersionUpdateDialog payDialog;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Items the adapter shows. Responses replace it with a new list rather than editing it in
     * place, and each new list is also handed to episodeData.
     */
    public List<EpisodeListData.DataBean.EpisodesBean> episodes;
    /**
     * Last state reported through onPlayStateChanged; PlayerAdapterCallbacks.onVideoClick compares
     * it with 6.
     */
    public int playState;
    public EpisodeUnlockDialog episodeDialog;
    /**
     * Last surface reported by any page through onSurfaceAvailable; onPageReleased rebinds the
     * player only once this is non-null.
     */
    public Surface surface;
    public VideoListLayoutManager layoutManager;
    /**
     * Set by onPageSelected and cleared by the next onPlayStateChanged, so the first end-type
     * state after a swipe does not reveal the next button.
     */
    public boolean pageChanged = false;
    /**
     * Set true in onResume and restoreCurrentPlayer, and false in onPause or when hidden. It
     * decides whether selectPage starts playback, whether onProgress pauses, and whether history
     * is reported.
     */
    public boolean visible = false;
    /**
     * Throttle flag for reportWatchHistory; it is set when an upload starts and cleared
     * updateIntervalMs later.
     */
    public boolean historyUpdating = false;
    public final long updateIntervalMs = 1000L;
    public boolean hidden;
    public EpisodeListData.DataBean episodeData;
    public EventBus.EventListener urlChangeObserver;
    public EventBus.EventListener favoriteObserver;
    public EventBus.EventListener refreshObserver;
    /**
     * 1-based page sent by loadEpisodes. Page 1 replaces the list, and higher pages append to it.
     */
    public int page = 1;
    public boolean firstPageLoaded = false;
    /**
     * False while a search request is in flight, so onPageSelected cannot start a second one. Both
     * search callbacks set it back to true.
     */
    public boolean hasMore = false;

    /**
     * Flips the favorite state of the item at currentIndex; position only chooses which holder to
     * redraw. The count moves by one: a favorited item with 12 becomes unfavorited with 11. The
     * adapter's isFavorite and favoriteNum copy the new values, and the holder is redrawn only if
     * it is currently laid out.
     */
    public void toggleFavorite(int position) {
        this.episodes.get(this.currentIndex).setFavoriteNum(this.episodes.get(this.currentIndex).isFavorite() ? this.episodes.get(this.currentIndex).getFavoriteNum() - 1 : this.episodes.get(this.currentIndex).getFavoriteNum() + 1);
        this.episodes.get(this.currentIndex).setFavorite(!this.episodes.get(this.currentIndex).isFavorite());
        this.adapter.isFavorite = this.episodes.get(this.currentIndex).isFavorite();
        this.adapter.favoriteNum = this.episodes.get(this.currentIndex).getFavoriteNum();
        // Keeps episodeData, which the unlock dialog receives, pointing at the current list.
        this.episodeData.setEpisodes(this.episodes);
        PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
        if (currentHolder != null) {
            currentHolder.updateFavorite(this.episodes.get(this.currentIndex).isFavorite());
        }
    }

    /**
     * Posts a purchase of the episode id at index for its playlet. Errors and non-zero codes are
     * ignored and leave all state unchanged.
     */
    public void buyEpisode(final int index) {
        ApiClient.getInstance().postWithAuth(getActivity(), "server/playlet/episode/buy", "{\n  \"playletId\": " + this.episodes.get(index).getEpisodeId() + ",\n  \"episodeId\": " + this.episodeData.getEpisodes().get(index).getId() + "\n}", new StringCallback() {
            @Override // com.zhy.http.okhttp.callback.Callback
            public void onError(Call call, Exception e, int i) {
            }

            @Override // com.zhy.http.okhttp.callback.Callback
            public void onResponse(String response, int id) {
                String json = response;
                ResultData resultData = androidx.constraintlayout.core.b.f(RecommendFragment.this.tag, new Object[]{json}, json, ResultData.class);
                if (resultData.getCode() == 0) {
                    LoginPhoneData loginPhoneData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(RecommendFragment.this.getActivity()), LoginPhoneData.class);
                    // The cached user loses the episode's points locally, without a server reply
                    // for the balance: 100 points minus an episode of 30 leaves 70 stored.
                    loginPhoneData.getData().getUserInfo().setPoints(loginPhoneData.getData().getUserInfo().getPoints() - ((EpisodeListData.DataBean.EpisodesBean) RecommendFragment.this.episodeData.getEpisodes().get(index)).getPoints());
                    Gson gson = new Gson();
                    UserInfoStore.saveFirstUserInfo(RecommendFragment.this.getActivity(), gson.toJson(loginPhoneData));
                    ((EpisodeListData.DataBean.EpisodesBean) RecommendFragment.this.episodeData.getEpisodes().get(index)).setLock(false);
                    // With isLock now false, playEpisode takes its URL-fetch branch instead of
                    // buying again, unless this is already the current page with a URL.
                    RecommendFragment.this.playEpisode(index);
                }
            }
        });
    }

    /**
     * Handles the loadEpisodes reply. Each search item becomes an EpisodesBean whose episodeId is
     * the item's id, with cover, favorite, count, status and title copied and no URL yet. The URL
     * arrives later through playEpisode.
     */
    public class EpisodeSearchCallback extends StringCallback {
        EpisodeSearchCallback() {
        }

        @Override // com.zhy.http.okhttp.callback.Callback
        public void onError(Call call, Exception e, int i) {
            // Paging is re-enabled and a later page stepped back even on failure, so the next
            // near-end swipe retries the same page.
            RecommendFragment.this.hasMore = true;
            if (RecommendFragment.this.page > 1) {
                RecommendFragment.this.page--;
            }
            // The empty view appears only when nothing has been loaded yet and the network state
            // reads 3; otherwise the current list stays on screen.
            if (RecommendFragment.this.episodes.size() == 0 && NetworkStateCallback.getInstance().getState() == 3) {
                RecommendFragment.this.emptyView.setVisibility(View.VISIBLE);
            }
            RecommendFragment.stopRefreshing(RecommendFragment.this);
        }

        @Override // com.zhy.http.okhttp.callback.Callback
        public void onResponse(String response, int id) {
            KLog.debug(RecommendFragment.this.tag, response);
            // The empty view is hidden and any refresh or load-more spinner stopped before the
            // code is checked, so this also happens for non-zero codes.
            RecommendFragment.this.emptyView.setVisibility(View.GONE);
            RecommendFragment.stopRefreshing(RecommendFragment.this);
            TheaterItemData videoData = new Gson().fromJson(response, TheaterItemData.class);
            if (videoData.getCode() == 0) {
                List<EpisodeListData.DataBean.EpisodesBean> list = new ArrayList<>();
                for (int i = 0; i < videoData.getData().getList().size(); i++) {
                    EpisodeListData.DataBean.EpisodesBean episodesBean = new EpisodeListData.DataBean.EpisodesBean();
                    TheaterItemData.DataBean.ListBean listBean = videoData.getData().getList().get(i);
                    episodesBean.setCoverPath(listBean.getCoverPath());
                    episodesBean.setEpisodeId(listBean.getId());
                    episodesBean.setFavorite(listBean.isFavorite());
                    episodesBean.setFavoriteNum(listBean.getFavoriteNum());
                    episodesBean.setStatus(listBean.getStatus());
                    episodesBean.setTitle(listBean.getTitle());
                    list.add(episodesBean);
                }
                // Later pages keep the old items in front: with 30 held and 30 new on page 2, the
                // adapter gets 60 items and positions 0 to 29 stay the same.
                if (RecommendFragment.this.page != 1) {
                    list.addAll(0, RecommendFragment.this.episodes);
                }
                RecommendFragment.this.adapter.submitList(list);
                // A new list: the one held may be the list the adapter shows, which must not change.
                RecommendFragment.this.episodes = new ArrayList<>();
                // Only page 1 moves the selection back to the top. Appended pages leave
                // currentIndex where the user is.
                if (RecommendFragment.this.page == 1) {
                    RecommendFragment.this.currentIndex = 0;
                    RecommendFragment.this.recyclerView.scrollToPosition(0);
                }
                RecommendFragment.this.episodes.addAll(list);
                RecommendFragment.this.episodeData.setEpisodes(RecommendFragment.this.episodes);
                RecommendFragment recommendFragment = RecommendFragment.this;
                // On page 1 this fetches item 0's URL. On later pages the current item usually has
                // a URL already, so it only preloads a neighbour.
                recommendFragment.playEpisode(recommendFragment.currentIndex);
            }
            // Paging is re-enabled even when the code is non-zero.
            RecommendFragment.this.hasMore = true;
        }
    }

    public void loadEpisodes() {
        // Blocks further near-end loads in onPageSelected until EpisodeSearchCallback answers.
        this.hasMore = false;
        ApiClient.getInstance().get(getActivity(), "server/playlet/search", "?categoryId=-2&page=" + this.page + "&limit=30", new EpisodeSearchCallback());
    }

    /**
     * Finishes whichever of refresh or load-more is in progress; it does nothing when
     * refreshLayout is still null.
     */
    public static void stopRefreshing(RecommendFragment fragment) {
        if (fragment.refreshLayout != null && fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.refreshLayout.finishRefresh(true);
        }
        if (fragment.refreshLayout != null && fragment.refreshLayout.getState() == RefreshState.Loading) {
            fragment.refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Marks the fragment visible and asks the player to select the current page with true as its
     * second argument, the same argument that carries visible elsewhere. The player part is
     * skipped if initData has not created it yet.
     */
    public static void restoreCurrentPlayer(RecommendFragment fragment) {
        fragment.visible = true;
        PlayerController playerController = fragment.player;
        if (playerController != null) {
            playerController.selectPage(fragment.currentIndex, true);
        }
    }

    /**
     * Makes the episode at index playable: it refreshes its URL data from the recommend endpoint,
     * or buys it first when auto-unlock applies. Each successful fetch calls
     * preloadAdjacentEpisode, so neighbours are filled one request at a time.
     */
    public void playEpisode(final int index) {
        this.firstPageLoaded = false;
        // Does nothing when episodeData is null or index is past the end; for example, index 30 in
        // a list of 30 is ignored.
        if (this.episodeData != null && this.episodes.size() > index) {
            // The current page already has a URL, so there is nothing to fetch; only a neighbour
            // is preloaded.
            if (index == this.currentIndex && !TextUtils.isEmpty(this.episodeData.getEpisodes().get(index).getUrl())) {
                preloadAdjacentEpisode();
                return;
            }
            LoginPhoneData loginPhoneData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(getActivity()), LoginPhoneData.class);
            // Buying happens only when all of these hold: no URL yet, locked, playMode above 0,
            // auto-unlock on, empty VIP expiry, and enough points. For example, a locked 50-point
            // episode for a user with 80 points buys, but with 30 points it fetches instead. Any
            // one failing condition fetches.
            if (!TextUtils.isEmpty(this.episodeData.getEpisodes().get(index).getUrl()) || !this.episodeData.getEpisodes().get(index).isLock() || this.episodeData.getEpisodes().get(index).getPlayMode() <= 0 || !loginPhoneData.getData().getUserInfo().isAutoUnlockEpisode() || !TextUtils.isEmpty(loginPhoneData.getData().getUserInfo().getVipExpiredTime()) || loginPhoneData.getData().getUserInfo().getPoints() < this.episodeData.getEpisodes().get(index).getPoints()) {
                ApiClient.getInstance().get(getActivity(), "server/playlet/recommend/episode", "?playletId=" + this.episodes.get(index).getEpisodeId(), new StringCallback() {
                    @Override // com.zhy.http.okhttp.callback.Callback
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override // com.zhy.http.okhttp.callback.Callback
                    public void onResponse(String json, int id) {
                        RecommendEpisodeData episodeData = androidx.constraintlayout.core.b.f(RecommendFragment.this.tag, new Object[]{json}, json, RecommendEpisodeData.class);
                        if (episodeData.getCode() == 0) {
                            // data.url is itself a JSON string; it is parsed into EpisodeUrlData
                            // and the first PlayInfo's URL is used.
                            EpisodeUrlData episodeUrlData = new Gson().fromJson(episodeData.getData().getUrl(), EpisodeUrlData.class);
                            Gson gson = new Gson();
                            // The item is deep-copied through a Gson round trip, so the object in
                            // the list the adapter currently holds is not modified; the copy
                            // replaces it in a new list below.
                            EpisodeListData.DataBean.EpisodesBean episodesBean = (EpisodeListData.DataBean.EpisodesBean) gson.fromJson(gson.toJson(RecommendFragment.this.episodes.get(index)), EpisodeListData.DataBean.EpisodesBean.class);
                            // lastPlayIndex is 1-based: a value of 3 takes the episode at list
                            // position 2, whose id, lock state, cover, play mode and points are
                            // copied onto the feed item.
                            EpisodeListData.DataBean.EpisodesBean lastEpisodeBean = episodeData.getData().getEpisodes().get(episodeData.getData().getLastPlayIndex() - 1);
                            episodesBean.setUrl(episodeUrlData.getPlayInfoList().getPlayInfo().get(0).getPlayURL());
                            episodesBean.setRequestId(episodeUrlData.getRequestId());
                            episodesBean.setIndex(episodeData.getData().getLastPlayIndex());
                            episodesBean.setId(lastEpisodeBean.getId());
                            episodesBean.setLock(lastEpisodeBean.isLock());
                            episodesBean.setCoverPath(lastEpisodeBean.getCoverPath());
                            episodesBean.setPlayMode(lastEpisodeBean.getPlayMode());
                            episodesBean.setPoints(lastEpisodeBean.getPoints());
                            // maxIndex is the playlet's episode count; completion handling and
                            // openPlayer compare getIndex with it.
                            episodesBean.setMaxIndex(episodeData.getData().getEpisodes().size());
                            List<EpisodeListData.DataBean.EpisodesBean> newData = new ArrayList<>();
                            newData.addAll(RecommendFragment.this.episodes);
                            newData.set(index, episodesBean);
                            RecommendFragment.this.adapter.submitList(newData);
                            RecommendFragment.this.episodes = newData;
                            RecommendFragment.this.episodeData.setEpisodes(RecommendFragment.this.episodes);
                            // The player learns the URL for this index, but playback starts here
                            // only if the page is still current and the player already has a
                            // surface. Otherwise onPageSelected or onPageReleased starts it later.
                            RecommendFragment.this.player.addEpisode(episodesBean, index);
                            if (index == RecommendFragment.this.currentIndex && RecommendFragment.this.player.surface != null) {
                                RecommendFragment.this.player.selectPage(index, RecommendFragment.this.visible);
                            }
                            RecommendFragment.this.preloadAdjacentEpisode();
                        }
                    }
                });
                return;
            }
            // Reached only when every buy condition above holds; buyEpisode calls playEpisode
            // again after a successful purchase.
            buyEpisode(index);
        }
    }

    @Override // com.velnono.lib.base.view.BaseFragment
    public int getLayoutId() {
        getActivity().getWindow().setFlags(8192, 8192);
        return R.layout.fragment_recommend;
    }

    @Override // com.velnono.lib.base.view.BaseFragment
    public void initData() {
        // Needs recyclerView from initView. It creates the player, adapter and layout manager that
        // initListener then wires together.
        this.episodeData = new EpisodeListData.DataBean();
        this.player = new PlayerController(getActivity());
        this.episodes = new ArrayList<>();
        this.adapter = new PlayerAdapter(getActivity());
        VideoListLayoutManager videoEpisodeLayoutManager = new VideoListLayoutManager(getActivity());
        this.layoutManager = videoEpisodeLayoutManager;
        this.recyclerView.setLayoutManager(videoEpisodeLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override // com.velnono.lib.base.view.BaseFragment
    public void initView(View view) {
        this.refreshLayout = view.findViewById(R.id.refresh);
        this.recyclerView = view.findViewById(R.id.rv);
        this.emptyView = view.findViewById(R.id.empty);
        TextView textView = view.findViewById(R.id.check_network);
        this.actionButton = textView;
        com.alipay.sdk.m.b0.c.k(textView, 451866350, getResources().getDimensionPixelOffset(R.dimen.space_24));
    }

    @Override // com.velnono.lib.base.view.BaseFragment
    public void initListener() {
        this.actionButton.setOnClickListener(new SheetOptionClickListener(this, 2));
        // Pull-up load-more is disabled while the list does not fill the view; further pages are
        // requested from onPageSelected instead.
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1, so the reply replaces the list and jumps
                // back to item 0.
                RecommendFragment.this.page = 1;
                RecommendFragment.this.loadEpisodes();
            }
        });
        this.player.callback = new PlayerEventListener() {
            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onVideoSizeChanged(int index) { // the end of the episode at index (CompletionForwarder)
                Log.i(RecommendFragment.this.tag, "===onCompletion===" + index);
                // The next episode opens only if this one is not the last. openPlayer then passes
                // getIndex itself, one position past onFullscreenClick's getIndex minus 1:
                // finishing episode 3 of 10 opens position 3. Finishing episode 10 of 10 opens
                // nothing.
                if (((EpisodeListData.DataBean.EpisodesBean) RecommendFragment.this.episodes.get(index)).getIndex() < ((EpisodeListData.DataBean.EpisodesBean) RecommendFragment.this.episodes.get(index)).getMaxIndex()) {
                    RecommendFragment.openPlayer(RecommendFragment.this, index);
                }
            }

            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onBufferingUpdate(final int index) { // the page at index was selected
                Log.i(RecommendFragment.this.tag, "===onPageSelect===" + index);
            }

            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onError() {
                Log.i(RecommendFragment.this.tag, "===onError===");
            }

            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onInfo(int index, InfoBean infoBean) {
                Log.i(RecommendFragment.this.tag, "===onInfo===" + index);
                // Only CurrentPosition info moves the slider. The holder updated is the one at
                // currentIndex, whatever index the event carries.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long position = infoBean.getExtraValue();
                    PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) RecommendFragment.this.recyclerView.findViewHolderForAdapterPosition(RecommendFragment.this.currentIndex);
                    if (currentHolder != null && currentHolder.slider.b0 != position) {
                        if (!currentHolder.slider.N) {
                            currentHolder.slider.G(position, false);
                        }
                    }
                }
            }

            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onPlayStateChanged(int state) {
                RecommendFragment.this.playState = state;
                PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) RecommendFragment.this.recyclerView.findViewHolderForAdapterPosition(RecommendFragment.this.currentIndex);
                if (currentHolder != null) {
                    // States 4, 5 and 6 show the next button unless a swipe just happened, and any
                    // other state hides it. Every state change, with a holder present, attempts a
                    // history upload, which the throttle may skip.
                    if (state == 4 || state == 5 || state == 6) {
                        if (!RecommendFragment.this.pageChanged) {
                            currentHolder.setNextVisible(true);
                        }
                        RecommendFragment.this.pageChanged = false;
                        RecommendFragment.this.reportWatchHistory();
                    } else {
                        RecommendFragment.this.pageChanged = false;
                        currentHolder.setNextVisible(false);
                        RecommendFragment.this.reportWatchHistory();
                    }
                }
            }

            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onPrepared() {
                Log.i(RecommendFragment.this.tag, "===onPrepared===-1");
            }

            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onSeekComplete(int index) { // the page at index was left, so its cover shows again
                Log.i(RecommendFragment.this.tag, "===showLastCover===" + index);
                PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) RecommendFragment.this.recyclerView.findViewHolderForAdapterPosition(index);
                if (currentHolder != null) {
                    currentHolder.setCoverVisible(true);
                }
            }

            @Override // com.zalvaro.jmm.player.listener.PlayerEventListener
            public void onProgress(long duration) { // the first frame is drawn and the duration known (RenderingStartForwarder)
                Log.i(RecommendFragment.this.tag, "===onRenderingStart===-2==" + duration);
                PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) RecommendFragment.this.recyclerView.findViewHolderForAdapterPosition(RecommendFragment.this.currentIndex);
                // A negative duration leaves the slider, duration text and cover untouched.
                if (currentHolder != null && duration >= 0) {
                    currentHolder.slider.setValueTo((float) duration);
                    long it = duration;
                    String durationStr = com.alipay.sdk.m.b0.b.u(it);
                    currentHolder.durationText.setText(durationStr);
                    currentHolder.setCoverVisible(false);
                }
                // If rendering starts while the fragment is paused or hidden, playback is paused
                // again at once.
                if (!RecommendFragment.this.visible) {
                    Log.w(RecommendFragment.this.tag, "onRenderingStart: fragment is invisible, pausePlay.");
                    if (RecommendFragment.this.player != null) {
                        RecommendFragment.this.player.pausePlay();
                    }
                }
            }
        };
        this.layoutManager.pageListener = new PagerListener() {
            @Override // com.zalvaro.jmm.player.listener.PagerListener
            public void onPageAttached() {
            }

            @Override // com.zalvaro.jmm.player.listener.PagerListener
            public void onPageDetached() {
            }

            @Override // com.zalvaro.jmm.player.listener.PagerListener
            public void onPageSelected(int position) {
                // Marks a swipe so the next play-state change does not show the next button.
                RecommendFragment.this.pageChanged = true;
                RecommendFragment.this.currentIndex = position;
                PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) RecommendFragment.this.recyclerView.findViewHolderForAdapterPosition(RecommendFragment.this.currentIndex);
                // If the new page's holder is not laid out yet, no surface is bound here;
                // onPageReleased rebinds once the scroll settles.
                if (currentHolder != null) {
                    RecommendFragment.this.player.onPageSelected(RecommendFragment.this.currentIndex, currentHolder.surface);
                    currentHolder.updateLockState();
                    currentHolder.updateFavorite(RecommendFragment.this.episodes.get(RecommendFragment.this.currentIndex).isFavorite());
                }
                // playEpisode clears this flag on entry, so the check passes again on the next
                // selection.
                if (!RecommendFragment.this.firstPageLoaded) {
                    RecommendFragment.this.firstPageLoaded = true;
                    RecommendFragment recommendFragment = RecommendFragment.this;
                    recommendFragment.playEpisode(recommendFragment.currentIndex);
                }
                // With 30 items loaded, selecting position 28 or 29 requests page 2, but only
                // while no search is in flight.
                if (RecommendFragment.this.currentIndex >= RecommendFragment.this.episodes.size() - 2 && RecommendFragment.this.hasMore) {
                    RecommendFragment.this.page++;
                    RecommendFragment.this.loadEpisodes();
                }
            }

            @Override // com.zalvaro.jmm.player.listener.PagerListener
            public void onPageReleased() {
                PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) RecommendFragment.this.recyclerView.findViewHolderForAdapterPosition(RecommendFragment.this.currentIndex);
                // After a scroll settles, the player is rebound to the current holder's surface
                // and that page is selected again, using visible as the second argument. This
                // happens only once some page has reported a surface.
                if (RecommendFragment.this.surface != null && currentHolder != null) {
                    RecommendFragment.this.player.updateSurface(currentHolder.surface);
                    RecommendFragment.this.player.selectPage(RecommendFragment.this.currentIndex, RecommendFragment.this.visible);
                    currentHolder.updateLockState();
                }
            }

            @Override // com.zalvaro.jmm.player.listener.PagerListener
            public int getPageCount() {
                return RecommendFragment.this.currentIndex;
            }
        };
        this.adapter.callback = new PlayerAdapterCallbacks(this);
        // Initial page-1 load; its reply sets currentIndex to 0 and starts the first episode.
        loadEpisodes();
        EventBus.EventListener eventListener = new EventBus.EventListener() {
            @Override // com.velnono.lib.base.utils.EventBus.EventListener
            public void onEvent(int eventType, Object param) {
                // Events are dropped once the activity is gone or finishing; otherwise the work is
                // posted to the activity's UI thread.
                if (RecommendFragment.this.getActivity() != null && !RecommendFragment.this.getActivity().isFinishing()) {
                    RecommendFragment.this.getActivity().runOnUiThread(new androidx.constraintlayout.motion.widget.a(1, RecommendFragment.this, param));
                }
            }
        };
        this.urlChangeObserver = eventListener;
        // These keys must match the ones onDestroy unregisters.
        EventBus.instance.register("NTF_CHANGE_URL", eventListener);
        EventBus.EventListener eventListener2 = new FavoriteChangeObserver(this);
        this.favoriteObserver = eventListener2;
        EventBus.instance.register("NTF_CHANGE_FAVORITE", eventListener2);
        EventBus.EventListener eventListener3 = new RefreshObserver(this);
        this.refreshObserver = eventListener3;
        EventBus.instance.register("NTF_REFRESH", eventListener3);
        Object savedTime = SpUtils.get(getActivity(), "show_ad_time", 0L);
        // A missing value becomes 0, the epoch. Its year differs from the current year, so the
        // banner is requested on first run.
        Long lastTime = savedTime != null ? (Long) savedTime : Long.valueOf(0L);
        Calendar calendar = Calendar.getInstance();
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastTime.longValue());
        // the banner ad is requested at most once per calendar day
        if (lastCalendar.get(1) != calendar.get(1) || calendar.get(6) - lastCalendar.get(6) != 0) {
            ApiClient.getInstance().get(getActivity(), "server/user/banner/1", "", new AdCallback(this));
        }
        // The version check runs each time initListener runs.
        ApiClient.getInstance().get(getActivity(), "server/sys/version", "?version=" + AppUtils.getVersionName(getActivity()), new VersionCallback(this));
    }

    /**
     * Asks for at most one neighbour's URL per call. The previous item is preferred if it is
     * unlocked and has no URL; otherwise the next item is chosen if it has no URL, whether locked
     * or not. With currentIndex 5, item 4 already loaded and item 6 empty, this calls
     * playEpisode(6).
     */
    public void preloadAdjacentEpisode() {
        boolean hasPrev = this.currentIndex > 0 && !this.episodes.get(this.currentIndex - 1).isLock() && TextUtils.isEmpty(this.episodes.get(this.currentIndex - 1).getUrl());
        boolean hasNext = this.currentIndex < this.episodes.size() - 1 && TextUtils.isEmpty(this.episodes.get(this.currentIndex + 1).getUrl());
        if (hasPrev) {
            playEpisode(this.currentIndex - 1);
        } else if (hasNext) {
            playEpisode(this.currentIndex + 1);
        }
    }

    public static void openPlayer(RecommendFragment fragment, int index) {
        Intent intent = new Intent(fragment.getActivity(), (Class<?>) PlayerActivity.class);
        intent.putExtra("playletId", fragment.episodes.get(index).getEpisodeId());
        // Passes getIndex unchanged unless this is the last episode, which is sent as getIndex
        // minus 1: episode 3 of 10 sends 3, and episode 10 of 10 sends 9.
        intent.putExtra("mSelectedPosition", fragment.episodes.get(index).getIndex() == fragment.episodes.get(index).getMaxIndex() ? fragment.episodes.get(index).getIndex() - 1 : fragment.episodes.get(index).getIndex());
        intent.putExtra("isFromHome", true);
        fragment.startActivity(intent);
    }

    @Override // com.velnono.lib.base.view.BaseFragment, androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.instance;
        // Removes the three listeners registered in initListener, under the same keys.
        eventBus.unregister("NTF_CHANGE_URL", this.urlChangeObserver);
        eventBus.unregister("NTF_CHANGE_FAVORITE", this.favoriteObserver);
        eventBus.unregister("NTF_REFRESH", this.refreshObserver);
    }

    /**
     * Listens for "NTF_CHANGE_FAVORITE"; FavoriteUpdateRunnable applies the change on the UI thread.
     */
    public static final class FavoriteChangeObserver implements EventBus.EventListener {
        public final RecommendFragment fragment;

        public FavoriteChangeObserver(RecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override // com.velnono.lib.base.utils.EventBus.EventListener
        public void onEvent(int eventType, Object param) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new FavoriteUpdateRunnable(this, param, eventType));
            }
        }
    }

    /**
     * Listens for "NTF_REFRESH"; RechargeDelayedTask reloads the episodes on the UI thread.
     */
    public static final class RefreshObserver implements EventBus.EventListener {
        public final RecommendFragment fragment;

        public RefreshObserver(RecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override // com.velnono.lib.base.utils.EventBus.EventListener
        public void onEvent(int eventType, Object param) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new RechargeDelayedTask(1, this));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // visible follows hidden here; onResume and onPause also overwrite it.
        this.visible = !hidden;
        MainActivity activity = (MainActivity) getActivity();
        if (this.player != null) {
            activity.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Once this is false, onProgress pauses any page that starts rendering and
        // reportWatchHistory skips uploads.
        this.visible = false;
        PlayerController playerController = this.player;
        if (playerController != null) {
            playerController.pausePlay();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.visible = true;
        if (this.player != null) {
            // visible is set even when the fragment is hidden, but the player stays paused in that
            // case.
            if (this.hidden) {
                this.player.pausePlay();
            } else {
                this.player.resumePlay();
            }
        }
        if (this.recyclerView != null) {
            // The current page's lock display is refreshed on each resume.
            PlayerAdapter.ViewHolder currentHolder = (PlayerAdapter.ViewHolder) this.recyclerView.findViewHolderForAdapterPosition(this.currentIndex);
            if (currentHolder != null) {
                currentHolder.updateLockState();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        this.player.pausePlay();
        reportWatchHistory();
    }

    public void reportWatchHistory() {
        // An upload happens only when no upload started in the last updateIntervalMs, the list is
        // non-empty, the current episode is unlocked and the fragment is visible. For example, two
        // state changes 300 ms apart produce one upload.
        if (!this.historyUpdating && this.episodes.size() > 0 && !this.episodes.get(this.currentIndex).isLock() && this.visible) {
            Log.i(this.tag, "==upDuration11==>");
            this.historyUpdating = true;
            EpisodeViewsBean episodeView = new EpisodeViewsBean();
            // The player's pendingPosition is reported as the play time, together with the current
            // playlet and episode ids.
            episodeView.setPlayTime(this.player.pendingPosition);
            episodeView.setPlayletId(this.episodes.get(this.currentIndex).getEpisodeId());
            episodeView.setEpisodeId(this.episodes.get(this.currentIndex).getId());
            ApiClient.getInstance().postWithAuth(getActivity(), "server/playlet/history/add", new Gson().toJson(episodeView), new StringCallback() {
                @Override // com.zhy.http.okhttp.callback.Callback
                public void onError(Call call, Exception e, int i) {
                }

                @Override // com.zhy.http.okhttp.callback.Callback
                public void onResponse(String json, int id) {
                    AddHistoryResultData resultData = androidx.constraintlayout.core.b.f(RecommendFragment.this.tag, new Object[]{json}, json, AddHistoryResultData.class);
                    if (resultData.getCode() == 0) {
                        resultData.isData();
                    }
                }
            });
            // throttles history uploads to one per interval
            this.recyclerView.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Reopens history uploads updateIntervalMs, 1000 ms, after the last one
                    // started.
                    RecommendFragment.this.historyUpdating = false;
                }
            }, this.updateIntervalMs);
        }
    }
}
