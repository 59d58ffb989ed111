/*
 * Buys the second points plan through WeChat and sends an OK reply, then marks the order paid on
 * the server. It then waits for the polling page to reload user info. The new balance must show in
 * the recharge header, on the Mine tab and in the shared Bean user info alike.
 */
package com.zalvaro.jmm.recharge;

import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velnono.lib.base.bean.Bean;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.ui_mine.MineFragment;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Once the test marks the order paid, the poll sees data true, user info reloads, points update. */
@RunWith(RobolectricTestRunner.class)
public class RechargePaidOrderTest extends RechargeJobSupport {

    @Test
    public void aPaidPointsOrderUpdatesTheBalanceHereAndOnTheMineTab() throws Exception {
        MainActivity main = openRechargeTab("13800000831");
        RechargePointsFragment points = openPointsPage(main);
        // Selects the second plan; the balance of 60 checked later depends on which plan this is.
        points.binding.secondOption.performClick();
        Thread.sleep(600);
        tapPayAndWaitForWechat(points.binding.balanceText);
        List<String> all = server.orderNos();
        // The newest order number is the one this tap just created.
        String orderNo = all.get(all.size() - 1);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // Two seconds of polling while the order is still unpaid.
        runFor(Duration.ofSeconds(2));

        server.markOrderPaid(orderNo);
        // Loops for up to ten wall-clock seconds, half a second of looper time per round, and
        // stops as soon as the label matches.
        long end = System.currentTimeMillis() + 10_000;
        while (!"剧点余额：60".equals(recharge(main).binding.balanceText.getText().toString())
                && System.currentTimeMillis() < end) {
            runFor(Duration.ofMillis(500));
        }
        assertEquals("剧点余额：60", recharge(main).binding.balanceText.getText().toString());

        main.findViewById(R.id.rb_mine).performClick();
        idle();
        MineFragment mine = null;
        // Takes the last MineFragment found in the manager; mine stays null if the tab never added
        // one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        assertEquals("60", mine.pointsView.getText().toString());
        assertEquals(60, Bean.getInstance().getUserInfo().getPoints());
    }
}
