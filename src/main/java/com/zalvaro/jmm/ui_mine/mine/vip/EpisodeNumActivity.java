/*
 * Shows a balance handed in by the launching screen and routes clicks to going back, the history
 * screen or recharge. The view fields stay null until initView runs, so initListener and initData
 * depend on it having run first. The balance comes only from the "points" intent extra and is not
 * fetched here. The "type" extra decides whether the recharge button opens a new screen or simply
 * closes this one.
 */
package com.zalvaro.jmm.ui_mine.mine.vip;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.recharge.RechargeActivity;
import com.zalvaro.jmm.ui_mine.mine.PoinsHistoryActivity;

public class EpisodeNumActivity extends BaseViewActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleView;
    public TextView pointsView;
    public TextView historyView;
    public TextView rechargeView;

    @Override
    public final int getLayoutId() {
        return R.layout.episode_num_layout;
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        historyView.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleView.setText("剧点余额");
        Intent intent = getIntent();
        // A missing "points" extra falls back to 0, so the screen shows "0" rather than failing.
        int points = intent.getIntExtra("points", 0);
        pointsView.setText(points + "");
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        ImageView menuView = findViewById(R.id.menu_view);
        pointsView = findViewById(R.id.points_view);
        historyView = findViewById(R.id.history_view);
        rechargeView = findViewById(R.id.recharge_view);

        com.alipay.sdk.m.c.a.n(historyView, 0xFFF6F6F8, getResources().getDimension(R.dimen.button_radius));
    }

    @Override
    public void onClick(View v) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }

        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.history_view) {
            navigateTo(PoinsHistoryActivity.class);
        } else if (v.getId() == R.id.recharge_view) {
            // With type 1 the recharge button only finishes this screen. Any other value,
            // including a missing extra read as 0, starts RechargeActivity with 1.
            int type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                finish();
            } else {
                RechargeActivity.Launcher.start(this, 1);
            }
        }
    }

}
