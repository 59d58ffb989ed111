/*
 * Lists the user's notices in a pull-to-refresh list, loading them 30 at a time from
 * server/user/notice. A refresh resets page to 1 and load-more advances it. loadMessages sends the
 * request, and its callback merges the results into messageList, hands a copy to MsgAdapter, and
 * calls updateViewState to toggle the empty view and stop the running indicator. After a
 * successful first page, the id of the first notice is saved in preferences under a per-user key.
 * page and messageList carry the paging state shared by the listeners and the callback.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.MsgData;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.utils.SpUtils;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.MsgAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MsgActivity extends BaseViewActivity implements View.OnClickListener {

    /**
     * The response code that onResponse treats as success.
     */
    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NoDataView emptyView;
    /**
     * 1-based page number sent with each request. A refresh resets it, load-more advances it, and
     * a failed request above page 1 steps it back.
     */
    public int page = 1;
    /**
     * Holds every loaded page in order. Page 1 replaces its contents and later pages append to it.
     */
    public ArrayList<MsgData.DataBean.ListBean> messageList;
    public MsgAdapter messageAdapter;

    @Override
    public final void initData() {
        titleView.setText("通知");
        messageList = new ArrayList<>();
        // The adapter is built around messageList, but later updates reach it through submitList
        // with copies.
        messageAdapter = new MsgAdapter(this, messageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                loadMessages();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The page is increased before the request and is rolled back on failure, so a
                // failed load-more asks for that page again on the next try.
                page++;
                loadMessages();
            }
        });
        // The first page is requested as soon as the listeners are set, without waiting for a
        // pull.
        loadMessages();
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

    public final void loadMessages() {
        // For page 2 the query is ?page=2&limit=30, so page n asks for the n-th block of 30
        // notices.
        ApiClient.getInstance().get(this, "server/user/notice", "?page="+page+"&limit=30", new StringCallback() {
            @Override
            public void onResponse(String data, int i) {
                // Only the code of the returned MsgData decides whether the list changes. Any
                // other code leaves messageList untouched, but the callback still reaches
                // updateViewState.
                MsgData messageData = androidx.constraintlayout.core.b.f(MsgActivity.this.tag,
                        new Object[]{data}, data, MsgData.class);
                if (messageData.getCode() == DEFAULT_VALUE) {
                    if (page == 1) {
                        // Clearing only on page 1 makes a refresh replace the list, while
                        // load-more pages add to the end.
                        messageList.clear();
                    }
                    messageList.addAll(messageData.getData().getList());
                    // A new list with the same items is submitted, so the adapter gets an instance
                    // separate from messageList, which later loads keep changing.
                    ArrayList<MsgData.DataBean.ListBean>  list = new ArrayList();
                    list.addAll(messageList);
                    messageAdapter.submitList(list);
                    if (page == 1) {
                        if (!messageList.isEmpty()) {
                            // On page 1 the first notice's id is stored under "notify_id" plus the
                            // user id; for example, user 42 gets the key notify_id42. Later pages
                            // never update this value.
                            int userId = Bean.getInstance().getUserInfo().getUserId();
                            String key = "notify_id" + userId;
                            int lastCursor = messageList.get(0).getId();
                            SpUtils.putInt(MsgActivity.this, key, lastCursor);
                        }
                    }
                }
                // Runs whatever code came back, so the indicator stops even when the server
                // reports failure.
                updateViewState(MsgActivity.this);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // The guard keeps page at 1 or above. A failed refresh stays at 1, while a failed
                // request for page 3 steps back to 2.
                if (page > 1) {
                    page--;
                }
                updateViewState(MsgActivity.this);
            }
        });
    }

    /**
     * Shows the empty view only when messageList has no items. It picks the no-network state when
     * NetworkStateCallback reports state 3, and the plain empty state otherwise.
     */
    public static void updateViewState(MsgActivity activity) {
        if (activity.messageList.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            if (NetworkStateCallback.getInstance().getState() == 3) {
                activity.emptyView.showNoNetState();
            }else{
                activity.emptyView.showEmptyState();
            }
        }else{
            activity.emptyView.setVisibility(View.GONE);
        }
        // Refreshing and Loading are checked separately, so only the indicator in progress is
        // finished. A list that already holds items hides the empty view even after a failed
        // request.
        if (activity.refreshLayout != null && activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.refreshLayout.finishRefresh(true);
        }
        if (activity.refreshLayout != null && activity.refreshLayout.getState() == RefreshState.Loading) {
           activity.refreshLayout.finishLoadMore(true);
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_msg;
    }
}
