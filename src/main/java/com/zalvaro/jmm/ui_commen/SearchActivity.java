/*
 * Search screen that shows a hot list first and switches to paged remote search results once a
 * query runs. initView builds the adapter over the shared items list. initListener wires the
 * clicks and the refresh and load-more handlers, then starts the hot-list request. initData parses
 * the stored login info and renders the saved queries as TextViews arranged by a Flow. doSearch
 * records the query in a per-user history string, resets paging, turns isSearchMode on and calls
 * searchRemote. Both request callbacks merge new data into items, resubmit it to the adapter and
 * end in finishLoading, which toggles the empty view and stops the refresh indicator.
 */
package com.zalvaro.jmm.ui_commen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.HotData;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.TheaterItemData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.NetworkStateCallback;
import com.velnono.lib.base.utils.SpUtils;
import com.velnono.lib.base.utils.ToastUtils;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.SearchHotAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

public class SearchActivity extends BaseViewActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView searchButton;
    public Group historyGroup;
    public ImageView clearHistoryButton;
    public ConstraintLayout historyLayout;
    public Flow historyFlow;
    public EditText searchInput;
    public ImageView clearInputButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView resultList;
    public LinearLayout searchBar;
    public NoDataView noDataView;

    /**
     * Set in initData; the history code in initData, onClick and doSearch reads the user id
     * through it.
     */
    public LoginPhoneData loginData;
    public SearchHotAdapter adapter;
    /**
     * 1-based page number for the next search request. It is reset to 1 on refresh and search,
     * raised by load-more, and lowered again when a later search page fails.
     */
    public int pageNo = 1;
    /**
     * Mirrors the list last submitted to the adapter; finishLoading checks whether it is empty to
     * decide on the no-data view.
     */
    public ArrayList items;
    /**
     * False until doSearch runs; after that, refresh and load-more go to searchRemote instead of
     * the hot list, and nothing here sets it back.
     */
    public boolean isSearchMode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.image_back_button);
        searchButton = findViewById(R.id.image_finish_button);
        historyGroup = findViewById(R.id.group_history);
        LinearLayout editLayout = findViewById(R.id.ll_edit);
        clearHistoryButton = findViewById(R.id.image_clear);
        historyLayout = findViewById(R.id.history_layout);
        historyFlow = findViewById(R.id.flow_history);
        searchInput = findViewById(R.id.edit_search);
        clearInputButton = findViewById(R.id.image_clear_input);
        refreshLayout = findViewById(R.id.refreshLayout);
        resultList = findViewById(R.id.list_result);
        searchBar = findViewById(R.id.ll_search);
        noDataView = findViewById(R.id.no_data_view);
        noDataView.setNoDataView(R.drawable.no_data_img_favor);
        noDataView.setTitle("暂无结果");
        // Made here, as initListener (run before initData) sets the adapter's listener.
        items = new ArrayList();
        adapter = new SearchHotAdapter(this, items);
        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(itemLayoutManager);
        resultList.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        // Load-more is not offered while the results do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        adapter.listener = new SearchHotAdapter.SearchHotListener() {
            public void onClickHot(TheaterItemData data) {

            }

            public void onItemPlay(int position) {

            }
        };

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and the mode decides which request
                // reloads.
                pageNo = 1;
                if (isSearchMode) {
                    searchRemote();
                } else {
                    loadHotData();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more only pages search results. In hot mode it just closes the indicator;
                // pageNo still rises there, but refresh and doSearch reset it to 1.
                pageNo += 1;
                if (isSearchMode) {
                    searchRemote();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Starts the first hot-list request as soon as listeners are set.
        loadHotData();
    }

    @Override
    public final void initData() {

        String loginJson = UserInfoStore.getFirstUserInfo(this);
        // The stored login JSON is parsed with Gson; its user id is used in the history reads and
        // writes.
        loginData = new Gson().fromJson(loginJson, LoginPhoneData.class);

        String searchStr = UserInfoStore.getSearchKeyword(this, loginData.getData().getUserInfo().getUserId());
        // With no saved history, the whole history group is hidden and no entry views are built.
        if (TextUtils.isEmpty(searchStr)) {
            historyGroup.setVisibility(View.GONE);
            return;
        }
        historyGroup.setVisibility(View.VISIBLE);

        // the history is stored as one string with entries joined by ";~;,"
        String[] searchHistory = searchStr.split(";~;,");
        // Each entry's TextView gets id i + 1, and the Flow receives the same ids so it arranges
        // exactly these views. For example, "a;~;,b;~;," splits into two entries, because split
        // drops the trailing empty piece; the views get ids 1 and 2, and the Flow references {1,
        // 2}.
        int[] idArray = new int[searchHistory.length];
        for (int i = 0; i < searchHistory.length; i++) {
            idArray[i] = i + 1;
            String text = searchHistory[i];
            TextView tv = new TextView(this);
            tv.setId(i + 1);
            tv.setTextColor(0xFF45AAF4);
            com.alipay.sdk.m.c.a.n(tv, 0x1A45AAF4, getResources().getDimension(R.dimen.qb_px_20));
            tv.setPadding(
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_10),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_5),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_10),
                    getResources().getDimensionPixelOffset(R.dimen.qb_px_5));
            tv.setText(text);
            // Tapping an entry fills the input and searches at once through HistoryClickListener.
            tv.setOnClickListener(new HistoryClickListener(this, tv));
            historyLayout.addView(tv);
        }
        historyFlow.setReferencedIds(idArray);
    }

    @Override
    public void onClick(View v) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (v.getId() == R.id.image_back_button) {
            finish();
        } else if (v.getId() == R.id.image_finish_button) {
            // Empty input and one-character input each get their own toast; only input of two or
            // more characters reaches doSearch.
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                ToastUtils.show("请输入搜索内容");
                return;
            }
            if (searchInput.getText().toString().length() < 2) {
                ToastUtils.show("搜索内容过短，至少两个字符");
                return;
            }
            doSearch();
        } else if (v.getId() == R.id.image_clear) {
            // Writes an empty string under "search" plus the user id and hides the group; the
            // entry views already added stay in historyLayout.
            SpUtils.putString(this, "search" + loginData.getData().getUserInfo().getUserId(), "");
            historyGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the hot list with an empty query string, so pageNo plays no part in the request.
     */
    public final void loadHotData() {
        ApiClient.getInstance().get(
                SearchActivity.this,
                "server/playlet/hot",
                "",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list keeps its contents and only the loading UI is
                        // settled.
                        finishLoading(SearchActivity.this);
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        HotData data = new Gson().fromJson(json, HotData.class);

                        // Only a response with code 0 changes the list; for other codes items stay
                        // as they were, but finishLoading still runs.
                        if (data.getCode() == 0) {
                            // On page 1 the old items are dropped, so the response replaces the
                            // list instead of appending to it.
                            if (pageNo == 1) {
                                items.clear();
                            }
                            // A new list copy goes to the adapter, and items is then refilled from
                            // it, so both hold the same entries.
                            ArrayList finalList = new ArrayList(items);
                            finalList.addAll(data.getData());
                            adapter.submitList(finalList);
                            items.clear();
                            items.addAll(finalList);
                        }
                        finishLoading(SearchActivity.this);
                    }
                }
        );
    }

    /**
     * Requests one page of results for the current input text, with pageNo as the page and a limit
     * of 100.
     */
    public final void searchRemote() {
        ApiClient.getInstance().get(
                SearchActivity.this,
                "server/playlet/search",
                "?search=" + searchInput.getText().toString() + "&page=" + pageNo +
                        "&limit=" + 100,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed later page rolls pageNo back so the same page is asked for
                        // again; for example, a failing page 3 returns pageNo to 2. Page 1 is
                        // never lowered.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        finishLoading(SearchActivity.this);
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        TheaterItemData data = new Gson().fromJson(json, TheaterItemData.class);
                        if (data.getCode() == 0) {
                            // Page 1 replaces the list; on a later page, 100 existing items plus
                            // 100 new ones give a merged list of 200.
                            if (pageNo == 1) {
                                items.clear();
                            }
                            ArrayList finalList = new ArrayList<>();
                            finalList.addAll(items);
                            finalList.addAll(data.getData().getList());
                            adapter.submitList(finalList);
                            items.clear();
                            items.addAll(finalList);
                        }
                        finishLoading(SearchActivity.this);
                    }
                }
        );
    }

    /**
     * Static helper that both request callbacks end in. When items is empty it shows the no-data
     * view, styled by network state; otherwise it hides the view, then ends whichever refresh or
     * load-more is running.
     */
    public static void finishLoading(SearchActivity activity) {
        if (activity.items.isEmpty()) {
            activity.noDataView.setVisibility(View.VISIBLE);
            // A NetworkStateCallback state of 3 selects the no-network look; any other state shows
            // the empty look.
            if (NetworkStateCallback.getInstance().getState() == 3) {
                activity.noDataView.showNoNetState();
            } else {
                activity.noDataView.showEmptyState();
            }
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }

        // Each check reads the current layout state, so only the running operation is finished,
        // and a call with neither active changes nothing.
        if (activity.refreshLayout != null
                && activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.refreshLayout.finishRefresh(true);
        }
        if (activity.refreshLayout != null
                && activity.refreshLayout.getState() == RefreshState.Loading) {
            activity.refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Records the query in history when it is new, then puts the screen into search mode and
     * fetches page 1.
     */
    public final void doSearch() {
        String searchStr = UserInfoStore.getSearchKeyword(this, loginData.getData().getUserInfo().getUserId());
        String[] searchArr = searchStr.split(";~;,");
        // Only an exact match with an existing entry skips the write, so a repeated query keeps
        // its old place in the history.
        if (!Arrays.asList(searchArr).contains(searchInput.getText().toString())) {
            StringBuilder sb = new StringBuilder();
            // With six or more entries the new query is prepended and the oldest (last) entry is
            // dropped instead of growing; a trailing separator is written, so the next split yields
            // that many entries again.
            if (searchArr.length >= 6) {
                sb.append(searchInput.getText().toString()).append(";~;,");
                // For example, with six stored entries e1 to e6 and query q, this loop copies e1
                // to e5, giving q, e1, e2, e3, e4, e5.
                for (int i = 0; i < searchArr.length - 1; i++) {
                    sb.append(searchArr[i]).append(";~;,");
                }
            } else {
                // Below six entries the query is prepended to the stored string; for example,
                // "b;~;,c" with query "a" becomes "a;~;,b;~;,c".
                sb = new StringBuilder(searchInput.getText().toString() + ";~;," +
                        UserInfoStore.getSearchKeyword(this, loginData.getData().getUserInfo().getUserId()));
            }
            SpUtils.putString(this, "search" + loginData.getData().getUserInfo().getUserId(), sb.toString());
        }
        // Resetting pageNo and items before searchRemote makes its first response replace the
        // list, and submitList(null) clears the adapter right away.
        pageNo = 1;
        clearInputButton.setVisibility(View.GONE);
        historyGroup.setVisibility(View.GONE);
        isSearchMode = true;
        items.clear();
        adapter.submitList(null);
        searchBar.setBackground(null);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        searchRemote();
    }
}
