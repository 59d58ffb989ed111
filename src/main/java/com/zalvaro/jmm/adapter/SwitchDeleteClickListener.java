/*
 * Click handler that passes its stored row position to the deleteUser callback of the
 * SwitchUserAdapter listener.
 */
package com.zalvaro.jmm.adapter;

import android.view.View;

public final class SwitchDeleteClickListener implements View.OnClickListener {

    public final SwitchUserAdapter adapter;
    public final int position;

    public SwitchDeleteClickListener(SwitchUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener is read at click time, not at construction.
        adapter.listener.deleteUser(position);
    }
}
