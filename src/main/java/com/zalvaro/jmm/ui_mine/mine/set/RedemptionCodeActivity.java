/*
 * Lets the user type a redemption code and submit it to server/user/code/use. Submit shows a timed
 * dialog, then posts the code as JSON with auth. RedemptionCodeCallback closes the dialog and, on
 * code 0, fetches server/user/info through RedemptionUserInfoCallback, which updates the stored
 * user and closes this screen.
 */
package com.zalvaro.jmm.ui_mine.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;

import com.google.gson.JsonObject;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.login.EditTextWatcher;
import com.zalvaro.jmm.utils.ApiClient;

public class RedemptionCodeActivity extends BaseViewActivity implements View.OnClickListener {


    public static final int NO_TYPE = 0;

    public ImageView btn_back;
    public TextView title;
    public LinearLayout layout_edit;
    public EditText edit_code;
    public TextView txt_submit;

    @Override
    public final int getLayoutId() {
        return R.layout.ui_layout_mine_redemption;
    }

    @Override
    public final void initView() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.text_title);
        ImageView btn_switch = findViewById(R.id.btn_switch);

        TextView txt_edit = findViewById(R.id.txt_edit);
        TextView txt_title2 = findViewById(R.id.txt_title2);
        layout_edit = findViewById(R.id.layout_edit);
        edit_code = findViewById(R.id.edit_code);
        txt_submit = findViewById(R.id.txt_submit);

        // Each text change in the code field is passed to an EditTextWatcher built with this
        // activity and 1.
        TextViewKt.doAfterTextChanged(edit_code, new EditTextWatcher(this, 1));
        // Passes layout_edit, the colour 0xFFF6F6F8 and dp_8 converted to pixels by getDimension.
        com.alipay.sdk.m.c.a.n(layout_edit, 0xFFF6F6F8, getResources().getDimension(R.dimen.dp_8));
    }

    @Override
    public final void initListener() {
        title.setText("兑换码兑换");
    }

    @Override
    public final void initData() {
        btn_back.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!com.alipay.sdk.m.a.b.l()) {
            return;
        }
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.txt_submit) {
            // Shown before the request; RedemptionCodeCallback dismisses it on both error and
            // response.
            showTimedDialog(10);
            final String url = "server/user/code/use";
            // Built as a JSON object so quotes or backslashes in the typed code stay inside the value
            JsonObject body = new JsonObject();
            // The raw text is sent as typed, including an empty string; nothing is trimmed or
            // checked before posting.
            body.addProperty("memberCode", edit_code.getText().toString());
            String params = body.toString();
            // Reply handling continues in RedemptionCodeCallback.
            ApiClient.getInstance().postWithAuth(this, url, params, new RedemptionCodeCallback(this));
        }
    }
}
