/*
 * Taps pay on the VIP page with the pay method checked at start, which is Alipay. The payment
 * answers cancelled, and the test checks that exactly one order was created. It also checks that
 * no status poll, no placeholder and no membership follow.
 */
package com.zalvaro.jmm.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvaro.jmm.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharge/pay creates the order; the payment stand-in answers cancelled; nothing is granted. */
@RunWith(RobolectricTestRunner.class)
public class RechargeAlipayTest extends RechargeJobSupport {

    @Test
    public void cancelledAlipayPaymentSaysSoAndNeverPolls() throws Exception {
        MainActivity main = openRechargeTab("13800000811");
        RechargeVipFragment vip = page(main, RechargeVipFragment.class);
        int orders = server.orderNos().size();
        long polls = count("server/pay/notify/status");
        vip.binding.textTwo.performClick();
        waitFor("the failure toast", () -> ShadowToast.showedToast("支付失败"));
        assertEquals(orders + 1, server.orderNos().size());
        assertTrue(server.requests().contains("server/recharge/pay"));

        // Three seconds of one-second delayed posts; any poll would show in the count.
        runFor(Duration.ofSeconds(3));
        assertEquals(polls, count("server/pay/notify/status"));
        // The placeholder holds an order number only after a successful reply, so here it stays
        // empty.
        assertEquals("", vip.getPlaceholder());
        // The header still shows the no-membership text.
        assertEquals("未开通会员", recharge(main).binding.balanceText.getText().toString());
    }
}
