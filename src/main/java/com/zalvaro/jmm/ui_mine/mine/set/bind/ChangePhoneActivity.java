/*
 * Drives one screen that is reused for six steps chosen by the "type" intent extra: binding a
 * phone number (1), rebinding it in two steps (2, 3), binding an email (4) and rebinding it in two
 * steps (5, 6). initData labels the screen and sets up the input for the step, and the two text
 * watchers recolor the confirm button as the fields fill. bindPhone and bindEmail post the entered
 * data as JSON. On a zero result code, the final steps write the new value into stored and
 * in-memory user info, post NTF_USERINFO_CHANGE and finish, while steps 2 and 5 start a new
 * instance of this activity for the second step. The countdown field is shared with
 * CountdownHandler, which the code-request callbacks install to lock the get-code button.
 */
package com.zalvaro.jmm.ui_mine.mine.set.bind;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.bean.BindEmailBean;
import com.velnono.lib.base.bean.BindPhoneBean;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.ResultData;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.manager.SessionManager;
import com.velnono.lib.base.utils.EventBus;
import com.velnono.lib.base.utils.ToastUtils;
import com.velnono.lib.base.widget.ViewClickDispatcher;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.dialog.DialogClickListener;
import com.zalvaro.jmm.dialog.SwitchClickListener;
import com.zalvaro.jmm.utils.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 绑定/换绑手机号与邮箱页面
 */
public class ChangePhoneActivity extends BaseViewActivity {

    /**
     * Fallback when the intent carries no "type" extra. No branch in initData matches 0, so the
     * title and label keep their layout text, and since 0 is below 4 the input stays numeric.
     */
    public static final int UNSET_VALUE = 0;                                                //  0   默认空值
    /**
     * Besides picking labels in initData, this value chooses the success branch in bindPhone and
     * bindEmail, so the same request can either finish the flow or open the next step.
     */
    public int step;                                   //  1   绑定手机号
                                                       //  2   换绑步骤1
                                                       //  3   换绑步骤2
                                                       //  4   绑定邮箱
                                                       //  5   换绑邮箱步骤1
                                                       //  6   换绑邮箱步骤2
    public ImageView backIcon;
    public TextView titleText;
    public TextView confirmButton;
    public LinearLayout firstInputLayout;
    public LinearLayout codeLayout;
    public TextView labelText;
    public EditText inputEdit;
    public LinearLayout secondInputLayout;
    public EditText codeEdit;
    public TextView getCodeButton;    //获取验证码按钮

