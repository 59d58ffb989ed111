/*
 * Opens the player from home and works two buttons on the first page. Favourite is checked by one
 * more favourite request, the playlet's local flag and the server's favourite list. Share's third
 * sheet option must put the drama's link on the system clipboard.
 */
package com.zalvaro.jmm.player;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.zalvaro.jmm.R;
import com.zalvaro.jmm.dialog.ActionSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Favourite the drama from the player and share its link. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteShareTest extends PlayerJobs {

    @Test
    public void favouriteTogglesOnTheServerAndShareCopiesTheDramasLink() throws Exception {
        account("13800000605", false, 0, false);
        PlayerActivity player = open(fromHome(102, 0));
        waitPlaying(player, 0);


        long favourites = count("server/playlet/favorite");
        tap(page(player, 0).itemView.findViewById(R.id.ll_collect));
        // The count must grow by exactly one; a double toggle would make it two and fail.
        waitFor("favourite", () -> count("server/playlet/favorite") == favourites + 1);
        assertTrue(player.playlet.isFavorite());
        waitFor("on the server", () -> {
            // call can throw a checked exception that this lambda cannot declare, so it is wrapped
            // in AssertionError and fails the test at once.
            try {
                // The first favourites page, of up to 30, must contain id 102, the same number
                // passed to fromHome above.
                return call("server/playlet/favorite/list?page=1&limit=30", token, null).contains("\"id\":102");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });


        tap(page(player, 0).itemView.findViewById(R.id.ll_share));
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        tap(sheet.thirdOption);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor("the link copied", () -> clipboard.hasPrimaryClip());
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must start with the server's base URL plus share?code= and end with
        // &playletId=102; the code between them is not checked.
        assertTrue(link, link.startsWith(server.baseUrl() + "share?code=") && link.endsWith("&playletId=102"));
    }
}
