/*
 * Shows the About screen: a title, the logged-in user's id taken from the stored login JSON, and
 * rows that open AgreementActivity with different "type" extras. initListener and initData both
 * use fields that only initView assigns, so initView has to run before either of them. Every click
 * first passes the com.alipay.sdk.m.a.b.l() check and is dropped when that returns false.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.config.UserInfoStore;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.ui_commen.AgreementActivity;

public class AboutActivity extends BaseViewActivity implements View.OnClickListener {
    public LinearLayout agreementLayout;
    public ImageView backButton;
    public LinearLayout childPrivacyLayout;
    public TextView titleView;
    public LinearLayout checkUpdateLayout;
    public LinearLayout privacyLayout;
    public TextView userIdView;
    public LinearLayout thirdPartyLayout;
    public LinearLayout versionLayout;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_my;
    }

    @Override
    public final void initData() {
        titleView.setText("关于我们");
        // The user id comes from the JSON returned by UserInfoStore.getFirstUserInfo, read by Gson
        // into LoginPhoneData. Each getter in the chain on the next line must return non-null for
        // the id to be reached.
        LoginPhoneData data = new Gson().fromJson(UserInfoStore.getFirstUserInfo(this),
                LoginPhoneData.class);
        // String concatenation turns the numeric id into its decimal text, so an id of 1024 is
        // shown as 1024.
        userIdView.setText(""+data.getData().getUserInfo().getUserId());
    }

    @Override
    public final void initListener() {
        // The back button and all six rows share this activity as their listener, and onClick
        // tells them apart by view id.
        backButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        thirdPartyLayout.setOnClickListener(this);
        childPrivacyLayout.setOnClickListener(this);

    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        ImageView defaultAddressLayout = findViewById(R.id.default_address_layout);
        agreementLayout = findViewById(R.id.agreement_layout);
        privacyLayout = findViewById(R.id.privacy_layout);
        versionLayout = findViewById(R.id.version_layout);
        checkUpdateLayout = findViewById(R.id.check_update_layout);
        thirdPartyLayout = findViewById(R.id.third_party_layout);
        childPrivacyLayout = findViewById(R.id.child_privacy_layout);
        TextView userIdText = findViewById(R.id.add_default_addres_text);
        userIdView = findViewById(R.id.user_id_view);
    }
    @Override
    public void onClick(View view) {
        // When this check is false the click is ignored before any view id is examined.
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (view.getId() == R.id.back_button) {
            finish();
        } else if (view.getId() == R.id.agreement_layout) {
            // The agreement row opens AgreementActivity with no type extra. The privacy,
            // child-privacy and third-party rows pass type 1, 2 and 3 respectively.
            navigateTo(AgreementActivity.class);
        } else if (view.getId() == R.id.privacy_layout) {
            Intent intent  = new Intent(this, AgreementActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        } else if (view.getId() == R.id.version_layout || view.getId() == R.id.check_update_layout) {
        } else if (view.getId() == R.id.third_party_layout) {
            Intent intent  = new Intent(this, AgreementActivity.class);
            intent.putExtra("type",3);
            startActivity(intent);
        } else if (view.getId() == R.id.child_privacy_layout) {
            Intent intent  = new Intent(this, AgreementActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        }
    }
}
