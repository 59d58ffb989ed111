/*
 * Text-change callback shared by two screens and chosen by type. With type 0 it re-checks the
 * login inputs without toasts. With any other type it enables the redemption submit button only
 * while the trimmed text is non-empty.
 */
package com.zalvaro.jmm.login;

import android.text.Editable;
import android.text.TextUtils;

import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.ui_mine.mine.set.RedemptionCodeActivity;

import kotlin.jvm.functions.Function1;

public final class EditTextWatcher implements Function1 {
    public final int type;
    public final BaseViewActivity activity;

    public EditTextWatcher(BaseViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        // The activity passed in must match the type, or the cast throws ClassCastException. For
        // example, input of two spaces trims to empty and disables submit.
        switch (this.type) {
            case 0:
                Editable loginText = (Editable) input;
                ((LoginActivity) activity).checkInputValid(false);
                return null;
            default:
                Editable codeText = (Editable) input;
                RedemptionCodeActivity redemptionCodeActivity = (RedemptionCodeActivity) activity;
                redemptionCodeActivity.txt_submit.setEnabled(!TextUtils.isEmpty(codeText.toString().trim()));
                return null;
        }
    }
}