    //倒计时
    public int countdown = 90;
    /**
     * Stays null until a code request succeeds, and each successful callback stores a fresh
     * handler here. CountdownHandler reschedules its ticks through this field. countdown above
     * holds the seconds left, and the handler resets it to 90 after it reaches zero.
     */
    public CountdownHandler countdownHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        ImageView playButton = findViewById(R.id.iv_sure);
        confirmButton = findViewById(R.id.tv_right);
        firstInputLayout = findViewById(R.id.ll_phone);
        codeLayout = findViewById(R.id.ll_country_code);
        TextView extraText = findViewById(R.id.tv_country_code);
        inputEdit = findViewById(R.id.et_phone);
        secondInputLayout = findViewById(R.id.ll_phone_code);
        codeEdit = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.tv_code);
        labelText = findViewById(R.id.tv_tip);

        com.alipay.sdk.m.c.a.n(firstInputLayout, 0xfff6f6f8, getResources().getDimension(R.dimen.dp_6));
        com.alipay.sdk.m.c.a.n(secondInputLayout, 0xfff6f6f8, getResources().getDimension(R.dimen.dp_6));
    }

    @Override
    public void initData() {
        step = getIntent().getIntExtra("type", UNSET_VALUE);

        // 使confirmButton可见
        confirmButton.setVisibility(View.VISIBLE);

        // Every branch starts the confirm button in the grey 0xff858c9f that updateConfirmButton
        // uses for incomplete input, so it reads as not ready until both fields have text.
        if (step == 1) {
            titleText.setText("绑定手机号");
            labelText.setText("手机号");
            confirmButton.setText("确认");
            confirmButton.setTextColor(0xff858c9f);
        }

        else if (step == 2) {
            titleText.setText("换绑手机号(1/2)");
            labelText.setText("当前手机号");
            confirmButton.setText("下一步");
            confirmButton.setTextColor(0xff858c9f);
            // In the first rebind step, the current phone number from the shared user info is
            // shown read-only, so the user only types the verification code. Step 5 does the same
            // with the email.
            inputEdit.setText(Bean.getInstance().getUserInfo().getMobile());
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
        }

        else if (step == 3) {
            titleText.setText("换绑手机号(2/2)");
            labelText.setText("新手机号");
            confirmButton.setText("完成");
            confirmButton.setTextColor(0xff858c9f);
        }

        else if (step == 4) {
            titleText.setText("绑定邮箱");
            labelText.setText("邮箱");
            confirmButton.setText("完成");
            confirmButton.setTextColor(0xff858c9f);
            codeLayout.setVisibility(View.GONE);
        }

        else if (step == 5) {
            titleText.setText("换绑邮箱(1/2)");
            labelText.setText("当前邮箱");
            confirmButton.setText("下一步");
            confirmButton.setTextColor(0xff858c9f);
            codeLayout.setVisibility(View.GONE);
            inputEdit.setText(Bean.getInstance().getUserInfo().getEmail());
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
        }

        else if (step == 6) {
            titleText.setText("换绑邮箱(2/2)");
            labelText.setText("新邮箱");
            confirmButton.setText("完成");
            confirmButton.setTextColor(0xff858c9f);
            codeLayout.setVisibility(View.GONE);
        }

        // Steps 1 to 3 handle phone numbers and get a numeric keyboard, while 4 to 6 take email
        // text with a hint. Example: type 5 gives 5 >= 4, so the read-only current email is shown
        // as text input.
        if (step < 4) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputEdit.setHint("请输入邮箱地址");
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    // addTextChangedListener-inputEdit
    // addTextChangedListener-codeEdit
    public static void updateConfirmButton(ChangePhoneActivity activity) {
        if (!TextUtils.isEmpty(activity.inputEdit.getText()) &&
                !TextUtils.isEmpty(activity.codeEdit.getText())) {
            activity.confirmButton.setTextColor(0xff45aaf4);
        } else {
            activity.confirmButton.setTextColor(0xff858c9f);
        }
    }

    @Override
    public void initListener() {
        backIcon.setOnClickListener(new DialogClickListener(3, this));
        confirmButton.setOnClickListener(new ViewClickDispatcher(this, 5));
        getCodeButton.setOnClickListener(new SwitchClickListener(this, 4));

        // Only afterTextChanged does work, so the color is computed from the text as it stands
        // after each edit.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(ChangePhoneActivity.this);
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(ChangePhoneActivity.this);
            }
        });
    }

    /**
     * Serializes phoneBean with Gson and posts it with authentication to server/user/mobile/bind.
     * The response callback reads this activity's step, and only a result code of 0 leads to any
     * action.
     */
    public void bindPhone(BindPhoneBean phoneBean) {
        Gson gson = new Gson();
        String json = gson.toJson(phoneBean);

        ApiClient.getInstance().postWithAuth(this, "server/user/mobile/bind", json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                ResultData resultData = androidx.constraintlayout.core.b.f(
                        ChangePhoneActivity.this.tag + "getCode",
                        new Object[]{response}, response, ResultData.class);

                if (resultData.getCode() == 0) {
                    // Steps 1 and 3 complete the phone flow and differ only in the toast. Step 2
                    // moves on to the second step instead.
                    if (step == 1 || step == 3) {

                        if (step == 1) {
                            ToastUtils.show("绑定手机号成功");
                        } else {
                            ToastUtils.show("换绑手机号成功");
                        }

                        // The stored user info JSON is read, its mobile is replaced with
                        // phoneBean's new mobile, and it is written back. The in-memory Bean user
                        // info is then set from the same object below, so the persisted and
                        // in-memory copies hold the same number.
                        LoginPhoneData loginPhoneData = new Gson().fromJson(
                                UserInfoStore.getFirstUserInfo(ChangePhoneActivity.this), LoginPhoneData.class);
                        loginPhoneData.getData().getUserInfo().setMobile(phoneBean.getNewMobile());
                        UserInfoStore.saveFirstUserInfo(ChangePhoneActivity.this, new Gson().toJson(loginPhoneData));
                        EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0);
                        SessionManager.getInstance().closeChangePhoneActivities();
                        Bean.getInstance().setUserInfoBean(loginPhoneData.getData().getUserInfo());
                        finish();
                    }

                    else if (step == 2) {
                        // The step 2 instance stays open and starts a new instance with type 3,
                        // passing the current number and the code as extras. initData in the new
                        // instance reads only type.
                        Intent intent = new Intent(ChangePhoneActivity.this, ChangePhoneActivity.class);
                        intent.putExtra("phone", inputEdit.getText().toString());
                        intent.putExtra("code", codeEdit.getText().toString());
                        intent.putExtra("type", 3);  // [换绑手机号(2/2)]
                        startActivity(intent);
                    }
                }

            }

            });
    }

    /**
     * Follows the same pattern as bindPhone for email: emailBean goes as JSON to
     * server/user/email/bind, steps 4 and 6 finish the flow after updating the stored email, and
     * step 5 opens the second step.
     */
    public void bindEmail(BindEmailBean emailBean) {
        Gson gson = new Gson();
        String json = gson.toJson(emailBean);

        ApiClient.getInstance().postWithAuth(this, "server/user/email/bind", json, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                ResultData resultData = androidx.constraintlayout.core.b.f(
                        ChangePhoneActivity.this.tag + "getCode",
                        new Object[]{response}, response, ResultData.class);

                if (resultData.getCode() == 0) {
                    if (step == 4) {
                        ToastUtils.show("绑定邮箱成功");

                        LoginPhoneData loginPhoneData = new Gson().fromJson(
                                UserInfoStore.getFirstUserInfo(ChangePhoneActivity.this), LoginPhoneData.class);
                        loginPhoneData.getData().getUserInfo().setEmail(emailBean.getNewEmail());
                        UserInfoStore.saveFirstUserInfo(ChangePhoneActivity.this, new Gson().toJson(loginPhoneData));
                        EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0);
                        SessionManager.getInstance().closeChangePhoneActivities();
                        Bean.getInstance().setUserInfoBean(loginPhoneData.getData().getUserInfo());
                        finish();
                    }

                    else if (step == 5) {
                        // Step 5 passes the current email and the entered code with type 6,
                        // mirroring the phone path's hand-off to type 3.
                        Intent intent = new Intent(ChangePhoneActivity.this, ChangePhoneActivity.class);
                        intent.putExtra("email", inputEdit.getText().toString());
                        intent.putExtra("code", codeEdit.getText().toString());
                        intent.putExtra("type", 6);  // [换绑邮箱(2/2)]
                        startActivity(intent);
                    }

                    else if (step == 6) {
                        ToastUtils.show("换绑邮箱成功");
                        // Identical to the step 4 branch apart from the toast: the stored and
                        // in-memory email become emailBean's new email before the event is posted
                        // and the activity closes.
                        LoginPhoneData loginPhoneData = new Gson().fromJson(
                                UserInfoStore.getFirstUserInfo(ChangePhoneActivity.this), LoginPhoneData.class);
                        loginPhoneData.getData().getUserInfo().setEmail(emailBean.getNewEmail());
                        UserInfoStore.saveFirstUserInfo(ChangePhoneActivity.this, new Gson().toJson(loginPhoneData));
                        EventBus.instance.post(0, "NTF_USERINFO_CHANGE", 0);
                        SessionManager.getInstance().closeChangePhoneActivities();
                        Bean.getInstance().setUserInfoBean(loginPhoneData.getData().getUserInfo());
                        finish();
                    }
                }
            }

        });
    }

}
