/*
 * Runs a captcha login screen for a phone number or an email address, plus a WeChat login. Text
 * watchers and the agreement checkbox call checkInputValid to keep the login button in step with
 * the inputs. The send-code buttons call sendCaptcha, which starts a one-second countdown handler
 * when the response has code 0. The login button reads the first-bind flag, may load an invitation
 * code first, then calls loginWithAccount. A successful login schedules refreshToken, whose
 * callback stores the tokens and opens the main screen.
 */
package com.zalvaro.jmm.login;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velnono.lib.base.bean.CodeData;
import com.velnono.lib.base.bean.LoginPhoneBean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.klog.KLog;
import com.velnono.lib.base.manager.PackInfoManager;
import com.velnono.lib.base.utils.SpUtils;
import com.velnono.lib.base.utils.ToastUtils;
import com.peltebex.wechatkit.WechatUtils;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.LoginMenuAdapter;
import com.zalvaro.jmm.adsdk.AdSdkManager;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.ConfirmDialog;
import com.zalvaro.jmm.ui_commen.AgreementActivity;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;

import okhttp3.Call;

public class LoginActivity extends BaseViewActivity implements View.OnClickListener {

    public EditText phoneInput;
    public TextView phoneSendCodeButton;
    public TextView emailSendCodeButton;
    public TextView loginButton;
    public EditText emailInput;
    public EditText captchaInput;
    public ImageView wechatLoginIcon;
    public LinearLayout accountLayout;
    public LinearLayout phoneLayout;
    public LinearLayout emailLayout;
    public LinearLayout captchaLayout;
    public CheckBox agreementCheckBox;
    public TextView userAgreementText;
    public TextView privacyPolicyText;
    public RecyclerView menuList;
    public ConfirmDialog agreementDialog;

    /**
     * Replaced by each successful phone captcha request. CountdownHandler schedules its next tick
     * through this field, so it must point at the handler that is running.
     */
    public CountdownHandler phoneCountdownHandler;
    public LoginCodeHandler emailCountdownHandler;
    /**
     * Seconds left on the phone resend countdown. CountdownHandler decrements it once per tick and
     * resets it to 90 when it reaches zero.
     */
    public int countdownSeconds = 90;
    public int seconds = 90;
    /**
     * Login mode. The checks here treat 0 as phone and 2 as email, while sendCaptcha sends the
     * email for any value other than 0.
     */
    public int type = 0;

