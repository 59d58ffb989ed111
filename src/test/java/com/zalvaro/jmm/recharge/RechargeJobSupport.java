package com.zalvaro.jmm.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltebex.wechatkit.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.host.Screen;

import java.time.Duration;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Reaching the recharge tab as a user does, WeChat's pay reply, and the one-second poll clock. */
abstract class RechargeJobSupport extends JobTestSupport {

    /** The running MainActivity's controller, to close the screen. */
    static ActivityController<MainActivity> mainController;

    /** Logs in, starts the app and taps the recharge tab; waits until the VIP plans show. */
    static MainActivity openRechargeTab(String mobile) throws Exception {
        loginAs(mobile);
        // Built from the intent launchToMain gives, and kept so the screen can be closed.
        mainController = Robolectric.buildActivity(MainActivity.class, launchToMain()).setup();
        MainActivity main = mainController.get();
        // Switches tabs by clicking the radio button, as a user would.
        main.findViewById(R.id.rb_vip).performClick();
        waitFor("the VIP plans", () -> page(main, RechargeVipFragment.class) != null
                && page(main, RechargeVipFragment.class).binding.recyclerView.getAdapter().getItemCount() > 0);
        return main;
    }

    static RechargeFragment recharge(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RechargeFragment) {
                return (RechargeFragment) f;
            }
        }
        // Null until the recharge tab's fragment has been added.
        return null;
    }

    /**
     * Only a child with a view counts, so one not yet created is skipped; null when the recharge
     * tab is absent.
     */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        RechargeFragment recharge = recharge(main);
        if (recharge == null) {
            return null;
        }
        for (Fragment f : recharge.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the menu entry at position ("充值会员", "充值剧点") and waits for the points plans when it is 1. */
    static RechargePointsFragment openPointsPage(MainActivity main) {
        // Position 1 is the second entry, "充值剧点".
        tapItem(recharge(main).binding.rvMenu, 1, R.id.ll_payment_menu);
        waitFor("the points plans", () -> page(main, RechargePointsFragment.class) != null
                && page(main, RechargePointsFragment.class).binding.pointsList.getAdapter().getItemCount() > 0);
        return page(main, RechargePointsFragment.class);
    }

    static void tapItem(RecyclerView list, int position, int viewId) {
        // A fixed 1080×1920 measure and layout creates the view holders; without layout the holder
        // lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The click target may be the item's root view itself.
        View target = item.getId() == viewId ? item : item.findViewById(viewId);
        target.performClick();
        idle();
    }

    static String texts(Fragment fragment) {
        return Screen.texts(fragment.requireView());
    }

    /** Lets the app's one-second delayed posts run, while OkHttp answers arrive. */
    static void runFor(Duration time) throws InterruptedException {
        // Each round moves the looper clock 250 ms and sleeps 60 ms of real time for OkHttp
        // replies: 3 s is 12 rounds, about 720 ms of real time.
        for (long ms = 0; ms < time.toMillis(); ms += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(60);
        }
        idle();
    }

    /** Pay requests handed to WeChat and not answered yet (WechatUtils keeps them by transaction). */
    static int pendingWechatPayments() {
        try {
            // Reads the private static field by name; renaming it turns every use into an
            // assertion error.
            java.lang.reflect.Field field = com.peltebex.wechatkit.WechatUtils.class.getDeclaredField("payCallbacks");
            field.setAccessible(true);
            return ((java.util.Map<?, ?>) field.get(null)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps pay and waits until the app has handed the order to WeChat. */
    static void tapPayAndWaitForWechat(View payButton) {
        int pending = pendingWechatPayments();
        payButton.performClick();
        // Passes only when exactly one new request is pending.
        waitFor("the pay request sent to WeChat", () -> pendingWechatPayments() == pending + 1);
    }

    /** WeChat's answer to the pending pay request, handed to WXPayEntryActivity as WeChat sends it. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The reply arrives by building WXPayEntryActivity from the intent wechatReply makes.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatReply(WXPayEntryActivity.class, resp)).setup();
        idle();
    }
}
