/*
 * Shows one category's playlets in a paged list with pull-to-refresh and load-more. initData reads
 * the category id and creates the adapter over items. initListener needs that adapter and the
 * views from initView. It wires item clicks to PlayerActivity, favorite clicks to the favorite
 * endpoint through FavoriteResponseCallback, and refresh and load-more to loadItems. It then
 * starts the first load and registers FavoriteObserver for NTF_CHANGE_FAVORITE, which onDestroy
 * unregisters. loadItems replaces items on page 1 and appends on later pages. updateListState then
 * sets the empty view and stops the refresh indicators.
 */
package com.zalvaro.jmm.ui_theater.item;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.TheaterItemData;
import com.velnono.lib.base.utils.EventBus;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.view.BaseFragment;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.TheaterItemAdapter;
import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

// 分类列表
public class TheaterItemFragment extends BaseFragment{
    /**
     * Code a search reply must carry for its items to be used.
     */
    public static final int DEFAULT_CODE = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TheaterItemAdapter adapter;
    public NoDataView noDataView;

    /**
     * One-based page number; refresh sets it back to 1 and load-more raises it.
     */
    public int page = 1;
    public int categoryId = 1;
    /**
     * Replaced by new list instances when a favorite changes, so after that it is the last list
     * submitted to the adapter.
     */
    public List<TheaterItemData.DataBean.ListBean> items;

    public FavoriteObserver favoriteObserver;

    public static final class FavoriteObserver implements EventBus.EventListener {
        final TheaterItemFragment fragment;

        public FavoriteObserver(TheaterItemFragment owner) { this.fragment = owner; }

        @Override
        public void onEvent(int what, Object arg) {
            // Events are dropped while the fragment has no activity or the activity is finishing.
            // The update is posted to the UI thread because it submits to the adapter.
            if (fragment.getActivity() != null) {
                if (!fragment.getActivity().isFinishing()) {
                    fragment.getActivity().runOnUiThread(new ListFavoriteUpdateTask(this, arg, what));
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_theaterlist;
    }

    @Override
    public final void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycleView);
        noDataView = view.findViewById(R.id.nodata);
    }

    @Override
    public final void initData() {
        // getArguments must not be null here; a missing "id" key falls back to category 1.
        categoryId = getArguments().getInt("id", 1);

        items = new ArrayList<>();
        adapter = new TheaterItemAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        adapter.listener = new TheaterItemAdapter.TheaterItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(TheaterItemFragment.this.getActivity(), PlayerActivity.class);
                intent.putExtra("playletId", items.get(position).getId());
                TheaterItemFragment.this.startActivity(intent);
            }

            @Override
            public void onFavoriteClick(int position) {
                // The same request is sent whether the row is being favorited or unfavorited; the
                // callback chooses the direction from the row's current flag.
                ApiClient.getInstance().postWithAuth(
                        getActivity(),
                        "server/playlet/favorite",
                        "{\n  \"playletId\": " + items.get(position).getId() + ",\n  \"episodeId\": 0\n}",
                        new FavoriteResponseCallback(TheaterItemFragment.this, position)
                );
            }
        };

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() { //通知刷新
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refresh) {
                page = 1;
                loadItems();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() { //通知加载
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more moves the page forward before the request; a failed request steps it
                // back in onError.
                page++;
                loadItems();
            }
        });

        // The first page is requested before the observer is registered, so broadcasts arriving
        // earlier are not seen.
        loadItems();
        favoriteObserver = new FavoriteObserver(this);
        EventBus.instance.register("NTF_CHANGE_FAVORITE", favoriteObserver);
    }

    public final void loadItems() {
        // Example: category 5 on page 2 gives "?categoryId=5&page=2&limit=30".
        String args = "?categoryId=" + categoryId + "&page=" + page + "&limit=30";
        ApiClient.getInstance().get(getActivity(), "server/playlet/search", args, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Page 1 is never lowered, so page stays at least 1 after a failed refresh.
                if (page > 1) {
                    page--;
                }
                updateListState(TheaterItemFragment.this);
            }

            @Override
            public void onResponse(String result, int id) {
                TheaterItemData data = androidx.constraintlayout.core.b.f(tag,
                        new Object[]{result}, result, TheaterItemData.class);
                if (data.getCode() == DEFAULT_CODE) {
                    // Page 1 clears the old rows, so a refresh replaces the list while later pages
                    // append.
                    if (page == 1)
                        items.clear();
                    items.addAll(data.getData().getList());

                    // Each reply hands the adapter a new list instance built from items.
                    List<TheaterItemData.DataBean.ListBean> itemsCopy = new ArrayList<>();
                    itemsCopy.addAll(items);
                    adapter.submitList(itemsCopy);
                }
                // Runs even when the code is not DEFAULT_CODE, so the refresh or load-more
                // indicator still stops.
                updateListState(TheaterItemFragment.this);
            }
        });
    }

    public static void updateListState(TheaterItemFragment owner) {
        // 无数据
        if (owner.items.size() == 0) {
            owner.noDataView.setVisibility(View.VISIBLE);
            if (NetworkStateCallback.getInstance().getState() == 3)
                owner.noDataView.showNoNetState();
            else
                owner.noDataView.showEmptyState();
        } else
            owner.noDataView.setVisibility(View.GONE);
        //停止刷新
        if (owner.refreshLayout != null && owner.refreshLayout.getState() == RefreshState.Refreshing)
            owner.refreshLayout.finishRefresh(true);
        //加载完成
        if (owner.refreshLayout != null && owner.refreshLayout.getState() == RefreshState.Loading)
            owner.refreshLayout.finishLoadMore(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the observer registered in initListener, so a destroyed fragment gets no
        // more favorite updates.
        EventBus.instance.unregister("NTF_CHANGE_FAVORITE", favoriteObserver);
    }
}
