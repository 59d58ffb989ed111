/*
 * Shows one of five agreement pages, chosen by the integer "type" intent extra. getLayoutId reads
 * the extra into the type field and picks the matching layout. initData later reads the same field
 * to set the title, so it relies on getLayoutId having run first. initView looks up the back
 * button and title view, and initListener attaches a click dispatcher to the back button.
 */
package com.zalvaro.jmm.ui_commen;

import android.widget.ImageView;
import android.widget.TextView;

import com.velnono.lib.base.widget.ViewClickDispatcher;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;

public class AgreementActivity extends BaseViewActivity {

    public static final int DEFAULT_TYPE = 0;
    public int type;
    public ImageView backButton;
    public TextView titleView;

    @Override
    public final int getLayoutId() {
        // A missing extra gives DEFAULT_TYPE (0), which selects the user agreement layout.
        type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        int layoutId;
        if (type == DEFAULT_TYPE) {
            layoutId = R.layout.activity_user_agreement;
        } else if (type == 1) {
            layoutId = R.layout.activity_privacy_policy;
        } else if (type == 2) {
            layoutId = R.layout.activity_teenager_agreement;
        } else if (type == 3) {
            layoutId = R.layout.activity_children_agreement;
        } else if (type == 4) {
            layoutId = R.layout.activity_member_agreement;
        } else {
            // A type outside 0 to 4 yields layout id 0, and initData then leaves the title unset.
            layoutId = 0;
        }
        return layoutId;
    }

    @Override
    public final void initView() {
        backButton = findViewById(R.id.image_back_button);
        titleView = findViewById(R.id.text_title);
        ImageView status = findViewById(R.id.image_status);
        TextView statusId = findViewById(R.id.status_id);
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(new ViewClickDispatcher(this, 4));
    }

    @Override
    public final void initData() {
        if (type == DEFAULT_TYPE) {
            titleView.setText("用户协议");
        } else if (type == 1) {
            titleView.setText("隐私政策");
        } else if (type == 2) {
            titleView.setText("青少年文明公约");
        } else if (type == 3) {
            titleView.setText("儿童个人信息保护规则");
        } else if (type == 4) {
            titleView.setText("会员协议");
        }
    }

}
