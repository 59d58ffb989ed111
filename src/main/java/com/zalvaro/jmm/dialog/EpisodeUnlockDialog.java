/*
 * Bottom sheet for unlocking one episode with points, showing the episode title, its point price
 * and the user's balance. The episode data and index are fixed at construction and read in
 * onCreate, which reads the stored login JSON for the balance and the shared Bean user info for
 * the checkbox. The unlock row uses MenuActionClickListener type 1, which calls listener.onUnlock
 * and, when the box is checked, submitAutoUnlockSetting. That method posts the profile and, on
 * success, writes the new flag to both the stored JSON and the Bean. The close button uses
 * SheetOptionClickListener type 1, which only dismisses.
 */
package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.EpisodeListData;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.bean.UserInfoBean;
import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.R;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zalvaro.jmm.utils.ApiClient;

import okhttp3.Call;

public final class EpisodeUnlockDialog extends Dialog {

    public LinearLayout rootLayout;
    public ImageView closeButton;
    public TextView titleView;
    public TextView pointsView;
    public LinearLayout autoUnlockLayout;
    public LinearLayout unlockLayout;
    public TextView balanceView;
    public final Activity activity;
    public OnUnlockListener listener;
    public LinearLayout dismissLayout;
    public CheckBox autoUnlockCheckBox;
    public final EpisodeListData.DataBean episodeData;
    /**
     * Position in episodeData.getEpisodes(). It must be a valid index there, because onCreate
     * calls get(episodeIndex) and would throw IndexOutOfBoundsException otherwise.
     */
    public final int episodeIndex;

    public EpisodeUnlockDialog(@NonNull FragmentActivity activity, EpisodeListData.DataBean episodeData, int episodeIndex) {
        super(activity);
        this.activity = activity;
        this.episodeData = episodeData;
        this.episodeIndex = episodeIndex;
    }

    /**
     * Sends the checkbox state as the auto-unlock setting. The stored login JSON is parsed again
     * here, and avatar, gender and nickname are copied from it, so the request carries the current
     * profile values alongside the new flag.
     */
    public void submitAutoUnlockSetting() {
        LoginPhoneData loginData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(activity),
                LoginPhoneData.class);
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setAvatar(loginData.getData().getUserInfo().getAvatar());
        userInfo.setGender(loginData.getData().getUserInfo().getGender());
        userInfo.setNickname(loginData.getData().getUserInfo().getNickname());
        userInfo.setAutoUnlockEpisode(autoUnlockCheckBox.isChecked());
        // The request runs asynchronously, and the callback captures loginData and userInfo. On
        // success this parsed copy is updated and saved over the stored JSON.
        ApiClient.getInstance().postWithAuth(activity, "server/user/edit",
                new Gson().toJson(userInfo), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ResultData resultData = new Gson().fromJson(response,
                                ResultData.class);
                        // Only code 0 updates local state; any other code leaves the stored JSON
                        // and the Bean user info as they were.
                        if (resultData.getCode() == 0) {
                            loginData.getData().getUserInfo().setAutoUnlockEpisode(userInfo.isAutoUnlockEpisode());
                            UserInfoStore.saveFirstUserInfo(activity, new Gson().toJson(loginData));
                            // The in-memory Bean is updated as well because onCreate reads the
                            // checkbox state from it, not from the stored JSON.
                            Bean.getInstance().setUserInfoBean(loginData.getData().getUserInfo());
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_points);
        rootLayout = findViewById(R.id.layout_root);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        pointsView = findViewById(R.id.tv_price);
        autoUnlockLayout = findViewById(R.id.ll_content);
        unlockLayout = findViewById(R.id.ll_points);
        balanceView = findViewById(R.id.tv_money);
        autoUnlockCheckBox = findViewById(R.id.cb_buy);
        dismissLayout = findViewById(R.id.ll_buy);
        com.alipay.sdk.m.c.a.p(rootLayout, Color.BLACK, activity.getResources().getDimension(R.dimen.dp_10),
                activity.getResources().getDimension(R.dimen.dp_10));
        com.alipay.sdk.m.c.a.o(autoUnlockLayout, 0, activity.getResources().getDimension(R.dimen.dp_6),
                (int) activity.getResources().getDimension(R.dimen.dp_1), 0x1AFFFFFF);
        com.alipay.sdk.m.c.a.p(unlockLayout, 0x1AFFFFFF, activity.getResources()
                .getDimension(R.dimen.dp_6), activity.getResources().getDimension(R.dimen.dp_6));
        // If the episode at episodeIndex reports getIndex() 3 and the title is "Drama", this shows
        // "Drama 第3集". The number comes from the episode's own index, not from episodeIndex.
        titleView.setText(episodeData.getTitle() + " 第" + episodeData.getEpisodes().get(episodeIndex).getIndex() + "集");
        // Concatenating an empty string turns the numeric price into text, so setText does not
        // treat the number as a resource id.
        pointsView.setText(episodeData.getEpisodes().get(episodeIndex).getPoints() + "");
        LoginPhoneData loginData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(activity),
                LoginPhoneData.class);
        // The balance is read from the JSON parsed here and followed by the points unit text.
        balanceView.setText(loginData.getData().getUserInfo().getPoints() + "剧点");
        autoUnlockCheckBox.setChecked(Bean.getInstance().getUserInfo().isAutoUnlockEpisode());
        // The change listener is attached after setChecked, so restoring the saved state does not
        // fire it.
        autoUnlockCheckBox.setOnCheckedChangeListener(new AutoUnlockCheckListener(this, 1));
        closeButton.setOnClickListener(new SheetOptionClickListener(this, 1));
        // dismissLayout triggers the unlock: type 1 calls onUnlock and may submit the setting, but
        // it does not dismiss the dialog itself.
        dismissLayout.setOnClickListener(new MenuActionClickListener(this, 1));
        Window currentWindow = getWindow();
        WindowManager.LayoutParams windowParams = currentWindow.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        currentWindow.setAttributes(windowParams);
        currentWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnUnlockListener {
        void onUnlock();
    }
}
