/*
 * Shows the user's points history from server/user/points/history in a pull-to-refresh list, 30
 * entries per request. A refresh sets page to 1 and load-more increments it. loadHistory's
 * callback replaces or extends historyList, submits a copy to PoinsHistoryAdapter and calls
 * updateViewState, which switches between the empty view and the list and stops whichever
 * indicator is running. page and historyList hold the paging state shared by the listeners and the
 * callback.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.PointsHistoryData;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.PoinsHistoryAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class PoinsHistoryActivity extends BaseViewActivity implements View.OnClickListener {
    /**
     * The response code treated as success in loadHistory.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NoDataView emptyView;
    /**
     * Every entry loaded so far. Page 1 replaces it, and later pages append to it.
     */
    public ArrayList<PointsHistoryData.DataBean.ListBean> historyList;
    public PoinsHistoryAdapter historyAdapter;

    /**
     * 1-based page sent to the server. It never drops below 1, because onError steps back only
     * from pages above 1.
     */
    public int page = 1;

    @Override
    public final void initData() {
        titleView.setText("剧点记录");
        historyList = new ArrayList<>();
        // The adapter starts empty; its contents arrive only through submitList in loadHistory.
        historyAdapter = new PoinsHistoryAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(historyAdapter);
        // Item events from the adapter go to HistoryAdapterListener, which declares no members.
        historyAdapter.listener = new HistoryAdapterListener();
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                loadHistory();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The page is rolled back in onError if the request fails.
                page++;
                loadHistory();
            }
        });
        // Requests page 1 at once, so the screen fills without a pull.
        loadHistory();
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        ImageView defaultAddressLayout = findViewById(R.id.default_address_layout);
        TextView addAddressTextView = findViewById(R.id.add_default_addres_text);
        refreshLayout = findViewById(R.id.smart_refresh);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public void onClick(View view) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (view.getId() == R.id.back_button) {
            finish();
        }
    }

    public final void loadHistory() {
        // For page 4 the query is ?page=4&limit=30.
        ApiClient.getInstance().get(this, "server/user/points/history", "?page="+page+"&limit=30", new StringCallback() {
            @Override
            public void onResponse(String data, int i) {
                // The code of the returned PointsHistoryData decides whether the list changes. Any
                // other code keeps the current entries and only updates the view state.
                PointsHistoryData historyData = androidx.constraintlayout.core.b.f(
                        PoinsHistoryActivity.this.tag, new Object[]{data}, data, PointsHistoryData.class);
                if (historyData.getCode() == DEFAULT_VALUE) {
                    if (page == 1) {
                        // Only page 1 clears, so a refresh replaces the list and load-more appends
                        // to it.
                        historyList.clear();
                    }
                    historyList.addAll(historyData.getData().getList());
                    // A separate copy goes to the adapter, so its list is not the one changed by
                    // the next load.
                    ArrayList<PointsHistoryData.DataBean.ListBean>  list = new ArrayList();
                    list.addAll(historyList);
                    historyAdapter.submitList(list);
                }
                updateViewState(PoinsHistoryActivity.this);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed refresh leaves page at 1. A failed load of page 2 drops back to 1, so
                // the next load-more asks for 2 again.
                if (page > 1) {
                    page--;
                }
                updateViewState(PoinsHistoryActivity.this);
            }
        });
    }

    public static void updateViewState(PoinsHistoryActivity activity) {
        // The empty view appears only with no entries. It shows the no-network state when
        // NetworkStateCallback reports state 3, and the empty state otherwise.
        if (activity.historyList.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            if (NetworkStateCallback.getInstance().getState() == 3) {
                activity.emptyView.showNoNetState();
            }else{
                activity.emptyView.showEmptyState();
            }
        }else{
            activity.emptyView.setVisibility(View.GONE);
        }
        // Each state is checked on its own, so only the indicator that is active is finished, and
        // always with success.
        if (activity.refreshLayout != null && activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.refreshLayout.finishRefresh(true);
        }
        if (activity.refreshLayout != null && activity.refreshLayout.getState() == RefreshState.Loading) {
            activity.refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_poins_history;
    }
}
