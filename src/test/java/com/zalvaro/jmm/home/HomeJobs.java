package com.zalvaro.jmm.home;


import android.view.View;

import androidx.fragment.app.Fragment;

import com.velnono.lib.base.bean.LoginPhoneData;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.ui_home.HomeFragment;


import org.robolectric.Robolectric;

/** The home jobs' way in: a saved login, LaunchActivity, then the MainActivity it opens (home tab). */
abstract class HomeJobs extends JobTestSupport {

    /**
     * Set by signIn and kept for calls and checks made after the app is open.
     */
    protected LoginPhoneData login;
    protected String token;

    protected MainActivity openMain(String mobile) throws Exception {
        signIn(mobile);
        return openMain();
    }

    /** Logs in (saved as the app does) without starting anything yet. */
    protected void signIn(String mobile) throws Exception {
        login = loginAs(mobile);
        token = login.getData().getTokenInfo().getAccess_token();
    }

    protected MainActivity openMain() {
        // Starts MainActivity with the intent LaunchActivity sends. visible() lays out views so
        // holders and clicks work.
        return Robolectric.buildActivity(MainActivity.class, launchToMain()).setup().visible().get();
    }

    protected static HomeFragment home(MainActivity main) {
        // ViewPager2's FragmentStateAdapter tags its pages "f" plus the item id; the home tab is
        // item 0.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** HomeFragment's page at index (0 follow, 1 recommend, 2 series). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T homePage(MainActivity main, int index) {
        // Unchecked cast: the caller's T must match the page at that index or a ClassCastException
        // follows at use.
        return (T) home(main).getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /** Taps the home top bar's tab with that title. */
    protected static void tapHomeTab(MainActivity main, String title) {
        View tabs = home(main).binding.recyclerView;
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        tabs.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows that title.
        View v = found.get(0);
        // The matched view is the label. The click goes to its tab_item ancestor, so climb up to
        // that.
        while (v.getId() != com.zalvaro.jmm.R.id.tab_item) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /**
     * Wall-clock wait that keeps draining the main looper every 20 ms. Background work such as
     * network answers can then post back, and debounce windows based on real time expire.
     */
    protected static void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, so the wait never ends early without
                // notice.
                throw new AssertionError(e);
            }
        }
    }
}
