/*
 * Checks the wallet, the points balance and the history lists against the server. The first test
 * walks from the Mine tab to the wallet, the balance and the history, calling next() on each
 * screen that started the following one. The second builds both history activities directly and
 * looks only at requests made after its starting count. The third makes 31 points records so the
 * history needs a second page, and drives load-more across an expired token and its refresh with
 * the main looper's clock moved by hand.
 */
package com.zalvaro.jmm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_mine.MineFragment;
import com.zalvaro.jmm.ui_mine.mine.PoinsHistoryActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.EpisodeNumActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.EpisodeNumHistoryActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.MyWalletActivity;
import com.zalvaro.jmm.ui_mine.mine.vip.VipHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The wallet shows the server's balance and leads to the points balance and its history; order history. */
@RunWith(RobolectricTestRunner.class)
public class WalletAndHistoryTest extends MineJobBase {

    @Test
    public void walletShowsThePointsAndLeadsToTheirHistory() throws Exception {
        MineFragment mine = openMine("13800000771");
        // Points are set after the tab opened, so the wallet has to fetch them itself to show 30.
        server.setPoints("13800000771", 30);
        tap(mine.walletView);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        waitFor("the wallet", () -> "30".equals(wallet.pointsView.getText().toString()));
        // A fresh account must show the red-envelope amount as 0.00, with two decimals.
        assertEquals("0.00", wallet.redEnvelopeView.getText().toString());

        tap(wallet.pointsLayout);
        EpisodeNumActivity balance = next(wallet, EpisodeNumActivity.class);
        assertTrue(Screen.texts(balance.getWindow().getDecorView()).contains("30"));
        tap(balance.historyView);
        PoinsHistoryActivity history = next(balance, PoinsHistoryActivity.class);
        waitFor("points history", () -> server.requests().contains("server/user/points/history"));
        // The history is finished before the next tap; main was already backgrounded by the first
        // next(main, …).
        history.finish();

        // the consumption-record entry of the Mine tab opens the same history
        tap(mine.pointsLayout);
        next(main, PoinsHistoryActivity.class);
    }

    @Test
    public void orderAndPointsHistoriesAskTheServerPageByPage() throws Exception {
        openMine("13800000772");
        // Only requests after this index count, so the Mine tab's own requests cannot satisfy the
        // wait.
        int before = server.requests().size();
        Robolectric.buildActivity(VipHistoryActivity.class).setup();
        Robolectric.buildActivity(EpisodeNumHistoryActivity.class).setup();
        // containsAll ignores order and duplicates, so the two histories may ask in either order.
        waitFor("both histories", () -> server.requests().subList(before, server.requests().size())
                .containsAll(java.util.List.of("server/user/order/history", "server/user/points/history")));
    }

    @Test
    public void pullingUpThePointsHistoryLoadsItsSecondPage() throws Exception {
        String token = loginAs("13800000773").getData().getTokenInfo().getAccess_token();
        // 31 one-point codes, each redeemed once, make 31 history records: a first page of 30 and
        // one left over for page 2.
        for (int i = 0; i < 31; i++) {
            call("server/user/code/use", token, "{\"memberCode\":\"" + server.addRedemptionCode(1, 0) + "\"}");
        }
        tap(openMineLoggedIn().pointsLayout);
        PoinsHistoryActivity history = next(main, PoinsHistoryActivity.class);
        waitFor("the first page", () -> history.historyList.size() == 30);
        // a load that fails on the expired token asks for the same page again next time
        String expired = com.alipay.sdk.m.b0.c.a_5;
        server.expireTokens();
        history.refreshLayout.autoLoadMore();
        // The 2-second idle moves the clock so the load started on the expired token gets to run
        // and fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the clock runs while waiting, so the failed load's spinner can finish
        waitFor("the refreshed token", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !expired.equals(com.alipay.sdk.m.b0.c.a_5) && history.refreshLayout.getState() == RefreshState.None;
        });
        history.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 31 items means the retry added exactly the one remaining record, so the failed load did
        // not skip page 2.
        waitFor("the second page", () -> history.historyList.size() == 31);
    }
}
