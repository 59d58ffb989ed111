package androidx.activity.result;

import com.zalvaro.jmm.adapter.LoginMenuAdapter;

/**
 * The app's own code under the R8-renamed name its callers use: a listener whose {@code type}
 * picks its role and whose {@code a} is its owner.
 * <ul>
 * <li>1: the login screen's mode listener on LoginMenuAdapter; {@code a} is the LoginActivity,
 * whose inputs the adapter switches when a menu item is checked.</li>
 * </ul>
 */
public final class b implements LoginMenuAdapter.ModeSelectListener {
    public final int type;
    public final Object a;

    /**
     * The type picks the role; only 1 is used, with a as the LoginActivity.
     */
    public b(int type, Object a) {
        this.type = type;
        this.a = a;
    }
}
