/*
 * Lists the user's points history in pages of 30, where pull-to-refresh restarts at page 1 and
 * load-more asks for the next page. The shared state is page and dataList. The listeners change
 * page before calling loadData, and each good response either replaces dataList (page 1) or
 * appends to it (later pages). updateEmptyState runs after every response and every error, so the
 * empty view is updated and any running refresh or load-more spinner is ended. initView sets the
 * view fields and initData creates dataList and adapter, and loadData needs both.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.PoinsHistoryAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class EpisodeNumHistoryActivity extends BaseViewActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public NoDataView emptyView;
    /**
     * The 1-based page sent to the server. Refresh resets it to 1, load more raises it before the
     * request, and onError lowers it again when a later page fails.
     */
    public int page = 1;
    public PoinsHistoryAdapter adapter;
    /**
     * Holds the rows the adapter currently shows. It lets the next page be appended and lets
     * updateEmptyState count the rows.
     */
    public ArrayList dataList;

    @Override
    public final int getLayoutId() {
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
        // The first page is requested from here, so dataList and adapter must already exist from
        // initData or the response handler would hit nulls.
        loadData();
    }

    @Override
    public final void initData() {
        titleView.setText("剧点记录");

        dataList = new ArrayList();
        adapter = new PoinsHistoryAdapter(this);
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
        // For page 2 the query reads "?page=2&limit=30".
        ApiClient.getInstance().get(this, "server/user/points/history", "?page=" + page + "&limit=30", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed page 3 puts page back to 2, so the next load more asks for 3 again.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                updateEmptyState(EpisodeNumHistoryActivity.this);
            }

            @Override
            public void onResponse(String data, int id) {
                PointsHistoryData pointsHistoryData = androidx.constraintlayout.core.b.f(tag, new Object[]{data}, data, PointsHistoryData.class);
                if (pointsHistoryData.getCode() == 0) {
                    // A fresh list is built each time. On page 1 the old rows are left out, which
                    // is how a refresh replaces the list instead of adding to it.
                    ArrayList list = new ArrayList<>();
                    if (page != 1) {
                        list.addAll(dataList);
                    }
                    list.addAll(pointsHistoryData.getData().getList());
                    adapter.submitList(list);
                    // dataList is refilled from the same list that was submitted, so it matches
                    // the adapter's rows.
                    dataList.clear();
                    dataList.addAll(list);
                }
                // This also runs when the code is nonzero, so the spinner still stops and the
                // empty view reflects the rows already held.
                updateEmptyState(EpisodeNumHistoryActivity.this);
            }
        });
    }

    // 更新空态显示
    public static void updateEmptyState(EpisodeNumHistoryActivity activity) {
        // The empty view appears only when no rows are held. It shows the no-network variant when
        // the network state equals 3 and the plain empty variant otherwise.
        if (activity.dataList.size() == 0) {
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
