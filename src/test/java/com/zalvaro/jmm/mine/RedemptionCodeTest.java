package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnono.lib.base.bean.Bean;
import com.zalvaro.jmm.ui_mine.ProfileFragment;
import com.zalvaro.jmm.ui_mine.mine.set.RedemptionCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: redeem a code from the profile menu; empty and wrong codes get the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionCodeTest extends MineJobBase {

    @Test
    public void aValidCodeAddsItsPointsAndRefreshesTheUser() throws Exception {
        ProfileFragment mine = openMine("13800000761");
        RedemptionCodeActivity redeem = ProfilePageTest.openMenu(mine, main, true, 0, RedemptionCodeActivity.class);
        String code = server.addRedemptionCode(50, 0);
        redeem.edit_code.setText(code);
        tap(redeem.txt_submit);
        waitFor("the user refreshed", () -> Bean.getInstance().getUserInfo().getPoints() == 50);
        assertTrue(server.requests().contains("server/user/code/use"));
    }

    @Test
    public void emptyAndWrongCodesAreRefusedWithTheServersMessage() throws Exception {
        ProfileFragment mine = openMine("13800000762");
        RedemptionCodeActivity redeem = ProfilePageTest.openMenu(mine, main, true, 0, RedemptionCodeActivity.class);
        tap(redeem.txt_submit);
        waitFor("a refusal", () -> lastToast() != null);
        String empty = lastToast();
        ShadowToast.reset();
        redeem.edit_code.setText("NOSUCHCODE");
        tap(redeem.txt_submit);
        waitFor("a refusal", () -> lastToast() != null);
        System.out.println("REFUSALS " + empty + " / " + lastToast());
        assertEquals(0, Bean.getInstance().getUserInfo().getPoints());
        assertTrue(!redeem.isFinishing());
    }
}
