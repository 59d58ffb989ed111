package com.velnono.lib.base.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives an adapter whose data changed without a matching notify:
 * the IndexOutOfBoundsException RecyclerView then throws during layout is caught and logged.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        // Vertical and not reversed, the defaults of LinearLayoutManager(Context).
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this exception is swallowed; rows may show stale or missing until the adapter
            // notifies and lays out again.
            e.printStackTrace();
        }
    }
}
