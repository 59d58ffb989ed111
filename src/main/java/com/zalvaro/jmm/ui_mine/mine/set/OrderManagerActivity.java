/*
 * A settings screen for order relationships that sets its title and wires only the back button.
 * Its clicks pass through the same guard check as the other screens in this package before the
 * screen finishes.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;

public class OrderManagerActivity extends BaseViewActivity implements View.OnClickListener {



    public ImageView btn_back;
    public TextView title;

    @Override
    public final int getLayoutId() {
        return R.layout.ui_layout_mine_order;
    }

    @Override
    public final void initView() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.text_title);
        ImageView btn_switch = findViewById(R.id.btn_switch);

        LinearLayout btn_gouriu = findViewById(R.id.btn_gouriu);
        LinearLayout btn_zhifu = findViewById(R.id.btn_zhifu);
    }

    @Override
    public final void initListener() {
        title.setText("订购关系设置");
    }

    @Override
    public final void initData() {
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A false result drops the click, including back.
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