    /**
     * Exchanges the refresh token from a successful login response for an access token, with the
     * token placed into the JSON body by string concatenation. TokenRefreshCallback then updates
     * the same LoginPhoneData. AccountLoginDelayTask and PhoneLoginDelayTask call this from a
     * Timer thread.
     */
    public static void refreshToken(LoginActivity activity, LoginPhoneData data) {
        ApiClient.getInstance().post(activity, "server/auth/token",
                "{\"refreshToken\": \"" + data.getData().getTokenInfo().getRefresh_token() + "\"}",
                new TokenRefreshCallback(activity, data));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * All six clickable views share this activity's onClick, which tells them apart by view id.
     */
    @Override
    public final void initListener() {
        loginButton.setOnClickListener(this);
        phoneSendCodeButton.setOnClickListener(this);
        emailSendCodeButton.setOnClickListener(this);
        wechatLoginIcon.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public final void initView() {
        LinearLayout contentLayout = findViewById(R.id.contentLayout);
        TextView titleView = findViewById(R.id.agreement_title_layout);
        menuList = findViewById(R.id.menu_list);
        phoneInput = findViewById(R.id.phone_input);
        captchaInput = findViewById(R.id.captcha_input);
        phoneSendCodeButton = findViewById(R.id.phone_send_code_button);
        loginButton = findViewById(R.id.login_button);
        wechatLoginIcon = findViewById(R.id.wechat_login_icon);
        accountLayout = findViewById(R.id.account_view);
        phoneLayout = findViewById(R.id.phone_view);
        emailLayout = findViewById(R.id.email_view);
        captchaLayout = findViewById(R.id.captcha_view);
        emailInput = findViewById(R.id.email_input);
        agreementCheckBox = findViewById(R.id.isCheckBox);
        emailSendCodeButton = findViewById(R.id.email_send_code_button);
        userAgreementText = findViewById(R.id.user_agreement_text);
        privacyPolicyText = findViewById(R.id.privacy_policy_text);

        // The three input rows each get the same call with the same constant and dimension.
        com.alipay.sdk.m.c.a.n(phoneLayout, -592136, getResources().getDimension(R.dimen.noble_text_size));
        com.alipay.sdk.m.c.a.n(emailLayout, -592136, getResources().getDimension(R.dimen.noble_text_size));
        com.alipay.sdk.m.c.a.n(captchaLayout, -592136, getResources().getDimension(R.dimen.noble_text_size));
        // Each input re-runs checkInputValid(false) on every text change, so the login button
        // tracks the fields without toasts. The email field uses EditTextWatcher with type 0,
        // which does the same.
        TextViewKt.doAfterTextChanged(phoneInput, new PhoneInputWatcher(this));
        TextViewKt.doAfterTextChanged(emailInput, new EditTextWatcher(this, 0));
        TextViewKt.doAfterTextChanged(captchaInput, new CaptchaInputWatcher(this));

        agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));

        LoginMenuAdapter adapter = new LoginMenuAdapter();
        adapter.modeListener = new androidx.activity.result.b(1, this);
        menuList.setAdapter(adapter);
        adapter.setChecked(0, true);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // Every click is ignored while this static check returns false.
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (v.getId() == R.id.privacy_policy_text) {
            Intent intent = new Intent(this, AgreementActivity.class);
            // type 1 picks the privacy policy; the user agreement opens the same activity without
            // the extra.
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.user_agreement_text) {
            navigateTo(AgreementActivity.class);
        } else if (v.getId() == R.id.phone_send_code_button) {
            // In phone mode an empty number makes the click do nothing and show no toast, unlike
            // the email branch below.
            if (type == 0 && TextUtils.isEmpty(phoneInput.getText().toString())) {
                return;
            }
            sendCaptcha();
        } else if (v.getId() == R.id.email_send_code_button) {
            if (type == 2 && TextUtils.isEmpty(emailInput.getText().toString())) {
                ToastUtils.show("请输入邮箱号");
                return;
            }
            sendCaptcha();
        } else if (v.getId() == R.id.login_button) {
            // checkInputValid returns true when login must not proceed, so the click stops here.
            // Passing true lets it show the matching toast.
            if (this.checkInputValid(true))
                return;
            // AdSdkManager is initialised with this activity on every login attempt that passes
            // the input checks.
            AdSdkManager.getInstance().init(this);
            LoginPhoneBean param = new LoginPhoneBean();
            param.setClientType("ANDROID");
            // On the first login the invitation code is read from the install info before logging in
            Object isFirstBind = SpUtils.get(this, "is_first_bind_invite", true);
            // The flag defaults to true when unset, and null is treated the same way.
            // PhoneInviteCallback clears it only after reading a shareid, so a failed read is
            // retried on the next login.
            if (isFirstBind == null || (Boolean) isFirstBind) {
                PackInfoManager.instance.loadPackInfo(this, new PhoneInviteCallback(this, param));
            } else {
                // Once the first bind is done, the invitation code is sent as an empty string.
                param.setInvitationCode("");
                loginWithAccount(param);
            }
        } else if (v.getId() == R.id.wechat_login_icon) {
            // WeChat login checks the agreement box here, because this path does not go through
            // checkInputValid.
            if (!agreementCheckBox.isChecked()) {
                ToastUtils.show("请同意隐私条款和登录协议");
                return;
            }
            WechatUtils.wxLogin(new WechatAuthCallback(this));
        }
    }

