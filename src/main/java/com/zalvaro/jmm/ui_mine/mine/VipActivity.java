/*
 * VIP and points purchase screen. Two tabs switch between a VIP recharge fragment and a points
 * recharge fragment that share one container. A click on agreement_text turns the current tab's
 * selected product and payment platform into an order. initData adds both fragments at once with
 * only the chosen one visible; checking a tab later re-flags each fragment's args_is_hide and asks
 * FragmentUtils to show the selected one. createOrder posts server/recharge/pay, stores the
 * returned orderNo and starts the ALI or WECHAT payment. When payHandler gets status "9000", it
 * calls checkPaySuccess, which schedules PayStatusPoller when an orderNo exists.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.bean.PayInfoBean;
import com.velnono.lib.base.bean.PayInfoData;
import com.velnono.lib.base.bean.VipNumData;
import com.velnono.lib.base.bean.VipRechargeData;
import com.velnono.lib.base.bean.WXPayBean;
import com.velnono.lib.base.config.UserInfoStore;
import com.velnono.lib.base.utils.ToastUtils;
import com.huawei.hms.hatool.q;
import com.peltebex.wechatkit.WechatPayInfo;
import com.peltebex.wechatkit.WechatUtils;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.PayAdapter;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.base.ShowDialogTask;
import com.zalvaro.jmm.dialog.LoadingDialog;
import com.zalvaro.jmm.ui_commen.AgreementActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.VipPointsFragment;
import com.zalvaro.jmm.ui_mine.mine.vip.VipRechargeFragment;
import com.zalvaro.jmm.utils.ApiClient;
import com.zalvaro.jmm.utils.FragmentUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

/**
 * VIP
 */
public class VipActivity extends BaseViewActivity implements View.OnClickListener {

    public static final int REQUEST_ID = 0;

    public ImageView backButton;
    public RadioGroup tabGroup;
    public TextView agreementText;
    public TextView privacyText;
    public TextView serviceText;
    public ImageView vipBadge;

