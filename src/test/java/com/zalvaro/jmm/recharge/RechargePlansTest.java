/*
 * Checks what the recharge tab builds from the fake server's config and plan lists. That covers
 * the three VIP plans, both pay methods with Alipay checked first, and the pay label following the
 * selected plan. It also covers the two agreement links and the points plans. The second test
 * turns both pay methods off on the server and restores them in finally, so tests that run later
 * see both methods again.
 */
package com.zalvaro.jmm.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.ui_commen.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sys/config decides the pay methods, recharge/member and recharge/points fill the plans. */
@RunWith(RobolectricTestRunner.class)
public class RechargePlansTest extends RechargeJobSupport {

    @Test
    public void theTabShowsPlansAndMethodsAndSelectionUpdatesTheView() throws Exception {
        MainActivity main = openRechargeTab("13800000801");
        RechargeVipFragment vip = page(main, RechargeVipFragment.class);
        String shown = texts(vip);
        assertTrue(shown, shown.contains("周卡") && shown.contains("月卡") && shown.contains("年卡"));
        assertTrue(shown, shown.contains("支付宝") && shown.contains("微信"));
        // The first plan is selected at start, so the label shows its price, ¥12.
        assertEquals("确认协议并支付 ¥12", vip.binding.textTwo.getText().toString());
        // Alipay is the method checked at start.
        assertEquals(R.id.rbAli, vip.binding.radioGroup.getCheckedRadioButtonId());
        assertEquals("未开通会员", recharge(main).binding.balanceText.getText().toString());

        // Selecting the second VIP plan moves the label to that plan's ¥30 price.
        tapItem(vip.binding.recyclerView, 1, R.id.ll_payment_menu);
        assertEquals("确认协议并支付 ¥30", vip.binding.textTwo.getText().toString());
        vip.binding.radioTwo.performClick();
        assertEquals(R.id.rbWechat, vip.binding.radioGroup.getCheckedRadioButtonId());

        // The agreement links open their pages.
        Spanned notice = (Spanned) vip.binding.textOne.getText();
        ClickableSpan[] links = notice.getSpans(0, notice.length(), ClickableSpan.class);
        // The notice has exactly two clickable spans; each starts AgreementActivity with its own
        // type extra, 4 for the first and 1 for the second.
        assertEquals(2, links.length);
        links[0].onClick(vip.binding.textOne);
        // Reading the next started intent removes it from Robolectric's record, so the second
        // link's intent is read fresh.
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(4, agreement.getIntExtra("type", 0));
        links[1].onClick(vip.binding.textOne);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));

        RechargePointsFragment points = openPointsPage(main);
        shown = texts(points);
        assertTrue(shown, shown.contains("60剧点") && shown.contains("320剧点") && shown.contains("1120剧点"));
        // The points page's own pay label shows the first points plan's price, ¥6.
        assertEquals("确认协议并支付 ¥6", points.binding.balanceText.getText().toString());
        // On the points page, the header shows the empty points balance instead of the membership
        // text.
        assertEquals("暂无余额", recharge(main).binding.balanceText.getText().toString());
        assertTrue(server.requests().contains("server/recharge/points"));
    }

    @Test
    public void withNoMethodEnabledNoneShowsAndNoneIsChecked() throws Exception {
        server.setPayMethods(false, false);
        try {
            MainActivity main = openRechargeTab("13800000802");
            RechargeVipFragment vip = page(main, RechargeVipFragment.class);
            // With no method enabled, the radio group gets no children once the config arrives,
            // and getCheckedRadioButtonId returns -1, meaning none is checked.
            waitFor("the config", () -> vip.binding.radioGroup.getChildCount() == 0);
            assertEquals(-1, vip.binding.radioGroup.getCheckedRadioButtonId());
            String shown = texts(vip);
            assertTrue(shown, !shown.contains("支付宝") && !shown.contains("微信"));
        } finally {
            server.setPayMethods(true, true);
        }
    }
}
