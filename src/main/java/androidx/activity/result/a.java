package androidx.activity.result;

import com.google.gson.Gson;
import com.zalvaro.jmm.dialog.ConfirmDialog;
import com.zalvaro.jmm.login.PhoneLoginCallback;

import app.sdk.core.engine.report.StreamUtils;

/**
 * The app's own code under the R8-renamed name its callers use: a listener or supplier whose
 * {@code type} picks its role and whose {@code a} is its owner or data.
 * <ul>
 * <li>6: confirm listener of the login screen's "register first" dialog; {@code a} is the
 * PhoneLoginCallback, and confirming closes the dialog.</li>
 * <li>9: the body of the SDK init request; {@code a} is the session map, sent as JSON.</li>
 * </ul>
 */
public final class a implements ConfirmDialog.OnConfirmListener, StreamUtils.TextSupplier {
    public final int type;
    public final Object a;

    public a(int type, Object a) {
        this.type = type;
        this.a = a;
    }

    @Override
    public void onConfirm() {
        // A type other than 6 ignores the confirm, so the supplier role never closes a dialog.
        if (type == 6) {
            ((PhoneLoginCallback) a).activity.agreementDialog.dismiss();
        }
    }

    @Override
    public String getText() {
        // Serialized on each call, as the request is written.
        return type == 9 ? new Gson().toJson(a) : null;
    }
}
