package com.velnono.lib.base.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that survives an adapter whose data changed without a matching notify: the
 * IndexOutOfBoundsException RecyclerView then throws during layout is caught and logged. The
 * one caller (TheaterHomeFragment's "大家都在追" cover grid) sets no span count, so it is built with
 * three columns.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context) {
        // Three columns are fixed here; call setSpanCount after construction to change them.
        super(context, 3);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is swallowed; any other exception from the layout
            // pass still propagates.
            e.printStackTrace();
        }
    }
}
