/*
 * Paged watch-history list. loadHistory fetches 30 rows for the current pageNum and merges them
 * into historyItems, which the adapter shows through copies. Pull-to-refresh resets pageNum to 1
 * so the next response replaces the list, while load-more increments it so the response is
 * appended. After each response or error, updateViewState chooses between the list and the empty
 * or no-network view and stops the running refresh animation. A favourite tap posts that row's
 * playlet id to server/playlet/favorite.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.ViewingHistoryData;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.ViewingHistoryAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 观看历史
 */
public class ViewingHistoryActivity extends BaseViewActivity implements View.OnClickListener {

    public static final int REQUEST_ID = 0;

    public ImageView backButton;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView historyList;
    public NoDataView noDataView;

    public ViewingHistoryAdapter historyAdapter;
    public List<ViewingHistoryData.DataBean.ListBean> historyItems;
    /**
     * Page to request next; 1 means the response replaces historyItems instead of being appended.
     */
    public int pageNum = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list_common_white;
    }

    @Override
    public final void initData() {
        titleView.setText("观看历史");

    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);

        // The adapter is created in initView, so initView must run before this line.
        historyAdapter.clickListener = new ViewingHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            // The favourite icon toggles 追剧 for the row's playlet; FavoriteToggleCallback flips
            // the row once the server accepts.
            @Override
            public void onFavoriteClick(int position) {
                // Body built by concatenation: for playlet id 42 it reads {"playletId": 42,
                // "episodeId": 0}, with newlines between the parts.
                ApiClient.getInstance().postWithAuth(ViewingHistoryActivity.this, "server/playlet/favorite",
                        "{\n  \"playletId\": " + historyItems.get(position).getPlayletId() + ",\n  \"episodeId\": 0\n}",
                        new FavoriteToggleCallback(ViewingHistoryActivity.this, position));
            }
        };

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                ViewingHistoryActivity.this.pageNum = 1;
                loadHistory();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ViewingHistoryActivity.this.pageNum++;
                loadHistory();
            }
        });

        // The first page loads once the refresh and load-more listeners are attached.
        loadHistory();
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        ImageView titleRightIcon = findViewById(R.id.iv_sure);
        TextView titleRightText = findViewById(R.id.tv_right);
        refreshLayout = findViewById(R.id.refresh_layout);
        historyList = findViewById(R.id.history_list);
        noDataView = findViewById(R.id.no_data_view);
        // BaseActivity runs initListener before initData, and initListener sets the adapter's listener.
        historyItems = new ArrayList<>();

        historyAdapter = new ViewingHistoryAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void onClick(View view) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }

        if (view.getId() == R.id.backButton) {
            finish();
        }
    }

    public final void loadHistory() {
        // Query example: pageNum 3 gives ?page=3&limit=30.
        ApiClient.getInstance().get(this, "server/user/play/history", "?page=" + pageNum+"&limit=30", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                updateViewState(ViewingHistoryActivity.this);
            }

            @Override
            public void onResponse(String data, int id) {
                ViewingHistoryData historyData = androidx.constraintlayout.core.b.f(tag,
                        new Object[]{data}, data, ViewingHistoryData.class);
                // Only code 0 changes the list; any other code leaves historyItems as it was but
                // still ends the refresh state below.
                if (historyData.getCode() == 0) {
                    if (pageNum == 1) {
                        historyItems.clear();
                    }

                    historyItems.addAll(historyData.getData().getList());

                    // A fresh copy is submitted each time, so the adapter never holds the
                    // historyItems instance that later pages clear or extend.
                    List<ViewingHistoryData.DataBean.ListBean> temp = new ArrayList<>();
                    temp.addAll(historyItems);
                    historyAdapter.submitList(temp);
                }
                updateViewState(ViewingHistoryActivity.this);
            }
        });
    }

    public static void updateViewState(ViewingHistoryActivity activity) {
        // An empty list shows NoDataView: the no-network form when NetworkStateCallback reports
        // state 3, the empty form otherwise.
        if (activity.historyItems.size() == 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
            if (NetworkStateCallback.getInstance().getState() == 3) {
                activity.noDataView.showNoNetState();
            } else {
                activity.noDataView.showEmptyState();
            }
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }

        // Called from both onError and onResponse, so the refresh or load-more spinner stops
        // either way.
        if (activity.refreshLayout != null) {
            if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
                activity.refreshLayout.finishRefresh(true);
            }
            if (activity.refreshLayout.getState() == RefreshState.Loading) {
                activity.refreshLayout.finishLoadMore(true);
            }
        }
    }

}
