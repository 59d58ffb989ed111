/*
 * Shows the help and feedback screen, sets its title, and wires the back button and a feedback row
 * that initView hides. Clicks pass through the same com.alipay.sdk.m.a.b.l() check as the other
 * screens, and only the back button leads anywhere.
 */
package com.zalvaro.jmm.ui_mine.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;

public class HelpAndFeedbackActivity extends BaseViewActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout feedbackLayout;
    @Override
    public final void initListener() {
        backButton.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        ImageView defaultAddressLayout = findViewById(R.id.default_address_layout);
        TextView addAddressTextView = findViewById(R.id.add_default_addres_text);
        feedbackLayout = findViewById(R.id.feedback_layout);
        // While GONE the feedback row takes no taps, even though initListener still registers a
        // listener on it.
        feedbackLayout.setVisibility(View.GONE);
        // getDimension returns the dp_6 resource already converted to pixels. It is passed along
        // with the row and the color 0xFF45AAF4.
        com.alipay.sdk.m.c.a.n(feedbackLayout,0xFF45AAF4,getResources().getDimension(R.dimen.dp_6));
    }

    @Override
    public void onClick(View view) {
        // Any click is ignored when this check is false.
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (view.getId() == R.id.back_button) {
            finish();
        } else if (view.getId() == R.id.feedback_layout) {
        }
    }

    @Override
    public final void initData() {
        titleView.setText("帮助与反馈");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_help_feedback_layout;
    }
}