    /**
     * Requests a captcha for the current mode, with the timed dialog shown for the request. Both
     * error and response close the dialog. Only a response with code 0 starts a countdown, so a
     * rejected request leaves the send button enabled.
     */
    public final void sendCaptcha() {
        showTimedDialog(10);
        ApiClient client = ApiClient.getInstance();
        JsonObject body = new JsonObject();
        if (type == 0) {
            body.addProperty("mobile", phoneInput.getText().toString());
        } else {
            body.addProperty("email", emailInput.getText().toString());
        }
        String params = body.toString();
        client.post(this, "server/auth/send/captcha", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.debug(tag + "getCode", response);
                dismissDialog();
                CodeData data = new Gson().fromJson(response, CodeData.class);
                if (data.getCode() == 0) {
                    if (type == 0) {
                        // A new handler replaces the field on each success, and its first tick
                        // comes one second later. CountdownHandler then reschedules itself through
                        // phoneCountdownHandler.
                        phoneCountdownHandler = new CountdownHandler(LoginActivity.this, Looper.getMainLooper());
                        phoneCountdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        emailCountdownHandler = new LoginCodeHandler(LoginActivity.this, Looper.getMainLooper());
                        emailCountdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        });
    }

    /**
     * Returns true when login must not proceed and false when it may. The agreement check, the
     * empty phone (mode 0), the empty email (mode 2) and the empty captcha checks also disable the
     * login button, and only the captcha check can toast. Once these pass, the button is enabled.
     */
    public final boolean checkInputValid(boolean showToast) {
        if (!agreementCheckBox.isChecked()) {
            loginButton.setEnabled(false);
            return true;
        }
        if (type == 0 && TextUtils.isEmpty(phoneInput.getText().toString())) {
            loginButton.setEnabled(false);
            return true;
        }
        if (type == 2 && TextUtils.isEmpty(emailInput.getText().toString())) {
            loginButton.setEnabled(false);
            return true;
        }
        if (TextUtils.isEmpty(captchaInput.getText().toString())) {
            if (showToast) {
                ToastUtils.show("请输入验证码");
            }
            loginButton.setEnabled(false);
            return true;
        }
        loginButton.setEnabled(true);

        // The format checks return true without disabling the button. For example, a 10-digit
        // phone number leaves the button enabled, but tapping it calls this with showToast true,
        // which only shows the toast and stops the login.
        if (type == 0 && phoneInput.getText().toString().length() != 11) {
            if (showToast) {
                ToastUtils.show("请输入正确手机号");
            }
            return true;
        } else if (type == 2 && !com.alipay.sdk.m.b0.f.i(emailInput.getText().toString())) {
            if (showToast) {
                ToastUtils.show("请输入正确邮箱地址");
            }
            return true;
        }
        return false;
    }

    /**
     * Fills the bean with the mobile or the email from the current mode (neither for other modes)
     * and the captcha, then posts it. On code 0 the loading dialog stays open, and
     * AccountLoginDelayTask refreshes the token 500 ms later; TokenRefreshCallback closes the
     * dialog. Errors and other codes close the dialog and leave the screen as it is.
     */
    public final void loginWithAccount(LoginPhoneBean param) {
        if (type == 0) {
            param.setMobile(phoneInput.getText().toString());
        } else if (type == 2) {
            param.setEmail(emailInput.getText().toString());
        }
        param.setCaptcha(captchaInput.getText().toString());
        showTimedDialog(10);
        ApiClient client = ApiClient.getInstance();
        String params = new Gson().toJson(param);
        client.post(this, "server/auth/login/account", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                LoginPhoneData data = androidx.constraintlayout.core.b.f(tag + "loginForPhone",
                        new Object[]{response}, response, LoginPhoneData.class);
                if (data.getCode() == 0) {
                    new Timer().schedule(new AccountLoginDelayTask(LoginActivity.this, data), 500);
                } else {
                    dismissDialog();
                }
            }
        });
    }
}
