/*
 * Exercises favourites from both ends. A favourite made on the recommend feed must appear in the
 * follow tab's list, where edit mode selects and deletes it until the list is empty, and the
 * feed's item turns back. Two tests start from two favourites added straight through the API and
 * put in edit mode by editTwoFavourites. They then check select all, and deletion after one row is
 * gone. Another test checks that a second click takes the favourite back.
 */
package com.zalvaro.jmm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.zalvaro.jmm.MainActivity;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.databinding.ItemMyWatchFavoriteBinding;
import com.zalvaro.jmm.host.Screen;
import com.zalvaro.jmm.ui_home.mywatch.MyWatchFragment;
import com.zalvaro.jmm.ui_home.recommend.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourite on the feed, and my favourites: list, edit bar, select all, delete, empty state. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends HomeJobs {

    /**
     * Set by editTwoFavourites and read by the tests that call it; the first two tests use a local
     * main instead.
     */
    private MainActivity main;

    @Test
    public void favouriteOnTheFeedShowsInMyFavouritesWhichEditModeDeletes() throws Exception {
        MainActivity main = openMain("13800005011");
        RecommendFragment feed = homePage(main, 1);
        // Waits until the first feed episode has its URL, so that its view holder and counts are
        // in place before the click.
        waitFor("the feed", () -> feed.episodes.size() > 0 && feed.episodes.get(0).getUrl() != null);
        int before = feed.episodes.get(0).getFavoriteNum();
        PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        // The click on this view of the first episode's holder sends the favourite request awaited
        // next. The item's flag then turns on, and its count goes up by one.
        holder.itemView.findViewById(2131297346).performClick();
        waitFor("favourite sent", () -> server.requests().contains("server/playlet/favorite"));
        assertTrue(feed.episodes.get(0).isFavorite());
        assertEquals(before + 1, feed.episodes.get(0).getFavoriteNum());

        tapHomeTab(main, "关注");
        MyWatchFragment follow = homePage(main, 0);
        waitFor("the favourites list", () -> Screen.texts(follow.getView()).contains("都市故事·晨光"));

        follow.binding.editButton.performClick();
        idle();
        // Edit mode shows the bottom bar, with delete (secondLabel) disabled until a row is
        // ticked; ticking row 0 enables it.
        assertEquals(View.VISIBLE, main.binding.bottomBar.getVisibility());
        assertFalse(main.binding.secondLabel.isEnabled());
        follow.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clItem).performClick();
        idle();
        assertTrue(main.binding.secondLabel.isEnabled());
        // firstLabel selects every row, then secondLabel deletes the selection.
        main.binding.firstLabel.performClick();
        main.binding.secondLabel.performClick();
        waitFor("deleted", () -> server.requests().contains("server/playlet/favorite/delete"));
        waitFor("the empty state", () -> RecyclerUtilsKt.getBindingAdapter(follow.binding.recyclerView).getMutable().isEmpty());
        // The deletion reaches the feed through NTF_CHANGE_FAVORITE.
        waitFor("the feed unfavourited", () -> !feed.episodes.get(0).isFavorite());
        // The server's list, read with the same token, confirms the deletion reached the server
        // and not only the screen.
        assertTrue(call("server/playlet/favorite/list?page=1&limit=30", token, null).contains("\"list\":[]"));
    }

    @Test
    public void favouriteIsAToggle() throws Exception {
        MainActivity main = openMain("13800005012");
        RecommendFragment feed = homePage(main, 1);
        waitFor("the feed", () -> feed.episodes.size() > 0 && feed.episodes.get(0).getUrl() != null);
        PlayerAdapter.ViewHolder holder = (PlayerAdapter.ViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
        holder.itemView.findViewById(2131297346).performClick();
        // call0 reads the server's favourite list, so each direction of the toggle is checked on
        // the server.
        waitFor("favourited", () -> call0().contains("都市故事·晨光"));
        waitMs(1100);   // the click debounce
        holder.itemView.findViewById(2131297346).performClick();
        waitFor("unfavourited", () -> !call0().contains("都市故事·晨光"));
        assertFalse(feed.episodes.get(0).isFavorite());
    }

    @Test
    public void selectAllCanBeTappedAsSoonAsEditModeOpensAndTicksAll() throws Exception {
        MyWatchFragment follow = editTwoFavourites("13800005013");
        ImageView mark = ((ItemMyWatchFavoriteBinding) DataBindingUtil.getBinding(
                follow.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView)).selectIcon;
        // The drawable and the delete colour are taken before select all, so that the later checks
        // can see them change.
        Drawable unticked = mark.getDrawable().getCurrent();
        int deleteOff = main.binding.secondLabel.getCurrentTextColor();
        shadowOf(main.binding.firstLabel).checkedPerformClick();   // a user's tap: refused while disabled
        idle();
        // Both rows are ticked, so the checked set holds 2 positions.
        assertEquals(2, RecyclerUtilsKt.getBindingAdapter(follow.binding.recyclerView).getCheckedPosition().size());
        assertTrue(main.binding.secondLabel.isEnabled());
        // what the user sees: the rows' marks and delete change with it
        assertNotSame(unticked, mark.getDrawable().getCurrent());
        assertNotEquals(deleteOff, main.binding.secondLabel.getCurrentTextColor());
    }

    @Test
    public void deletingTheLastRowThenSelectAllDeletesTheRest() throws Exception {
        MyWatchFragment follow = editTwoFavourites("13800005014");
        BindingAdapter adapter = RecyclerUtilsKt.getBindingAdapter(follow.binding.recyclerView);
        // Row 1, the last of two, is ticked and deleted. Select all must then cover the one row
        // left, and deleting it leaves none.
        follow.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clItem).performClick();
        main.binding.secondLabel.performClick();
        waitFor("one row left", () -> adapter.getItemCount() == 1);
        main.binding.firstLabel.performClick();
        main.binding.secondLabel.performClick();
        waitFor("no row left", () -> adapter.getItemCount() == 0);
    }

    /** My favourites holding two dramas that mobile favourited, in edit mode. */
    private MyWatchFragment editTwoFavourites(String mobile) throws Exception {
        signIn(mobile);
        // Both favourites are added with the signed-in token before the main screen opens, so the
        // list loads with two rows.
        call("server/playlet/favorite", token, "{\"playletId\":101}");
        call("server/playlet/favorite", token, "{\"playletId\":102}");
        main = openMain();
        tapHomeTab(main, "关注");
        MyWatchFragment follow = homePage(main, 0);
        waitFor("the favourites list", () -> RecyclerUtilsKt.getBindingAdapter(follow.binding.recyclerView).getItemCount() == 2);
        // tap waits past the click gate before entering edit mode.
        tap(follow.binding.editButton);
        return follow;
    }

    private String call0() {
        // Wraps call for the waitFor lambdas, which can't throw IOException, by turning the
        // exception into an AssertionError.
        try {
            return call("server/playlet/favorite/list?page=1&limit=30", token, null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
