/*
 * Paged list of invited users. Pull-to-refresh resets page to 1 and load-more increments it, and
 * both then call loadInviteList, which fetches 30 entries per page. A page-1 reply replaces items,
 * while later pages append to them. After every reply or error, refreshUi picks the empty or
 * no-network view when items is empty and ends whichever refresh or load-more animation is
 * running.
 */
package com.zalvaro.jmm.ui_mine.mine.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.InviteListData;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.InviteListAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class InviteListActivity extends BaseViewActivity implements View.OnClickListener {

    public static final int REQUEST_ID;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public InviteListAdapter adapter;
    public TextView titleText;
    /**
     * initData passes this same instance to InviteListAdapter, and loadInviteList clears and
     * refills it in place rather than reassigning it.
     */
    public ArrayList items;
    /**
     * A 1-based page number sent in each request; the first load uses the initial value 1.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;
    public NoDataView noDataView;

    static {
        REQUEST_ID = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_invite_list;
    }

    @Override
    public final void initView() {
        this.backButton = findViewById(R.id.backButton);
        this.titleText = findViewById(R.id.titleText);
        ImageView shareButton = findViewById(R.id.shareButton);
        TextView recordText = findViewById(R.id.recordText);
        this.refreshLayout = findViewById(R.id.refreshLayout);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.noDataView = findViewById(R.id.noDataView);
    }

    @Override
    public final void initListener() {
        this.backButton.setOnClickListener(this);
        this.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public final void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                InviteListActivity activity = InviteListActivity.this;
                activity.page = 1;
                activity.loadInviteList();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public final void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                InviteListActivity activity = InviteListActivity.this;
                // Load-more increments page before the request. A failed request rolls it back in
                // onError, so the next load-more asks for the same page again.
                activity.page++;
                activity.loadInviteList();
            }
        });
        loadInviteList();
    }

    @Override
    public final void initData() {
        this.titleText.setText("推广用户列表");
        ArrayList list = new ArrayList();
        this.items = list;
        this.adapter = new InviteListAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View v) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (v.getId() == R.id.backButton) {
            finish();
        }
    }

    public final void loadInviteList() {
        // For example, page 3 gives the query ?page=3&limit=30.
        ApiClient.getInstance().get(this, "server/invite/child/getList", "?page=" + this.page + "&limit=30", new StringCallback() {
            @Override
            public void onResponse(String json, int id) {
                int i = InviteListActivity.REQUEST_ID;
                InviteListActivity inviteListActivity = InviteListActivity.this;
                InviteListData inviteListData = androidx.constraintlayout.core.b.f(inviteListActivity.tag, new Object[]{json}, json, InviteListData.class);
                if (inviteListData.getCode() == 0) {
                    ArrayList list = new ArrayList();
                    // Only a page-1 reply drops the current rows. For example, with 30 rows shown,
                    // a page-2 reply of 12 entries gives a 42-row list.
                    if (inviteListActivity.page != 1) {
                        list.addAll(inviteListActivity.items);
                    }
                    list.addAll(inviteListData.getData().getList());
                    // The new list goes to submitList, and items is then rewritten in place with
                    // the same contents, keeping the instance the adapter was built with.
                    inviteListActivity.adapter.submitList(list);
                    inviteListActivity.items.clear();
                    inviteListActivity.items.addAll(list);
                }
                // This runs for any code, so a nonzero code still ends the refresh or load-more
                // animation.
                InviteListActivity.refreshUi(inviteListActivity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (InviteListActivity.this.page > 1) {
                    InviteListActivity.this.page--;
                }
                InviteListActivity.refreshUi(InviteListActivity.this);
            }
        });
    }

    public static void refreshUi(InviteListActivity activity) {
        // The empty view depends on items, not on the last reply. A failed later page therefore
        // keeps the rows already loaded visible.
        if (activity.items.size() == 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
            int defaultState = NetworkStateCallback.Companion.getSTATE_UNKNOWN();
            // State 3 selects the no-network view, and any other state shows the plain empty view.
            if (NetworkStateCallback.getInstance().getState() == 3) {
                activity.noDataView.showNoNetState();
            } else {
                activity.noDataView.showEmptyState();
            }
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
        SmartRefreshLayout refreshLayout = activity.refreshLayout;
        // Both checks run on every call, and each finishes only the animation that matches the
        // current state. The animation is finished with true even when the call comes from
        // onError.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            activity.refreshLayout.finishRefresh(true);
        }
        SmartRefreshLayout refreshLayout2 = activity.refreshLayout;
        if (refreshLayout2 != null && refreshLayout2.getState() == RefreshState.Loading) {
            activity.refreshLayout.finishLoadMore(true);
        }
    }
}
