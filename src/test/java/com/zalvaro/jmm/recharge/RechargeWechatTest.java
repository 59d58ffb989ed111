/*
 * Pays through WeChat on the VIP and points pages and follows the app's status poll. No poll runs
 * before WeChat replies, and none after a cancel. After an OK reply the poll runs about once a
 * second until the order is paid or the screen is destroyed. While the poll runs, the VIP page's
 * placeholder holds the order number.
 */
package com.zalvaro.jmm.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zalvaro.jmm.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order's params go to WeChat; WXPayEntryActivity gets WeChat's reply; the status poll decides. */
@RunWith(RobolectricTestRunner.class)
public class RechargeWechatTest extends RechargeJobSupport {

    /**
     * Switches to WeChat, taps pay and returns the order created by this tap; the count check
     * proves it is exactly one new order.
     */
    private static String payWithWechat(RechargeVipFragment vip) {
        int orders = server.orderNos().size();
        vip.binding.radioTwo.performClick();
        tapPayAndWaitForWechat(vip.binding.textTwo);
        assertEquals(orders + 1, server.orderNos().size());
        List<String> all = server.orderNos();
        return all.get(all.size() - 1);
    }

    @Test
    public void wechatReplyStartsThePollAndOnlyAPaidOrderGrantsVip() throws Exception {
        MainActivity main = openRechargeTab("13800000821");
        RechargeVipFragment vip = page(main, RechargeVipFragment.class);
        long before = count("server/pay/notify/status");
        String orderNo = payWithWechat(vip);
        runFor(Duration.ofSeconds(2));
        // Two seconds with the order handed to WeChat but no reply yet: the poll must not have
        // started.
        assertEquals("no poll before WeChat answers", before, count("server/pay/notify/status"));

        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // An OK reply stores the order number as the VIP page's placeholder, the order the poll
        // then asks about.
        assertEquals(orderNo, vip.getPlaceholder());
        runFor(Duration.ofSeconds(3));
        // Three seconds of one-second posts must yield at least two polls.
        assertTrue(count("server/pay/notify/status") >= before + 2);
        // Polls on an unpaid order leave the header unchanged.
        assertEquals("未开通会员", recharge(main).binding.balanceText.getText().toString());

        server.markOrderPaid(orderNo);
        long end = System.currentTimeMillis() + 10_000;
        // Once the server reports the order paid, the header switches to an expiry date; the wait
        // allows up to ten seconds.
        while (!recharge(main).binding.balanceText.getText().toString().startsWith("到期日期：")
                && System.currentTimeMillis() < end) {
            runFor(Duration.ofMillis(500));
        }
        assertTrue(recharge(main).binding.balanceText.getText().toString(),
                recharge(main).binding.balanceText.getText().toString().startsWith("到期日期："));
    }

    @Test
    public void cancelledInWechatSaysSoAndNeverPolls() throws Exception {
        MainActivity main = openRechargeTab("13800000822");
        RechargeVipFragment vip = page(main, RechargeVipFragment.class);
        long before = count("server/pay/notify/status");
        payWithWechat(vip);
        // A cancel reply must bring the failure toast and leave the placeholder empty, with no
        // poll in the next three seconds.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitFor("the failure toast", () -> ShadowToast.showedToast("支付失败"));
        runFor(Duration.ofSeconds(3));
        assertEquals(before, count("server/pay/notify/status"));
        assertEquals("", vip.getPlaceholder());
    }

    @Test
    public void anUnpaidOrderIsPolledEverySecondUntilTheScreenCloses() throws Exception {
        MainActivity main = openRechargeTab("13800000823");
        RechargePointsFragment points = openPointsPage(main);
        points.binding.secondOption.performClick();
        int orders = server.orderNos().size();
        long before = count("server/pay/notify/status");
        Thread.sleep(600);
        tapPayAndWaitForWechat(points.binding.balanceText);
        assertEquals(orders + 1, server.orderNos().size());
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        runFor(Duration.ofSeconds(4));
        long polls = count("server/pay/notify/status") - before;
        // Four seconds after the OK reply allow at least three polls on the unpaid order.
        assertTrue("polls: " + polls, polls >= 3);
        // The unpaid order leaves the points balance empty.
        assertEquals("暂无余额", recharge(main).binding.balanceText.getText().toString());

        // Destroying MainActivity must stop the poll; one second lets any post already queued run
        // out before the count is fixed.
        mainController.pause().stop().destroy();
        runFor(Duration.ofSeconds(1));
        long atClose = count("server/pay/notify/status");
        runFor(Duration.ofSeconds(3));
        // Three more seconds add no polls.
        assertEquals(atClose, count("server/pay/notify/status"));
    }
}
