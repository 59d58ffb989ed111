/*
 * Shared click handler whose action code picks both the target's concrete type and the step taken.
 * Codes 0, 1 and 2 dismiss an AdDialog, InputDialog or ConfirmDialog, 3 and 4 finish a
 * PlayerActivity or ScanActivity, and any other code asks a TheaterFragment to open
 * SearchActivity.
 */
package com.zalvaro.jmm.dialog;

import android.view.View;

import com.zalvaro.jmm.player.PlayerActivity;
import com.zalvaro.jmm.ui_commen.SearchActivity;
import com.zalvaro.jmm.ui_mine.mine.ScanActivity;
import com.zalvaro.jmm.ui_theater.TheaterFragment;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each cast must match the code given to the constructor; a mismatched pair throws
        // ClassCastException on click.
        switch (action) {
            case 0:
                ((AdDialog) target).dismiss();
                break;
            case 1:
                ((InputDialog) target).dismiss();
                break;
            case 2:
                ((ConfirmDialog) target).dismiss();
                break;
            case 3:
                ((PlayerActivity) target).finish();
                break;
            case 4:
                ((ScanActivity) target).finish();
                break;
            default:
                ((TheaterFragment) target).navigateTo(SearchActivity.class);
                break;


        }
    }
}
