/*
 * Lists the user's order history in pages of 30, using the same paging as the points history
 * screen. page and dataList are the shared state. Refresh sets page to 1, load more raises it, and
 * each good response replaces or extends dataList. updateEmptyState runs after every response and
 * every error to show or hide the empty view and to end the running spinner. initView binds the
 * views and initData creates dataList and adapter, both before loadData is first called from
 * initListener.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.VipHistoryData;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.VipHistoryAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class VipHistoryActivity extends BaseViewActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public NoDataView emptyView;
    /**
     * The 1-based page sent to the server. Refresh sets it to 1, load more raises it before the
     * request, and onError lowers it again for a failed later page.
     */
    public int page = 1;
    public VipHistoryAdapter adapter;
    /**
     * Holds the rows the adapter currently shows. Later pages are appended to it, and its size
     * decides whether the empty view appears.
     */
    public ArrayList dataList;

    @Override
    public final int getLayoutId() {
        // This reuses the points-history layout, so the title set in initData is what tells the
        // two screens apart.
        return R.layout.episode_num_history_layout;
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
				page = 1;
                loadData();
			}
		});
		refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
				page++;
                loadData();
			}
		});
        // The first page is requested here. dataList and adapter must already exist from initData,
        // because the response handler uses both.
        loadData();
    }

    @Override
    public final void initData() {
        titleView.setText("订单记录");

        dataList = new ArrayList();
        adapter = new VipHistoryAdapter(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    	recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        ImageView menuView = findViewById(R.id.menu_view);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        TextView dataTitleView = findViewById(R.id.data_title_view);
        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public void onClick(View v) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }

        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    public final void loadData() {
        // For page 3 the query reads "?page=3&limit=30".
        ApiClient.getInstance().get(this, "server/user/order/history", "?page=" + page + "&limit=30", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error the spinner still ends, and the empty state is shown if nothing is
                // loaded. A failed later page is requested again on the next load more.
                if (page > 1) {
                    page--;
                }
                updateEmptyState(VipHistoryActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                String data = response;
                VipHistoryData vipHistoryData = androidx.constraintlayout.core.b.f(tag, new Object[]{data}, data, VipHistoryData.class);
                if (vipHistoryData.getCode() == 0) {
                    // A new list is built on every good response. On page 1 the earlier rows are
                    // left out, so a refresh replaces the list instead of adding to it.
                    ArrayList list = new ArrayList<>();
                    if (page != 1) {
                        list.addAll(dataList);
                    }
                    list.addAll(vipHistoryData.getData().getList());
                    adapter.submitList(list);
                    // dataList is refilled from the exact list just submitted, so both hold the
                    // same rows for the next append.
                    dataList.clear();
                    dataList.addAll(list);
                }
                // This also runs when the code is nonzero, so the spinner stops and the empty view
                // reflects the rows already held.
                updateEmptyState(VipHistoryActivity.this);
            }
        });
    }

    // 更新空态显示
    public static void updateEmptyState(VipHistoryActivity activity) {
        // The empty view appears only when no rows are held. It shows the no-network variant when
        // the network state equals 3 and the plain empty variant otherwise.
        if (activity.dataList.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            if (NetworkStateCallback.getInstance().getState() == 3) {
                activity.emptyView.showNoNetState();
            } else {
                activity.emptyView.showEmptyState();
            }
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }

        // 刷新,加载 结束
        if (activity.refreshLayout != null && activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.refreshLayout.finishRefresh(true);
        }

        if (activity.refreshLayout != null && activity.refreshLayout.getState() == RefreshState.Loading) {
            activity.refreshLayout.finishLoadMore(true);
        }
    }

}
