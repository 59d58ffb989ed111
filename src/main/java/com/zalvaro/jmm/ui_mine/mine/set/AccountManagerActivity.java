/*
 * Shows whether WeChat, phone and email are bound to the account, and sends taps on those rows
 * into the matching binding flow. The status text comes from the shared Bean user info through
 * refreshBindStatus, which runs once during setup and again on every onResume. The phone and email
 * rows instead read the stored first-user record and pick a "type" extra for ChangePhoneActivity:
 * 1 or 4 after a confirm dialog when nothing is bound, and 2 or 5 otherwise. The WeChat row starts
 * a WeChat login. Its auth code passes through WechatBindCallback, SocialBindCallback and
 * UserInfoCallback, and that chain ends by calling refreshBindStatus.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.peltebex.wechatkit.WechatUtils;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.ConfirmDialog;
import com.zalvaro.jmm.ui_mine.mine.set.bind.ChangePhoneActivity;

public class AccountManagerActivity extends BaseViewActivity implements View.OnClickListener {


    public static final int NO_TYPE = 0;

    public ImageView btn_back;
    public TextView title;
    public LinearLayout btn_wx, btn_phone, btn_email;
    public TextView txt_wx, txt_phone, txt_email;

    @Override
    public final int getLayoutId() {
        return R.layout.ui_layout_mine_account;
    }

    @Override
    public final void initView() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.text_title);
        ImageView btn_switch = findViewById(R.id.btn_switch);

        btn_wx = findViewById(R.id.btn_wx);
        btn_phone = findViewById(R.id.btn_phone);
        btn_email = findViewById(R.id.btn_email);

        TextView txt_edit = findViewById(R.id.txt_edit);

        txt_wx = findViewById(R.id.txt_wx);
        txt_phone = findViewById(R.id.txt_phone);
        txt_email = findViewById(R.id.txt_email);
    }

    @Override
    public final void initListener() {
        title.setText("账号管理");
        // First fill of the status rows; onResume calls refreshBindStatus again, so the rows show
        // whatever Bean holds when the user comes back.
        refreshBindStatus();
    }

    @Override
    public final void initData() {
        btn_back.setOnClickListener(this);
        btn_wx.setOnClickListener(this);
        btn_phone.setOnClickListener(this);
        btn_email.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When this check returns false the click is dropped entirely, so even the back button
        // does nothing.
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        // Parsed on every click before the button is known. The phone and email branches read this
        // stored copy, not the Bean data that refreshBindStatus displays.
        LoginPhoneData loginPhoneData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this), LoginPhoneData.class);
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_wx) {
            // No request is made here; WechatBindCallback receives the auth code and posts the
            // bind.
            WechatUtils.wxLogin(new WechatBindCallback(this));
        } else if (v.getId() == R.id.btn_phone) {
            // TextUtils.isEmpty treats both null and "" as unbound. An unbound number asks first
            // and then opens ChangePhoneActivity with type 1; a bound number goes straight there
            // with type 2.
            if (TextUtils.isEmpty(loginPhoneData.getData().getUserInfo().getMobile())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.listener = new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        // Closes the dialog before leaving so it is not left showing over this
                        // screen.
                        confirmDialog.dismiss();
                        Intent intent = new Intent(AccountManagerActivity.this, ChangePhoneActivity.class);
                        intent.putExtra("type", 1);
                        AccountManagerActivity.this.startActivity(intent);
                    }
                };
                confirmDialog.show();
                // The title is set after show(), and only when the dialog exposes a titleView; a
                // null view keeps the dialog's default text.
                TextView titleView = confirmDialog.titleView;
                if (titleView != null) {
                    titleView.setText("你未绑定手机号是否绑定？");
                }
            } else {
                Intent intent = new Intent(AccountManagerActivity.this, ChangePhoneActivity.class);
                intent.putExtra("type", 2);
                AccountManagerActivity.this.startActivity(intent);
            }

        } else if (v.getId() == R.id.btn_email) {
            // Same pattern as the phone row: type 4 after confirming for an unbound email, type 5
            // for a bound one.
            if (TextUtils.isEmpty(loginPhoneData.getData().getUserInfo().getEmail())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.listener = new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(AccountManagerActivity.this, ChangePhoneActivity.class);
                        intent.putExtra("type", 4);
                        AccountManagerActivity.this.startActivity(intent);
                    }
                };
                confirmDialog.show();
                TextView titleView = confirmDialog.titleView;
                if (titleView != null) {
                    titleView.setText("你未绑定邮箱是否绑定？");
                }
            } else {
                Intent intent = new Intent(AccountManagerActivity.this, ChangePhoneActivity.class);
                intent.putExtra("type", 5);
                AccountManagerActivity.this.startActivity(intent);
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshBindStatus();
    }

    /**
     * Fills each row from Bean's user info. Email and mobile show the value itself, or 未绑定 (not
     * bound) when empty. The WeChat row shows only 已绑定 (bound) or 未绑定, based on isBindSocial.
     * Called from initListener, onResume and UserInfoCallback.
     */
    public final void refreshBindStatus() {
        if (TextUtils.isEmpty(Bean.getInstance().getUserInfo().getEmail())) {
            txt_email.setText("未绑定");
        } else {
            txt_email.setText(Bean.getInstance().getUserInfo().getEmail());
        }

        if (TextUtils.isEmpty(Bean.getInstance().getUserInfo().getMobile())) {
            txt_phone.setText("未绑定");
        } else {
            txt_phone.setText(Bean.getInstance().getUserInfo().getMobile());
        }
        if (Bean.getInstance().getUserInfo().isBindSocial()) {
            txt_wx.setText("已绑定");
        } else {
            txt_wx.setText("未绑定");
        }
    }
}