    // 标签页索引(0:VIP, 1:剧点)
    public int tabIndex;
    // Fragment列表
    public ArrayList fragments;
    // 用户数据
    public LoginPhoneData userData;
    // VIP充值
    public VipRechargeFragment rechargeFragment;
    // 剧点充值
    public VipPointsFragment pointsFragment;
    // 订单号
    public String orderNo;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public final void initData() {
        // Read once; the tab listener uses its points to pick the badge, so the stored JSON must
        // contain data.userInfo.
        userData = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this), LoginPhoneData.class);
        // 标签页标题
        ArrayList titles = new ArrayList();
        titles.add("充值VIP");
        titles.add("充值剧点");

        fragments = new ArrayList();
        rechargeFragment = new VipRechargeFragment();
        fragments.add(rechargeFragment);
        pointsFragment = new VipPointsFragment();
        fragments.add(pointsFragment);

        // 标签页
        for (int i = 0; i < titles.size(); i++) {
            // Inflated with no parent, so the layout params set below are the only ones the tab
            // gets.
            RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.rb_theater, null);
            rb.setText((String) titles.get(i));
            tabGroup.addView(rb);

            // The 10x10 size is replaced by WRAP_CONTENT at once. With two tabs, tab 0 gets left
            // dp_14 and right 0, and tab 1 gets left dp_30 and right dp_14.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            if (i == 0) {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_14);
            } else {
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_30);
            }

            if (i == titles.size() - 1) {
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_14);
            } else {
                params.rightMargin = 0;
            }

            rb.setLayoutParams(params);
            tabGroup.requestLayout();
        }
        // Also fires for the setChecked call at the end of initData. It finds the checked button
        // by scanning children in order, so child index equals fragment index.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        tabIndex = i;

                        if (i == 1) {
                            // Only the points tab sets the badge: bg_vip_top when points exceed 0,
                            // icon_vip_default otherwise; going back to tab 0 keeps the last
                            // image.
                            if (userData.getData().getUserInfo().getPoints() > 0) {
                                vipBadge.setImageResource(R.mipmap.bg_vip_top);
                            } else {
                                vipBadge.setImageResource(R.mipmap.icon_vip_default);
                            }
                        }

                        // 显示选中的Fragment, 隐藏其余的
                        Fragment showFragment = (Fragment) fragments.get(tabIndex);
                        // Every fragment gets the current hide flag, with a Bundle created for any
                        // fragment that has none, before FragmentUtils.operate runs.
                        for (Fragment fragment : (ArrayList<Fragment>) fragments) {
                            boolean isHide = fragment != showFragment;
                            Bundle arguments = fragment.getArguments();
                            if (arguments == null) {
                                arguments = new Bundle();
                                fragment.setArguments(arguments);
                            }
                            arguments.putBoolean("args_is_hide", isHide);
                        }
                        FragmentUtils.operate(showFragment.getFragmentManager(), 8, showFragment,
                                (Fragment[]) fragments.toArray(new Fragment[0]));
                    }
                }
            }
        });
        // 默认显示传入的标签页
        tabIndex = getIntent().getIntExtra("index", 0);
        // 添加全部Fragment, 只显示选中的
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Initial pass: each fragment's arguments carry the container id, a hide flag that is
        // false only at tabIndex, no back stack and a null tag; one FragmentUtils.operate call
        // adds them all.
        Fragment[] fragmentArray = (Fragment[]) fragments.toArray(new Fragment[0]);
        for (int i = 0; i < fragmentArray.length; i++) {
            Fragment fragment = fragmentArray[i];
            boolean isHide = tabIndex != i;
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
                fragment.setArguments(arguments);
            }
            arguments.putInt("args_id", R.id.container);
            arguments.putBoolean("args_is_hide", isHide);
            arguments.putBoolean("args_is_add_stack", false);
            arguments.putString("args_tag", null);
        }
        FragmentUtils.operate(fragmentManager, 1, null, fragmentArray);

        // The "index" extra must be 0 or 1, since getChildAt returns null for any other index;
        // checking this button runs the listener above for the start tab.
        RadioButton rb = (RadioButton) tabGroup.getChildAt(tabIndex);
        rb.setChecked(true);
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        serviceText.setOnClickListener(this);
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.backButton);
        tabGroup = findViewById(R.id.tab_group);
        FrameLayout container = findViewById(R.id.container);
        agreementText = findViewById(R.id.agreement_text);
        privacyText = findViewById(R.id.privacy_text);
        serviceText = findViewById(R.id.service_text);
        vipBadge = findViewById(R.id.backButton1);
    }

    @Override
    public void onClick(View view) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }

        if (view.getId() == R.id.backButton) {
            finish();
        } else if (view.getId() == R.id.agreement_text) {
            // By its code, agreement_text starts a purchase from the current tab's selected
            // platform and product.
            String orderType = null;
            String platformType = null;
            int productId;
            if (tabIndex == 0) {
                orderType = "VIP";
                VipRechargeFragment vipRechargeFragment = rechargeFragment;
                PayAdapter payAdapter = vipRechargeFragment.payAdapter;
                // Returns when no platform is selected, meaning selectedPosition is negative or
                // the pay adapter is empty; the product id is then read at the plan adapter's
                // selectedPosition.
                if ((payAdapter.selectedPosition >= 0 && payAdapter.getItemCount() != 0
                        ? (String) vipRechargeFragment.payList.get(vipRechargeFragment.payAdapter.selectedPosition)
                        : null) == null) {
                    return;
                }
                productId = ((VipRechargeData.DataBean) vipRechargeFragment.vipTimeList
                        .get(vipRechargeFragment.vipTimeAdapter.selectedPosition)).getId();
                vipRechargeFragment = rechargeFragment;
                payAdapter = vipRechargeFragment.payAdapter;
                // The platform string is read again the same way and becomes platformType, which
                // createOrder compares with "ALI" and "WECHAT".
                platformType = payAdapter.selectedPosition >= 0 && payAdapter.getItemCount() != 0
                        ? (String) vipRechargeFragment.payList.get(vipRechargeFragment.payAdapter.selectedPosition)
                        : null;

                createOrder(productId, orderType, platformType);
            } else {
                // The points tab repeats these steps with VipPointsFragment's lists and order type
                // POINTS.
                orderType = "POINTS";
                VipPointsFragment vipPointsFragment = pointsFragment;
                PayAdapter payAdapter = vipPointsFragment.payAdapter;
                if ((payAdapter.selectedPosition >= 0 && payAdapter.getItemCount() != 0
                        ? (String) vipPointsFragment.payList.get(vipPointsFragment.payAdapter.selectedPosition)
                        : null) == null) {
                    return;
                }
                productId = ((VipNumData.DataBean) vipPointsFragment.vipNumList
                        .get(vipPointsFragment.vipNumAdapter.selectedPosition)).getId();
                vipPointsFragment = pointsFragment;
                payAdapter = vipPointsFragment.payAdapter;
                platformType = payAdapter.selectedPosition >= 0 && payAdapter.getItemCount() != 0
                        ? (String) vipPointsFragment.payList.get(vipPointsFragment.payAdapter.selectedPosition)
                        : null;

                createOrder(productId, orderType, platformType);
            }
        } else if (view.getId() == R.id.privacy_text) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("type", 4);
            startActivity(intent);
        } else if (view.getId() == R.id.service_text) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @SuppressLint("HandlerLeak")
    public final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1: msg.obj is a string map, and only a status field b_3 equal to "9000"
                // counts as success.
                case 1:
                    // 支付结果
                    com.huawei.hms.framework.network.grs.g.j.c payResult = new com.huawei.hms.framework.network.grs.g.j.c((Map<String, String>) msg.obj);
                    String resultStatus = (String) payResult.b_3;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        checkPaySuccess(VipActivity.this);
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                case 2:
                    // what 2 needs both status b equal to "9000" and code e equal to "200";
                    // anything else shows the failure toast.
                    q payResultV2 = new q((Map<String, String>) msg.obj);
                    resultStatus = ((String) payResultV2.b);
                    String resultCode = ((String) payResultV2.e);
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        ToastUtils.show("支付成功");
                        checkPaySuccess(VipActivity.this);
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 检测支付结果
     */
    public static void checkPaySuccess(VipActivity activity) {
        // Skipped while orderNo is null or empty, as it is until a pay request returns code 0;
        // backButton.postDelayed runs PayStatusPoller on the UI thread after 1000 ms.
        if (!TextUtils.isEmpty(activity.orderNo)) {
            activity.backButton.postDelayed(new PayStatusPoller(activity), 1000L);
        }
    }

    public final void createOrder(int productId, String rechargeType, String platformType) {
        try {
            // The loading dialog is created once and reused; it is shown through runOnUiThread,
            // and an exception here is only printed, so the request still goes out.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            if (!isFinishing() && loadingDialog != null) {
                runOnUiThread(new ShowDialogTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Body: the product id, rechargeType VIP or POINTS, the chosen platform string and payType
        // APP.
        PayInfoBean payInfoBean = new PayInfoBean();
        payInfoBean.setId(productId);
        payInfoBean.setRechargeType(rechargeType);
        payInfoBean.setPlatformType(platformType);
        payInfoBean.setPayType("APP");
        ApiClient.getInstance().postWithAuth(this, "server/recharge/pay", new Gson().toJson(payInfoBean), new PayOrderCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the dialog closes and orderNo keeps its previous value.
                dismissDialog();
            }

            @Override
            public void onResponse(String data, int id) {
                PayInfoData payInfoData = androidx.constraintlayout.core.b.f(tag + "getCode",
                        new Object[]{data}, data, PayInfoData.class);
                if (payInfoData.getCode() == 0) {
                    // Stored before any payment starts, so checkPaySuccess can read it when a
                    // result arrives.
                    orderNo = payInfoData.getData().getOrderNo();

                    if ("ALI".equals(platformType)) {
                        // 调用支付宝
                        androidx.fragment.app.strictmode.b payTask = new androidx.fragment.app.strictmode.b(1, this, payInfoData);
                        new Thread(payTask).start();
                    } else if ("WECHAT".equals(platformType)) {
                        // 调用微信
                        WXPayBean wxPayBean = new Gson().fromJson(payInfoData.getData().getParams(), WXPayBean.class);
                        WechatUtils.wxPay(new WechatPayInfo(
                                wxPayBean.getNonceStr(),
                                wxPayBean.getPackageVal(),
                                wxPayBean.getPartnerId(),
                                wxPayBean.getPrepayId(),
                                wxPayBean.getSign(),
                                wxPayBean.getTimestamp()
                            ),
                            new PayResultCallback(this));
                    }
                }
                // Runs for every response, including non-zero codes, where no payment starts and
                // orderNo is not updated.
                dismissDialog();
            }
        });
    }

    /**
     * Response handler of the pay-order request; the pay result callbacks reach the activity
     * through it.
     */
    public abstract static class PayOrderCallback extends StringCallback {
        /**
         * Activity this response handler works with, set when createOrder builds its anonymous
         * subclass.
         */
        public final VipActivity vipActivity;

        public PayOrderCallback(VipActivity vipActivity) {
            this.vipActivity = vipActivity;
        }
    }

}
