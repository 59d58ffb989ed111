/*
 * Check-change handler for auto-unlock switches in two dialogs, chosen by action code. For code 0
 * it reacts only to user presses in an EpisodePanelDialog. It reads the stored login JSON and
 * builds a UserInfoBean with the stored avatar, gender and nickname plus the new flag. It then
 * posts that bean to server/user/edit with a UserInfoSaveCallback. Any other code hands the change
 * to EpisodeUnlockDialog.submitAutoUnlockSetting.
 */
package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.UserInfoBean;
import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.utils.ApiClient;

public final class AutoUnlockCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Dialog dialog;


    public AutoUnlockCheckListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action) {
            case 0:
                EpisodePanelDialog dialog = (EpisodePanelDialog) this.dialog;
                // isPressed filters out changes made in code, such as setChecked calls, so only a
                // user's tap reaches the server.
                if (buttonView.isPressed()) { // 用户主动操作
                    Activity activity = dialog.activity;
                    String s = UserInfoStore.getFirstUserInfo(activity);
                    LoginPhoneData loginPhoneData = new Gson().fromJson(s, LoginPhoneData.class);
                    UserInfoBean body = new UserInfoBean();
                    // The profile fields are copied from the stored login data so the edit request
                    // carries them unchanged beside the new flag.
                    body.setAvatar(loginPhoneData.getData().getUserInfo().getAvatar());
                    body.setGender(loginPhoneData.getData().getUserInfo().getGender());
                    body.setNickname(loginPhoneData.getData().getUserInfo().getNickname());
                    body.setAutoUnlockEpisode(isChecked);
                    Gson gson = new Gson();
                    ApiClient.getInstance().postWithAuth(activity, "server/user/edit",
                            gson.toJson(body), new UserInfoSaveCallback(dialog, loginPhoneData, body));
                }
                break;
            default:
                EpisodeUnlockDialog episodeUnlockDialog = (EpisodeUnlockDialog) this.dialog;
                episodeUnlockDialog.submitAutoUnlockSetting();
                break;

        }

    }
}
