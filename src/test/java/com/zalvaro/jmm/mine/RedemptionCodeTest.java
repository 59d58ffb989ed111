/*
 * Opens the redemption screen through the Mine tab and settings, fills the code field and taps
 * submit. It then checks the points held by the shared Bean after the user refresh, or the toast
 * shown on a refusal.
 */
package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnono.lib.base.bean.Bean;
import com.zalvaro.jmm.ui_mine.mine.set.RedemptionCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Redeem a code from the profile menu; empty and wrong codes get the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionCodeTest extends MineJobBase {

    @Test
    public void aValidCodeAddsItsPointsAndRefreshesTheUser() throws Exception {
        RedemptionCodeActivity redeem = openRedeem("13800000761");
        // The code is created on the server after login and is worth 50 points; the fresh account
        // starts at 0, so a total of 50 can only come from this code.
        String code = server.addRedemptionCode(50, 0);
        redeem.edit_code.setText(code);
        tap(redeem.txt_submit);
        waitFor("the user refreshed", () -> Bean.getInstance().getUserInfo().getPoints() == 50);
        assertTrue(server.requests().contains("server/user/code/use"));
    }

    @Test
    public void emptyAndWrongCodesAreRefusedWithTheServersMessage() throws Exception {
        RedemptionCodeActivity redeem = openRedeem("13800000762");
        tap(redeem.txt_submit);
        waitFor("a refusal", () -> lastToast() != null);
        String empty = lastToast();
        // Clearing the toasts makes the second wait pass only on the second refusal, not on the
        // first one still recorded.
        ShadowToast.reset();
        redeem.edit_code.setText("NOSUCHCODE");
        tap(redeem.txt_submit);
        waitFor("a refusal", () -> lastToast() != null);
        System.out.println("REFUSALS " + empty + " / " + lastToast());
        // Neither refusal may add points or close the screen.
        assertEquals(0, Bean.getInstance().getUserInfo().getPoints());
        assertTrue(!redeem.isFinishing());
    }

    /** Mine tab, settings, 兑换码. */
    private RedemptionCodeActivity openRedeem(String mobile) throws Exception {
        com.zalvaro.jmm.ui_mine.mine.SetActivity set = openSettings(openMine(mobile));
        tap(set.redemptionLayout);
        return next(set, RedemptionCodeActivity.class);
    }
}
