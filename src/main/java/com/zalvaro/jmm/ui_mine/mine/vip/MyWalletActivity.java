/*
 * Shows the wallet's points and red-envelope balances, and opens the points screen with the loaded
 * balance. The wallet request is sent from initListener and answered by MyWalletCallback, which
 * writes walletData and both balance views on this activity. walletData stays null until a
 * response with code 0 arrives. Until then, tapping the points row does nothing. The red-envelope
 * row accepts clicks but has no action.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnono.lib.base.bean.MyWalletData;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.utils.ApiClient;

public class MyWalletActivity extends BaseViewActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleView;
    public LinearLayout pointsLayout;
    public TextView pointsView;
    public LinearLayout redEnvelopeLayout;
    public TextView redEnvelopeView;
    /**
     * The last wallet response whose code was 0, written by MyWalletCallback. It is null before
     * the first such response.
     */
    public MyWalletData walletData;

    @Override
    public final int getLayoutId() {
        return R.layout.my_wallet_layout;
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        redEnvelopeLayout.setOnClickListener(this);
        // Sent once the click listeners are set. The callback keeps this activity so it can fill
        // in walletData and the two balance views.
        ApiClient.getInstance().get(this, "server/user/wallet", "", new MyWalletCallback(this));
    }

    @Override
    public final void initData() {
        titleView.setText("我的钱包");
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        ImageView menuView = findViewById(R.id.menu_view);
        pointsLayout = findViewById(R.id.points_layout);
        pointsView = findViewById(R.id.points_view);
        redEnvelopeLayout = findViewById(R.id.red_envelope_layout);
        redEnvelopeView = findViewById(R.id.red_envelope_view);

        com.alipay.sdk.m.c.a.n(pointsLayout, Color.WHITE,
                getResources().getDimension(R.dimen.padding_10));
        com.alipay.sdk.m.c.a.n(redEnvelopeLayout, Color.WHITE,
                getResources().getDimension(R.dimen.padding_10));
    }

    @Override
    public void onClick(View v) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }

        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.points_layout) {
            // The balance passed on is the one from the last good load. EpisodeNumActivity reads
            // it back from its "points" extra.
            if (walletData != null) {
                Intent intent = new Intent(this, EpisodeNumActivity.class);
                intent.putExtra("points", walletData.getData().getPoints());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.red_envelope_layout) {

        }
    }

}
