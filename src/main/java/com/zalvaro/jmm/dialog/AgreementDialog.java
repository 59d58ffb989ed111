/*
 * Centered consent dialog whose layout text holds two bracketed titles. onCreate turns them into
 * tappable orange links that open AgreementActivity. The constructor fixes the window width from a
 * dimension resource on a transparent background. onCreate builds the spans over the layout's
 * existing text and passes the cancel and confirm buttons to outside click listeners with codes 1
 * and 0.
 */
package com.zalvaro.jmm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnono.lib.base.widget.ViewClickDispatcher;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.ui_commen.AgreementActivity;

public final class AgreementDialog extends Dialog {

    public final Activity activity;
    public TextView cancelButton, confirmButton, agreementText;
    public LinearLayout root;
    public AgreementCallback callback;


    public AgreementDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        Window dw = getWindow();
        dw.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dw.getAttributes();
        // Width is a fixed dimension while the height wraps the content, so long agreement text
        // grows the dialog downward.
        lp.width = activity.getResources().getDimensionPixelOffset(R.dimen.px_564);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dw.setAttributes(lp);
        dw.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        root = findViewById(R.id.root);
        agreementText = findViewById(R.id.agreement_text);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        com.alipay.sdk.m.c.a.n(root, Color.WHITE,
                activity.getResources().getDimension(R.dimen.px_12));
        // The spans are built over the text the layout already holds, so both titles must appear
        // in that text.
        String fullText = agreementText.getText().toString();
        SpannableString spannableString = new SpannableString(fullText);
        setLinkColor(spannableString, fullText, "《用户协议》");
        setLinkColor(spannableString, fullText, "《隐私条款》");
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableString);
        // Cancel and confirm are handled outside this class; the dialog passes itself with codes 1
        // and 0.
        cancelButton.setOnClickListener(new ViewClickDispatcher(this, 1));
        confirmButton.setOnClickListener(new SwitchClickListener(this, 0));

    }

    /**
     * Attaches one ClickableSpan over the first occurrence of textToHighlight. The span's color
     * and lack of underline are applied in updateDrawState every time it is drawn.
     */
    private void setLinkColor(SpannableString spannableString, String fullText, String textToHighlight) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The user agreement title opens AgreementActivity with no extra; any other title
                // adds type 1 to the intent.
                if (textToHighlight.equals("《用户协议》")) {
                    Intent intent = new Intent(activity, AgreementActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, AgreementActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);

                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFFED931E); // 设置链接颜色
                ds.setUnderlineText(false); // 取消下划线
            }
        };

        // For a 6-character title found at 4, the span covers 4 to 10. A title that is absent
        // gives start -1, which setSpan rejects with an IndexOutOfBoundsException.
        int start = fullText.indexOf(textToHighlight);
        int end = start + textToHighlight.length();
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * Empty marker type for the callback field; Callback adds the single boolean method.
     */
    public interface AgreementCallback {
    }

    public interface Callback extends AgreementCallback {
        void callBack(boolean flag);
    }
}
