/*
 * Lists the accounts saved in UserInfoStore and lets the user switch to one, remove one, or add
 * another through login. The users list is loaded once in initListener and shared by reference
 * with SwitchUserAdapter, SwitchActivityListener and SwitchUserRemoveListener. The 编辑/完成 toggle
 * flips the adapter's editMode, which decides whether tapping a card switches accounts or asks to
 * remove one. Switching writes the chosen account into Bean, the stored first-user record and the
 * token field, then opens MainActivity.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.widget.NoDataView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.SwitchUserAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.ConfirmDialog;
import com.zalvaro.jmm.login.LoginActivity;

import java.util.List;

public class SwitchActivity extends BaseViewActivity implements View.OnClickListener {


    public ImageView btn_back;
    public TextView title;
    public TextView txt_edit;

    public SmartRefreshLayout refreshlayout;
    public RecyclerView list_user;
    public SwitchUserAdapter userAdapter;
    /**
     * After a removal, SwitchUserRemoveListener clears and refills this list in place rather than
     * replacing it.
     */
    public List<LoginPhoneData> users;
    /**
     * Holds the open removal dialog so SwitchUserRemoveListener can dismiss it; set in clearUser.
     */
    public ConfirmDialog confirmDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.ui_layout_mine_switch;
    }

    @Override
    public final void initView() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.text_title);
        ImageView btn_switch = findViewById(R.id.btn_switch);

        txt_edit = findViewById(R.id.txt_edit);
        refreshlayout = findViewById(R.id.refreshlayout);
        NoDataView noDataView = findViewById(R.id.result_no_data_view);
        list_user = findViewById(R.id.list_user);

    }

    @Override
    public final void initListener() {
        title.setText("切换账号");
        txt_edit.setText("编辑");
        txt_edit.setVisibility(View.VISIBLE);

        // Loaded once during setup; after that the list changes only through
        // SwitchUserRemoveListener.
        users = UserInfoStore.getUserInfoList(this);
        userAdapter = new SwitchUserAdapter(this, users);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list_user.setLayoutManager(manager);
        list_user.setAdapter(userAdapter);
    }

    @Override
    public final void initData() {
        // Load-more is closed at once because the whole list comes from local storage in one
        // piece.
        refreshlayout.finishLoadMoreWithNoMoreData();
        refreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        btn_back.setOnClickListener(this);
        txt_edit.setOnClickListener(this);
        // Card taps and the add row reach SwitchActivityListener through this field.
        userAdapter.listener = new SwitchActivityListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.txt_edit) {
            // The label itself holds the mode. 编辑 (edit) means edit mode is off, so a tap turns it
            // on and shows 完成 (done); any other text turns it off. notifyDataSetChanged redraws
            // every row in the new mode.
            if ("编辑".equals(txt_edit.getText().toString())) {
                txt_edit.setText("完成");
                userAdapter.editMode = true;
                userAdapter.notifyDataSetChanged();
            } else {
                txt_edit.setText("编辑");
                userAdapter.editMode = false;
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Switches to the tapped saved account. */
    public static final class SwitchActivityListener implements SwitchUserAdapter.SwitchUserListener {
        public final SwitchActivity activity;

        public SwitchActivityListener(SwitchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemSwitch(final int position) {
            List<LoginPhoneData> users = activity.users;
            // Bean, the stored first-user record and the access token field are all set before
            // MainActivity opens with type 1. When the tapped record's isFirst is true, nothing
            // happens.
            if (!users.get(position).getData().getUserInfo().isFirst()) { // 不是第一次登录，直接跳转首页
                Bean.getInstance().setUserInfoBean(users.get(position).getData().getUserInfo());
                UserInfoStore.saveFirstUserInfo(activity, new Gson().toJson(users.get(position)));
                com.alipay.sdk.m.b0.c.a_5 = users.get(position).getData().getTokenInfo().getAccess_token();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
        }

        /**
         * A tapped account card: outside edit mode it switches to that account; in edit mode it
         * asks to remove it, except the first account, which can't be removed.
         */
        @Override
        public final void deleteUser(int position) {
            if (!activity.userAdapter.editMode) {
                onItemSwitch(position);
            } else if (!activity.users.get(position).getData().getUserInfo().isFirst()) {
                clearUser(position);
            }
        }

        /** Asks for confirmation; SwitchUserRemoveListener then removes the saved account. */
        @Override
        public final void clearUser(int position) {
            // A new dialog is created on each call. Storing it on the activity lets the confirm
            // listener dismiss this particular one.
            ConfirmDialog dialog = new ConfirmDialog(activity);
            activity.confirmDialog = dialog;
            dialog.listener = new SwitchUserRemoveListener(this, position);
            dialog.show();
        }

        /** The "add account" row opens the login screen. */
        @Override
        public final void switchUser() {
            activity.navigateTo(LoginActivity.class);
        }
    }
}
