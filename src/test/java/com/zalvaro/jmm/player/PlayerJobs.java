package com.zalvaro.jmm.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvaro.jmm.JobTestSupport;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.player.PlayerAdapter;
import com.zalvaro.jmm.login.LaunchActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The player jobs' way in: a saved login, LaunchActivity (the app's first screen), then PlayerActivity
 * from the intent a drama list builds. The host hands each video page's TextureView a surface once it
 * is on screen, as a device's display does.
 */
abstract class PlayerJobs extends JobTestSupport {

    protected String mobile;
    protected String token;
    protected ActivityController<PlayerActivity> controller;

    /** Logs in; autoUnlock, points and vip are set on the server first, so the saved login carries them. */
    protected void account(String mobile, boolean autoUnlock, int points, boolean vip) throws Exception {
        this.mobile = mobile;
        // This first token only authorises the user/edit call below.
        token = loginAs(mobile).getData().getTokenInfo().getAccess_token();
        JsonObject edit = new JsonObject();
        edit.addProperty("autoUnlockEpisode", autoUnlock);
        call("server/user/edit", token, edit.toString());
        // Points and VIP are set on the server by mobile number, not through the token.
        server.setPoints(mobile, points);
        server.setVip(mobile, vip);
        // Logs in again after the changes; the first token is replaced by this one.
        token = loginAs(mobile).getData().getTokenInfo().getAccess_token();
    }

    /** Intent as the drama lists build it (PlayletListFragment): just the drama. */
    protected static Intent fromList(int playletId) {
        Intent intent = new Intent(app(), PlayerActivity.class);
        intent.putExtra("playletId", playletId);
        return intent;
    }

    /** Intent as the home feed builds it (RecommendFragment.openPlayer). */
    protected static Intent fromHome(int playletId, int position) {
        Intent intent = fromList(playletId);
        intent.putExtra("mSelectedPosition", position);
        intent.putExtra("isFromHome", true);
        return intent;
    }

    protected PlayerActivity open(Intent intent) {
        // Runs first, as the class comment describes, so the player starts after the app's first
        // screen.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Only created here, so the listener below is in place before start, resume and visible
        // attach any page.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).create();
        PlayerActivity player = controller.get();
        player.episodeRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                TextureView texture = view.findViewById(R.id.textureview);
                // Calls the page's own listener with a 720×1280 surface, as a display would once
                // the view is shown.
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        controller.start().resume().visible();
        // A non-null playlet means the drama and its episode list have arrived.
        waitFor("the episode list", () -> player.playlet != null);
        return player;
    }

    protected static void waitPlaying(PlayerActivity player, int position) {
        try {
            // The activity's selected page, the controller's index and playState 3 must all agree
            // before the episode counts as playing.
            waitFor("episode " + position + " playing", () -> player.selectedPosition == position
                    && player.playerController.currentIndex == position && player.playState == 3);
        } catch (AssertionError e) {
            // On timeout the message carries the player's state and every request made so far.
            throw new AssertionError(e.getMessage() + ": selected " + player.selectedPosition + ", player at "
                    + player.playerController.currentIndex + ", state " + player.playState + ", surface "
                    + player.playerController.surface + ", ids " + player.playerController.requestIds + ", asked "
                    + server.requests());
        }
    }

    protected static PlayerAdapter.ViewHolder page(PlayerActivity player, int position) {
        // Null when the page at that position is not laid out.
        return (PlayerAdapter.ViewHolder) player.episodeRecycler.findViewHolderForAdapterPosition(position);
    }

    /** Lets this much time pass on the main looper's clock (the player stand-in plays on it). */
    protected static void advance(long millis) {
        // Steps of 20 ms let delayed posts run in time order instead of all at once; 3000 ms is
        // 150 steps, and 30 ms rounds up to 2 steps (40 ms).
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
