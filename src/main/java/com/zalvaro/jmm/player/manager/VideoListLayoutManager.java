/*
 * Lays out a vertical RecyclerView as a pager and reports page events to a PagerListener. The
 * constructor creates a PagerSnapHelper. onAttachedToWindow binds that helper to the RecyclerView
 * and also registers a child listener that forwards every attach and detach. When scrolling goes
 * idle, onScrollStateChanged finds the snapped view and calls either onPageSelected or
 * onPageReleased. pageListener may be null or set at any time, and every callback checks it first.
 */
package com.zalvaro.jmm.player.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvaro.jmm.player.listener.PagerListener;

public class VideoListLayoutManager extends LinearLayoutManager {

    public PagerSnapHelper snapHelper;
    /**
     * Public and nullable; each callback in this class skips its work when it is null.
     */
    public PagerListener pageListener;

    public VideoListLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        // Always asks for 200 extra pixels of layout space, so views just past the visible page
        // are laid out before they scroll in.
        return 200;
    }

    /**
     * Reports pages coming into and leaving the window.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View child) {
                    if (pageListener != null) {
                        pageListener.onPageAttached();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View child) {
                    if (pageListener != null) {
                        pageListener.onPageDetached();
                    }
                }
            };

    /**
     * Snaps the list one page at a time.
     */
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing the listener before adding it keeps it registered only once if the manager is
        // attached to a window again.
        view.removeOnChildAttachStateChangeListener(childListener);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    /**
     * When a scroll settles, the snapped page is compared with the listener's current page
     * (getPageCount): another page is reported as selected, the same page as released.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state matters, because dragging and settling states fire before a page has
        // snapped.
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageListener == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        // A snapped view without a position gives no event.
        int position = getPosition(snapView);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // For example, with getPageCount returning 3, settling on position 4 calls
        // onPageSelected(4), while settling back on 3 calls onPageReleased.
        if (position != pageListener.getPageCount()) {
            pageListener.onPageSelected(position);
        } else {
            pageListener.onPageReleased();
        }
    }

}
