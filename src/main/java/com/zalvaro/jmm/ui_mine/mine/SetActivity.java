/*
 * Settings screen that fills its rows from the stored profile, preferences and cache size, and
 * turns each row click into navigation, a cache wipe, a dialog or a logout. initView looks up the
 * views into fields, initListener wires clicks and switch listeners to them, and initData writes
 * values into them. Both switches persist a change as soon as it happens. Auto-unlock sends a
 * server/user/edit request built from the stored login data. Young mode is saved in SpUtils and
 * then an NTF_REFRESH event is posted. Every click first passes the com.alipay.sdk.m.a.b.l()
 * check.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.aliyun.player.AliPlayerGlobalSettings;
import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.UserInfoBean;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.manager.SessionManager;
import com.velnono.lib.base.utils.AppUtils;
import com.velnono.lib.base.utils.EventBus;
import com.velnono.lib.base.utils.SpUtils;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.MessageDialog;
import com.zalvaro.jmm.login.LoginActivity;
import com.zalvaro.jmm.ui_msg.IMWebViewUtil;
import com.zalvaro.jmm.utils.ApiClient;
import com.zalvaro.jmm.utils.CacheUtils;
import com.zalvaro.jmm.ui_mine.mine.set.AccountManagerActivity;
import com.zalvaro.jmm.ui_mine.mine.set.OrderManagerActivity;
import com.zalvaro.jmm.ui_mine.mine.set.RedemptionCodeActivity;
import com.zalvaro.jmm.ui_mine.mine.set.SwitchActivity;

/**
 * 设置页
 */
public class SetActivity extends BaseViewActivity implements View.OnClickListener {

    public static final int REQUEST_ID = 0;

