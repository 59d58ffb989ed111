/*
 * Opens InviteListActivity from the invite page, after telling the registered network callbacks
 * that a network is available. It then checks paging and the empty state through the activity's
 * items, adapter, page and noDataView fields. With 31 invitees the list first holds 30 entries,
 * and a pull-up brings it to 31 on page 2.
 */
package com.zalvaro.jmm.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteFriendActivity;
import com.zalvaro.jmm.ui_mine.mine.invite.InviteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;

/** The invitee list, 30 to a page, and its empty state. */
@RunWith(RobolectricTestRunner.class)
public class InviteListTest extends InviteTestSupport {

    private static InviteListActivity openList() {
        InviteFriendActivity page = openInvitePage();
        // The system tells the registered network callbacks that the device is online.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Calls onAvailable on each callback the shadow holds, as the system would.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        tap(page.binding.tvInviteList);
        // Builds the list from the intent the invite page started.
        return Robolectric.buildActivity(InviteListActivity.class, nextStarted(page, InviteListActivity.class)).setup().get();
    }

    @Test
    public void theInviteesComeInPagesOfThirty() throws Exception {
        String code = inviteInfo(token("13900009101")).get("userInvitationCode").getAsString();
        // 31 invitees, one more than a page, each signing up with the user's code.
        for (int i = 0; i < 31; i++) {
            // The %02d suffix runs 00 to 30, so every number is distinct.
            signUp(String.format("139000092%02d", i), code);
        }
        InviteListActivity list = openList();
        waitFor("the first page", () -> list.items.size() == 30);
        assertEquals(View.GONE, list.noDataView.getVisibility());
        idle();
        // After idle the rows are laid out, not only held in items.
        assertTrue(list.recyclerView.getChildCount() > 0);

        // The user pulls up at the end of the list.
        list.refreshLayout.autoLoadMore();
        // Ten steps of 200 ms give the load-more two seconds of looper time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // the adapter takes the new list after its diff, which runs off the main thread
        waitFor("the second page", () -> list.items.size() == 31 && list.adapter.getItemCount() == 31);
        // The page counter advances to 2 after the second load.
        assertEquals(2, list.page);
    }

    @Test
    public void noInviteesShowsTheEmptyState() throws Exception {
        token("13900009102");
        InviteListActivity list = openList();
        // With no invitees the empty view becomes visible.
        waitFor("the empty state", () -> list.noDataView.getVisibility() == View.VISIBLE);
        assertTrue(Screen.texts(list.noDataView).contains("暂无数据"));
    }
}
