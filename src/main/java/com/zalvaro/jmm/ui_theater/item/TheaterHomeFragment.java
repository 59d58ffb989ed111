/*
 * Shows one category as a header for a featured playlet, a grid of up to nine playlets and a paged
 * list of the rest. requestEpisodes fetches 20 entries per page for categoryId. showEpisodes
 * splits each result between the header (first entry of page 1), the grid and the list, using page
 * to tell a fresh load from an appended one. The last page-1 response is cached under "THEATER"
 * and shown before the first request returns. Favorite taps go through toggleFavorite, which
 * updates the local entry and posts NTF_CHANGE_FAVORITE, while an NTF_REFRESH event reloads from
 * page 1.
 */
package com.zalvaro.jmm.ui_theater.item;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.bean.TheaterItemData;
import com.velnono.lib.base.manager.WrapGridLayoutManager;
import com.velnono.lib.base.manager.WrapLinearLayoutManager;
import com.velnono.lib.base.utils.EventBus;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.utils.SpUtils;
import com.velnono.lib.base.view.BaseFragment;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.EveryoneFavoriteAdapter;
import com.zalvaro.jmm.adapter.TheaterItemAdapter;
import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TheaterHomeFragment extends BaseFragment implements View.OnClickListener{
    private static final int DEFAULT_ID = 0;
    public LinearLayout headerContainer;
    public ImageView coverImage;
    public TextView titleText;
    public TextView introText;
    public LinearLayout playButton;
    public LinearLayout favoriteButton;
    public RecyclerView episodeList;
    public TextView favoriteCountText;
    public EveryoneFavoriteAdapter favoriteAdapter;
    public RecyclerView favoriteList;
    public TextView labelsText;
    public ImageView favoriteIcon;
    public TextView favoriteText;
    public TheaterItemAdapter episodeAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Replaced in initData by the "id" argument, or -1 when that argument is absent, and sent as
     * categoryId in every request.
     */
    public int categoryId = 1;
    /**
     * Load-more raises it before requesting, while refresh and NTF_REFRESH reset it to 1, and a
     * failed request steps it back. showEpisodes treats page 1 as a fresh load and any higher page
     * as an append.
     */
    public int page=1;
    public NoDataView emptyView;
    /**
     * Taken from the first entry of page 1 and stays null until such a page arrives. While it is
     * null, clicks are ignored and the empty view is shown.
     */
    public TheaterItemData.DataBean.ListBean currentPlaylet;
    /**
     * Entries now in the grid, at most nine; the grid click positions index into this list.
     */
    public List<TheaterItemData.DataBean.ListBean> pageItems;
    /**
     * Entries now in the list below the grid. Each update replaces the list rather than changing
     * it, and list click positions index into it.
     */
    public List<TheaterItemData.DataBean.ListBean> episodes;
    public EventBus.EventListener favoriteObserver;
    public EventBus.EventListener refreshObserver;

    /**
     * Receives favorite changes from any screen; HomeFavoriteUpdateTask applies them on the UI
     * thread, and nothing is applied once the activity is gone or finishing.
     */
    public static final class FavoriteObserver implements EventBus.EventListener {
        public final TheaterHomeFragment fragment;

        public FavoriteObserver(TheaterHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onEvent(int type, Object data) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new HomeFavoriteUpdateTask(this, data, type));
            }
        }
    }

    /**
     * Taps on the "大家都在追" grid open the player at the tapped playlet.
     */
    public static final class TheaterHomeItemClickListener implements EveryoneFavoriteAdapter.FavoriteClickListener {
        public final TheaterHomeFragment fragment;

        public TheaterHomeItemClickListener(TheaterHomeFragment fragment) {
            this.fragment = fragment;
        }

        public void play(int position) {
            Intent intent = new Intent(fragment.getActivity(), PlayerActivity.class);
            // Uses pageItems, not episodes, because the grid adapter counts positions within the
            // grid only.
            intent.putExtra("playletId", fragment.pageItems.get(position).getId());
            fragment.startActivity(intent);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_item_theater;
    }

    @Override
    public final void initData() {
        categoryId = getArguments().getInt("id",-1);
        episodes = new ArrayList<>();
        // The adapter gets the initial list here; later content arrives through submitList.
        episodeAdapter = new TheaterItemAdapter(getActivity(), episodes);
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(getActivity());
        episodeList.setLayoutManager(linearLayoutManager);
        episodeList.setAdapter(episodeAdapter);

        pageItems = new ArrayList<>();
        favoriteAdapter = new EveryoneFavoriteAdapter(getActivity());
        WrapGridLayoutManager gridLayoutManager = new WrapGridLayoutManager(getActivity());
        favoriteList.setLayoutManager(gridLayoutManager);
        favoriteList.setAdapter(favoriteAdapter);

        // A null result is read as empty and skips the cache. page is still 1 here, so a cached
        // response fills the header and the grid like a fresh load.
        Object objTheater = SpUtils.get(getActivity(),"THEATER","");
        String theaterJson = objTheater!=null?(String) objTheater:"";
        if(!TextUtils.isEmpty(theaterJson)){
            TheaterItemData data = new Gson().fromJson(theaterJson,TheaterItemData.class);
            showEpisodes(data);
        }

        // Requests page 1 right after the cached copy is shown, and its response replaces that
        // copy.
        requestEpisodes();

        // Both observers are unregistered under the same keys in onDestroy.
        favoriteObserver = new FavoriteObserver(this);
        EventBus.instance.register("NTF_CHANGE_FAVORITE",favoriteObserver);
        refreshObserver = new EventBus.EventListener() {
            @Override
            public void onEvent(int type, Object data) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(() -> {
                        // Resetting page first makes showEpisodes rebuild the header and grid
                        // instead of appending.
                        page = 1;
                        requestEpisodes();
                    });
                }
            }
        };
        EventBus.instance.register("NTF_REFRESH",refreshObserver);
    }

    @Override
    public final void initListener() {
        coverImage.setOnClickListener(this);
        playButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        episodeAdapter.listener = new TheaterItemAdapter.TheaterItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                intent.putExtra("playletId", episodes.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onFavoriteClick(int position) {
                // Action 1 selects the list entry at position; action 0 is used for the header
                // playlet.
                toggleFavorite(position,1);
            }
        };

        favoriteAdapter.listener = new TheaterHomeItemClickListener(this);

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                requestEpisodes();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // If this load fails, onError steps page back so the next load-more asks for the
                // same page again.
                page++;
                requestEpisodes();
            }
        });
    }

    @Override
    public final void initView(View view) {
        headerContainer = view.findViewById(R.id.theater_header);
        coverImage = view.findViewById(R.id.theater_item_image);
        titleText = view.findViewById(R.id.theater_detail_title);
        favoriteCountText = view.findViewById(R.id.theater_favorite_count);
        labelsText = view.findViewById(R.id.theater_detail_labels);
        introText = view.findViewById(R.id.theater_detail_intro);
        playButton = view.findViewById(R.id.theater_play_button);
        favoriteButton = view.findViewById(R.id.theater_favorite_button);
        episodeList = view.findViewById(R.id.theater_list);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        favoriteList = view.findViewById(R.id.theater_favorite_list);
        favoriteIcon = view.findViewById(R.id.theater_favorite_icon);
        favoriteText = view.findViewById(R.id.theater_favorite_text);
        emptyView = view.findViewById(R.id.no_data_view);
        com.alipay.sdk.m.c.a.n(headerContainer,0x0D858C9F, getResources().getDimension(R.dimen.dp_6));
        com.alipay.sdk.m.c.a.n(playButton,0xFFFFFFFF,getResources().getDimension(R.dimen.dp_12));
        com.alipay.sdk.m.c.a.n(favoriteButton,0xFFFFFFFF,getResources().getDimension(R.dimen.dp_12));
        com.alipay.sdk.m.c.a.o(favoriteCountText,0x0FED931E,getResources().getDimension(R.dimen.dp_8),
                (int) getResources().getDimension(R.dimen.dp_1),0x33ED931E);

    }

    public final void toggleFavorite(int index,int action){
        // When action is 0 the index is not used and the header playlet's id is sent; episodeId is
        // always sent as 0.
        String body = "{\n  \"playletId\": " + (action == DEFAULT_ID? currentPlaylet: episodes.get(index)).getId()+ ",\n  \"episodeId\": 0\n}";
        ApiClient.getInstance().postWithAuth(getActivity(),"server/playlet/favorite",body, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int i) {
                ResultData resultData = androidx.constraintlayout.core.b.f(tag + "getCode",
                        new Object[]{response},response,ResultData.class);
                // Local state changes only when the server returns code 0, and the count is
                // adjusted here rather than fetched again.
                if(resultData.getCode()==0) {
                    if (action == DEFAULT_ID){
                        currentPlaylet.setFavorite(!currentPlaylet.isFavorite());
                        if (currentPlaylet.isFavorite()){
                            favoriteText.setText("已追");
                            favoriteText.setTextColor(0xFF858C9F);
                            favoriteIcon.setImageResource(R.mipmap.ic_favorite_good);
                            favoriteCountText.setVisibility(View.VISIBLE);
                            currentPlaylet.setFavoriteNum(currentPlaylet.getFavoriteNum() + 1);
                            favoriteCountText.setText(com.alipay.sdk.m.b0.d.r(currentPlaylet.getFavoriteNum()) + "人在追");
                        }
                        else{
                            favoriteText.setText("追剧");
                            favoriteText.setTextColor(0xFF444444);
                            favoriteIcon.setImageResource(R.mipmap.ic_favorite);
                            // Example: un-following a playlet with a count of 5 shows 4. Going
                            // from 1 to 0 hides the count but keeps its space.
                            currentPlaylet.setFavoriteNum(currentPlaylet.getFavoriteNum() - 1);
                            if (currentPlaylet.getFavoriteNum() <= 0) {
                                favoriteCountText.setVisibility(View.INVISIBLE);
                            } else {
                                favoriteCountText.setVisibility(View.VISIBLE);
                                favoriteCountText.setText(com.alipay.sdk.m.b0.d.r(currentPlaylet.getFavoriteNum()) + "人在追");
                            }
                        }
                        List<Integer> playletId = new ArrayList();
                        playletId.add(currentPlaylet.getId());
                        // The type is 1 when the playlet is now followed and 0 when not, and the
                        // data is a one-element list of playlet ids.
                        EventBus.instance.post(currentPlaylet.isFavorite()?1:0,"NTF_CHANGE_FAVORITE",playletId);
                    }else{
                        List<TheaterItemData.DataBean.ListBean> listBeans = new ArrayList<>();
                        // Works on a copy of episodes and replaces the tapped entry with a Gson
                        // round-trip copy. This leaves the list and entry submitted earlier
                        // untouched, so the new list differs from the old one.
                        listBeans.addAll(episodes);
                        Gson gson = new Gson();
                        TheaterItemData.DataBean.ListBean bean = gson.fromJson(gson.toJson(listBeans.get(index)), TheaterItemData.DataBean.ListBean.class);
                        listBeans.set(index,bean);
                        listBeans.get(index).setFavorite(!listBeans.get(index).isFavorite());
                        listBeans.get(index).setFavoriteNum(listBeans.get(index).isFavorite()?listBeans.get(index).getFavoriteNum()+1:listBeans.get(index).getFavoriteNum()-1);
                        episodeAdapter.submitList(listBeans);
                        // Keeps episodes pointing at the list the adapter now shows, so later
                        // click positions match it.
                        episodes = listBeans;
                        List<Integer> playletId = new ArrayList();
                        playletId.add(listBeans.get(index).getId());
                        EventBus.instance.post(listBeans.get(index).isFavorite()?1:0,"NTF_CHANGE_FAVORITE",playletId);
                    }
                }
            }
        });
    }

    public final void requestEpisodes() {
        // Sends page and categoryId as they are at call time, with 20 entries per page.
        ApiClient.getInstance().get(getActivity(),"server/playlet/search",
                "?categoryId=" + categoryId + "&page=" + page + "&limit=20", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the load-more increment: if page 3 fails, page drops to 2 and the
                        // next load-more asks for 3 again. Page 1 is left as it is.
                        if (page > 1) {
                            page--;
                        }
                        // Also called on failure, so the refresh or load-more indicator stops and
                        // the empty view is updated.
                        updateLoadingState(TheaterHomeFragment.this);
                    }

                    @Override
                    public void onResponse(String o, int id) {
                        // A detached fragment has no activity for the cache or views to update, so
                        // the response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        String response = o;
                        TheaterItemData data = androidx.constraintlayout.core.b.f(tag,
                                new Object[]{response},response,TheaterItemData.class);
                        if(data.getCode()==0){
                            // Only page 1 is cached, because initData replays the cache as a
                            // page-1 load.
                            if (page == 1){
                                SpUtils.put(TheaterHomeFragment.this.getActivity(),"THEATER",response);
                            }
                            showEpisodes(data);
                        }
                        updateLoadingState(TheaterHomeFragment.this);
                    }
                });
    }

    public static void updateLoadingState(TheaterHomeFragment fragment) {
        SmartRefreshLayout smartRefreshLayout = fragment.refreshLayout;
        // Each state is checked on its own, so only the running action is finished, and it is
        // finished with true on both the success and error paths.
        if ((smartRefreshLayout != null) && (smartRefreshLayout.getState() == RefreshState.Refreshing)) {
            fragment.refreshLayout.finishRefresh(true);
        }
        smartRefreshLayout = fragment.refreshLayout;
        if ((smartRefreshLayout != null) && (smartRefreshLayout.getState() == RefreshState.Loading)) {
            fragment.refreshLayout.finishLoadMore(true);
        }
        // The empty view depends only on whether a header playlet has ever loaded, not on the size
        // of the latest page.
        if (fragment.currentPlaylet == null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            int lastNetworkState = NetworkStateCallback.getInstance().getState();
            // State 3 from NetworkStateCallback selects the no-network variant, and any other
            // state selects the plain empty variant.
            if (lastNetworkState == 3){
                fragment.emptyView.showNoNetState();
            } else {
                fragment.emptyView.showEmptyState();
            }
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    public final void bindDetail() {
        titleText.setText(currentPlaylet.getTitle());
        // Only a count of exactly 0 hides it here. INVISIBLE keeps its space, so the header layout
        // does not shift.
        if (currentPlaylet.getFavoriteNum() == 0){
            favoriteCountText.setVisibility(View.INVISIBLE);
        } else {
            favoriteCountText.setVisibility(View.VISIBLE);
            favoriteCountText.setText(com.alipay.sdk.m.b0.d.r(currentPlaylet.getFavoriteNum()) + "人在追");
        }
        String labels = "";
        // Labels are joined with single spaces and no trailing space: [A, B, C] gives "A B C", and
        // an empty list gives empty text.
        for(int i=0;i<currentPlaylet.getLabels().size();i++){
            labels += currentPlaylet.getLabels().get(i);
            if(i!=currentPlaylet.getLabels().size()-1){
                labels += " ";
            }
        }
        labelsText.setText(labels);

        introText.setText(currentPlaylet.getIntro());

        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
        // Center-crop runs before rounding, so the corners are cut from the image after it has
        // filled the view.
        options.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_8)));
        FragmentActivity activity = getActivity();
        com.bumptech.glide.Glide.with(activity).load(currentPlaylet.getCoverPath()).apply(options).into(coverImage);

        // Uses the same follow texts, colours and icons that toggleFavorite sets after a
        // successful request.
        if(currentPlaylet.isFavorite()){
            favoriteText.setText("已追");
            favoriteText.setTextColor(0xFF858C9F);
            favoriteIcon.setImageResource(R.mipmap.ic_favorite_good);
        } else {
            favoriteText.setText("追剧");
            favoriteText.setTextColor(0xFF444444);
            favoriteIcon.setImageResource(R.mipmap.ic_favorite);
        }
    }

    public final void showEpisodes(TheaterItemData data){
        List<TheaterItemData.DataBean.ListBean> items = new ArrayList<>();
        // Copies the page so removing the header entry leaves the response object unchanged.
        items.addAll(data.getData().getList());
        // on the first page the first entry is shown in the header
        if(page==1 && data.getData().getList().size() > 0){
            currentPlaylet = items.get(0);
            bindDetail();
            items.remove(0);
        }
        // up to 9 entries fill the favorite grid, the rest goes to the list below
        List<TheaterItemData.DataBean.ListBean> pageList = new ArrayList<>();
        List<TheaterItemData.DataBean.ListBean> itemList = new ArrayList<>();
        // Page 1 example: 20 entries give 1 header, 9 grid and 10 list entries, while 5 entries
        // give a grid of 4 and an empty list. An empty page 1 leaves the old header in place.
        if(page == 1){
            itemList = (items.size()>9)?(items.subList(9, items.size())):itemList;
            pageList = items.subList(0,items.size()>9?9:items.size());
        }
        if(page > 1){
            // Later pages first top the grid up to nine and append the rest after the current
            // list. For example, with a grid of 4 and 20 new entries, 5 join the grid and 15 are
            // appended.
            if(pageItems.size()<9){
                itemList.addAll(episodes);
                if(items.size() > (9 - pageItems.size()))itemList.addAll(items.subList(9 - pageItems.size(),items.size()));

                pageList.addAll(pageItems);
                pageList.addAll(items.subList(0,items.size()>(9 - pageItems.size())?(9 - pageItems.size()):items.size()));
            }else{
                // With a full grid every new entry goes to the list.
                itemList.addAll(episodes);
                itemList.addAll(items);
            }
        }
        // On later pages an empty pageList leaves the grid unchanged, while on page 1 an empty one
        // clears the grid by submitting null.
        if(pageList.size() != 0 || page == 1){
            favoriteAdapter.submitList(pageList.size() == 0?null:pageList);
            pageItems = pageList;
        }

        // The list is always replaced, with null when it is empty, and episodes then refers to the
        // new list so click positions match.
        episodeAdapter.submitList(itemList.size() == 0?null:itemList);
        episodes = itemList;
    }

    @Override
    public final void onClick(View view) {
        final int d = view.getId();
        // Ignores the click when this check returns false or no header playlet has loaded yet,
        // before any navigation or favorite request is made.
        if (!com.alipay.sdk.m.a.b.l() || currentPlaylet == null) {
            return;
        }
        // The cover and the play button both open the player at the header playlet.
        if (d == R.id.theater_item_image || d == R.id.theater_play_button) {
            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("playletId", currentPlaylet.getId());
            startActivity(intent);
        }
        else if(d == R.id.theater_favorite_button){
            // Action 0 toggles the header playlet, and the index argument is not used in that
            // case.
            toggleFavorite(DEFAULT_ID,DEFAULT_ID);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the observers registered in initData, so the bus stops calling into this
        // destroyed fragment.
        EventBus.instance.unregister("NTF_CHANGE_FAVORITE", favoriteObserver);
        EventBus.instance.unregister("NTF_REFRESH", refreshObserver);
    }
}