    public ImageView backButton;
    public TextView titleView;
    public LinearLayout accountLayout;
    public LinearLayout orderLayout;
    public TextView versionText;
    public LinearLayout clearCacheLayout;
    public TextView cacheSizeText;
    public LinearLayout feedbackLayout;
    public LinearLayout aboutLayout;
    public Switch autoUnlockSwitch;
    public LinearLayout redemptionLayout;
    public TextView switchText;
    public TextView logoutText;
    public Switch youngModeSwitch;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public final void initData() {
        titleView.setText("设置");
        // Concatenating with "" yields a String, so a null version name would show as the text
        // "null".
        versionText.setText(AppUtils.getVersionName(this) + "");
        // Parses the first stored user's JSON as LoginPhoneData; the switch reads
        // autoUnlockEpisode from its nested data.userInfo.
        LoginPhoneData loginPhoneData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this),
                LoginPhoneData.class);
        autoUnlockSwitch.setChecked(loginPhoneData.getData().getUserInfo().isAutoUnlockEpisode());

        // 未保存过时默认开启
        Object youngMode = SpUtils.get(this, "young", false);
        // Any non-null result is cast to Boolean, so a value of another type stored under "young"
        // would throw ClassCastException here.
        youngModeSwitch.setChecked(youngMode == null ? true : (Boolean) youngMode);

        // If computing the size throws, the row falls back to "0MB" and the stack trace is logged
        // under the activity's tag.
        try {
            cacheSizeText.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            cacheSizeText.setText("0MB");
            Log.e(tag ,"getTotalCacheSize error: " + Log.getStackTraceString(e));
        }
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        switchText.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        redemptionLayout.setOnClickListener(this);
        autoUnlockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reloads the stored login data on each toggle instead of reusing the copy read in
                // initData, so the request reflects the profile stored at that moment.
                LoginPhoneData loginPhoneData = new Gson().fromJson(
                        UserInfoStore.getFirstUserInfo(SetActivity.this), LoginPhoneData.class);
                // The edit body repeats the stored avatar, gender and nickname alongside the new
                // flag; the callback receives both the stored data and this bean.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setAvatar(loginPhoneData.getData().getUserInfo().getAvatar());
                userInfoBean.setGender(loginPhoneData.getData().getUserInfo().getGender());
                userInfoBean.setNickname(loginPhoneData.getData().getUserInfo().getNickname());
                userInfoBean.setAutoUnlockEpisode(autoUnlockSwitch.isChecked() ? true : false);
                ApiClient.getInstance().postWithAuth(SetActivity.this, "server/user/edit", new Gson().toJson(userInfoBean),
                        new UserInfoUpdateCallback(SetActivity.this, loginPhoneData, userInfoBean));
            }
        });

        youngModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves under the same "young" key that initData reads, then posts NTF_REFRESH on
                // the app EventBus.
                SpUtils.put( SetActivity.this,"young", isChecked);
                EventBus.instance.post(0, "NTF_REFRESH", 0);
            }
        });
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        ImageView titleRightIcon = findViewById(R.id.iv_sure);
        accountLayout = findViewById(R.id.llSgInfo);
        LinearLayout messageLayout = findViewById(R.id.llMessage);
        orderLayout = findViewById(R.id.ll_version);
        versionText = findViewById(R.id.versionText);
        clearCacheLayout = findViewById(R.id.llClearCache);
        cacheSizeText = findViewById(R.id.tvCache);
        feedbackLayout = findViewById(R.id.llFeedback);
        TextView titleRightText = findViewById(R.id.tv_right);
        aboutLayout = findViewById(R.id.llAbout);
        redemptionLayout = findViewById(R.id.llRedemptionCode);
        autoUnlockSwitch = findViewById(R.id.switch1);
        switchText = findViewById(R.id.tvSwitchAccount);
        logoutText = findViewById(R.id.tvLogout);
        youngModeSwitch=findViewById(R.id.switch2);


        // getDimension returns dp_27 already converted to pixels as a float.
        com.alipay.sdk.m.c.a.n(logoutText, -657672, this.getResources().getDimension(R.dimen.dp_27));
        com.alipay.sdk.m.c.a.n(switchText, 692431604, this.getResources().getDimension(R.dimen.dp_27));
    }

    @Override
    public void onClick(View view) {
        // When com.alipay.sdk.m.a.b.l() returns false, none of the branches below run.
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }

        if (view.getId() == R.id.backButton) {
            finish();
        } else if (view.getId() == R.id.llSgInfo) {
            navigateTo(AccountManagerActivity.class);
        } else if (view.getId() == R.id.llRedemptionCode) {
            navigateTo(RedemptionCodeActivity.class);
        } else if (view.getId() == R.id.ll_version) {
            // The ll_version row leads to OrderManagerActivity.
            navigateTo(OrderManagerActivity.class);
        } else if (view.getId() == R.id.llClearCache) {
            // Clearing runs in order: player caches, the internal cache dir, the external one only
            // when storage is mounted, then the application context's cache dir; an exception is
            // printed and the size refresh below still runs.
            AliPlayerGlobalSettings.clearCaches();
            try {
                //清除缓存
                CacheUtils.deleteDir(this.getCacheDir());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    CacheUtils.deleteDir(this.getExternalCacheDir());
                    if (this.getExternalCacheDir() == null || !this.getExternalCacheDir().exists()) {
                        this.getExternalCacheDir().mkdirs();
                    }
                }
                CacheUtils.deleteDir(getApplicationContext().getCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // On failure it shows "0MB" and then rethrows the error as a RuntimeException.
                cacheSizeText.setText(CacheUtils.getCacheSize(this));
            } catch (Exception e1) {
                cacheSizeText.setText("0MB");
                throw new RuntimeException(e1);
            }
        } else if (view.getId() == R.id.llFeedback) {
            // The feedback row shows a MessageDialog whose listener is an UnsubscribeListener
            // bound to this activity.
            MessageDialog messageDialog = new MessageDialog(SetActivity.this);
            messageDialog.listener = new UnsubscribeListener(SetActivity.this);
            messageDialog.show();
        } else if (view.getId() == R.id.tvSwitchAccount) {
            navigateTo(SwitchActivity.class);
        } else if (view.getId() == R.id.llAbout || view.getId() == R.id.tvLogout) {
            // The about row and the logout text share this path: blank user_info, mark the IM web
            // view logged out, finish the other activities, start LoginActivity, then finish this
            // one.
            SpUtils.put(this, "user_info", "");
            IMWebViewUtil.getInstance().loggedIn = false;

            SessionManager.getInstance().finishAllExceptCurrent();
            navigateTo(LoginActivity.class);
            finish();
        }
    }

    /**
     * Listener of the message dialog; its confirm sends the unsubscribe request for this screen
     * (see SwitchClickListener type 1).
     */
    public static final class UnsubscribeListener implements MessageDialog.OnMessageListener {
        public final SetActivity activity;

        public UnsubscribeListener(SetActivity activity) {
            this.activity = activity;
        }
    }

}
