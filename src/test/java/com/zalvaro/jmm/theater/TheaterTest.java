/*
 * Logs a user in, starts MainActivity and adds a new TheaterFragment on top of it, then drives the
 * category tabs, lists and header through their views and adapters. All three tests open the
 * screen through openTheater and click list rows through tap, and each logs in with its own mobile
 * number. They check the tab labels and which tab is selected, and what the first and other tabs
 * list. They check which screen a tap starts and with which playletId, and how a favourite changes
 * the item, its count, the server's favourite list and the same drama shown in another tab.
 */
package com.zalvaro.jmm.theater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.ui_commen.SearchActivity;
import com.zalvaro.jmm.ui_theater.TheaterFragment;
import com.zalvaro.jmm.ui_theater.item.TheaterHomeFragment;
import com.zalvaro.jmm.ui_theater.item.TheaterItemFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old theater screens: TheaterFragment (category tabs), TheaterHomeFragment (first tab:
 * header, grid, list) and TheaterItemFragment (other tabs). The app's Home opens the fuller
 * PlayletListFragment, so the test hosts TheaterFragment on the running MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TheaterTest extends JobTestSupport {

    /**
     * Set by openTheater and passed to started() when a test checks which screen a tap opened.
     */
    private MainActivity main;

    /**
     * Logs in, builds MainActivity from the launchToMain intent and adds the fragment over
     * android.R.id.content, then returns only once the tab group holds four children, so callers
     * can index tabs 0 to 3 straight away.
     */
    private TheaterFragment openTheater(String mobile) throws Exception {
        loginAs(mobile);
        main = Robolectric.buildActivity(MainActivity.class, launchToMain()).setup().get();
        idle();
        TheaterFragment theater = new TheaterFragment();
        // commitNow runs the transaction synchronously, so the fragment's views exist before the
        // tab-count check starts reading theater.tabGroup.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, theater).commitNow();
        waitFor("the category tabs", () -> theater.tabGroup.getChildCount() == 4);
        return theater;
    }

    /**
     * Clicks the row at an adapter position, or the child view with viewId inside it; viewId 0
     * clicks the row itself. For example, tap(home.favoriteList, 2, 0) clicks the third grid cell.
     */
    private static void tap(RecyclerView list, int position, int viewId) {
        list.measure(0, 0);
        // A RecyclerView that has not been laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null. The 20000-pixel height lays out rows
        // far down the list in one pass.
        list.layout(0, 0, 1080, 20000);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    @Test
    public void categoriesAreTabsAndTheFirstTabShowsHeaderGridAndList() throws Exception {
        TheaterFragment theater = openTheater("13810000001");
        assertEquals("精选", ((RadioButton) theater.tabGroup.getChildAt(0)).getText().toString());
        assertEquals("都市", ((RadioButton) theater.tabGroup.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) theater.tabGroup.getChildAt(0)).isChecked());

        TheaterHomeFragment home = (TheaterHomeFragment) theater.fragments.get(0);
        waitFor("the header drama", () -> home.currentPlaylet != null);
        // categoryId -1 lists every drama: one in the header, nine in the grid, the rest below.
        assertEquals(-1, home.categoryId);
        assertEquals("都市故事·晨光", home.titleText.getText().toString());
        assertEquals(9, home.favoriteAdapter.getItemCount());
        // The header holds one drama, so the grid's 9 and the list's 8 make 18 dramas in all for
        // category -1.
        assertEquals(8, home.episodeAdapter.getItemCount());

        ((RadioButton) theater.tabGroup.getChildAt(1)).performClick();
        // The radio click moves the pager; idle lets the switch run before the current item is
        // read.
        idle();
        assertEquals(1, theater.pager.getCurrentItem());
        TheaterItemFragment city = (TheaterItemFragment) theater.fragments.get(1);
        waitFor("the 都市 list", () -> city.adapter.getItemCount() == 6);
        assertEquals(1, city.categoryId);
        // Every one of the six items of category 1 must carry the 都市故事 title prefix.
        for (int i = 0; i < 6; i++) {
            assertTrue(city.adapter.getCurrentList().get(i).getTitle().startsWith("都市故事"));
        }
        // The header drama of the first tab also appears in the 都市 list; the third test relies on
        // this when it compares their ids.
        assertTrue(Screen.texts(city.recyclerView).contains("都市故事·晨光"));

        theater.categoryButton.performClick();
        // The category button opens SearchActivity instead of another theater screen.
        assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void favouriteFromTheListAndTappingADramaOpensThePlayer() throws Exception {
        TheaterFragment theater = openTheater("13810000002");
        ((RadioButton) theater.tabGroup.getChildAt(2)).performClick();
        TheaterItemFragment costume = (TheaterItemFragment) theater.fragments.get(2);
        waitFor("the 古装 list", () -> costume.adapter.getItemCount() == 6);
        // The count is read before the tap, so the check after the tap can require it to rise by
        // exactly one.
        int before = costume.items.get(0).getFavoriteNum();

        tap(costume.recyclerView, 0, R.id.trackLayout);
        // the list shows it once the adapter has taken the changed item (laid out again here)
        waitFor("the favourite shown", () -> {
            costume.recyclerView.measure(0, 0);
            costume.recyclerView.layout(0, 0, 1080, 20000);
            return costume.items.get(0).isFavorite() && Screen.texts(costume.recyclerView).contains("已追");
        });
        assertEquals(before + 1, costume.items.get(0).getFavoriteNum());
        // The favourite is also checked on the server side: the favourite list must now name the
        // drama that was tapped.
        String favourites = call("server/playlet/favorite/list?page=1&limit=30",
                com.alipay.sdk.m.b0.c.a_5, null);
        // Passing the response body as the message puts the whole list in the failure output.
        assertTrue(favourites, favourites.contains("古装故事·晨光"));

        // A tap on row 1's cover must start PlayerActivity with that item's id as playletId; a
        // missing extra reads as 0.
        tap(costume.recyclerView, 1, R.id.cover_theater);
        Intent player = started(main);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(costume.items.get(1).getId(), player.getIntExtra("playletId", 0));

        TheaterHomeFragment home = (TheaterHomeFragment) theater.fragments.get(0);
        waitFor("the header drama", () -> home.currentPlaylet != null);
        home.playButton.performClick();
        assertEquals(home.currentPlaylet.getId(), started(main).getIntExtra("playletId", 0));
        // Grid cells map to pageItems by position, so cell 2 opens pageItems.get(2).
        tap(home.favoriteList, 2, 0);
        assertEquals(home.pageItems.get(2).getId(), started(main).getIntExtra("playletId", 0));
    }

    @Test
    public void favouritingTheHeaderDramaCountsOnceHereAndInTheOtherTab() throws Exception {
        TheaterFragment theater = openTheater("13810000003");
        TheaterHomeFragment home = (TheaterHomeFragment) theater.fragments.get(0);
        TheaterItemFragment city = (TheaterItemFragment) theater.fragments.get(1);
        // Both the first tab and the 都市 tab must have loaded before favouriting, because the check
        // covers both copies of the drama.
        waitFor("both pages", () -> home.currentPlaylet != null && city.adapter.getItemCount() == 6);
        int before = home.currentPlaylet.getFavoriteNum();
        // This confirms that the header drama and the first 都市 item are the same drama, which is
        // what makes the cross-tab check meaningful.
        assertEquals(home.currentPlaylet.getId(), city.items.get(0).getId());

        home.favoriteButton.performClick();
        waitFor("the favourite", () -> home.currentPlaylet.isFavorite());
        assertEquals("已追", home.favoriteText.getText().toString());
        assertEquals(before + 1, home.currentPlaylet.getFavoriteNum());
        assertTrue(city.items.get(0).isFavorite());
        // Both copies show before + 1, not before + 2, so the favourite is counted once even
        // though the drama is listed in two places.
        assertEquals(before + 1, city.items.get(0).getFavoriteNum());
    }
}
