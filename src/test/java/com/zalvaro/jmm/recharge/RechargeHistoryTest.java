/*
 * Opens the recharge tab and checks where its header parts sit, then taps the history chip. It
 * builds VipHistoryActivity from the intent Robolectric recorded, because Robolectric records
 * started activities but does not launch them.
 */
package com.zalvaro.jmm.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_mine.mine.vip.VipHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge screen's "充值记录" opens the order history. */
@RunWith(RobolectricTestRunner.class)
public class RechargeHistoryTest extends RechargeJobSupport {

    @Test
    public void historyOpensFromTheRechargeScreen() throws Exception {
        MainActivity main = openRechargeTab("13800000841");
        // Gives the tab's layout and network answers time to settle before positions are read.
        Thread.sleep(600);
        // on the tab the back button is hidden: the chip and the avatar keep their places by the title
        View title = recharge(main).requireView().findViewById(R.id.imageView2);
        // The history chip must not be pushed above the fragment's top edge.
        assertTrue(recharge(main).binding.historyText.getTop() >= 0);
        // The avatar must sit at or below the title image's bottom edge, not overlap it.
        assertTrue(recharge(main).binding.avatar.getTop() >= title.getBottom());
        recharge(main).binding.historyText.performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(VipHistoryActivity.class.getName(), history.getComponent().getClassName());

        VipHistoryActivity page = Robolectric.buildActivity(VipHistoryActivity.class, history).setup().get();
        // Once created, the history screen asks the server for the order history; the wait watches
        // for that request.
        waitFor("the order history", () -> server.requests().contains("server/user/order/history"));
        // The screen's description is passed as the failure message, so a miss shows what was on
        // screen.
        assertTrue(Screen.describe(page), Screen.describe(page).contains("订单记录"));
    }
}
