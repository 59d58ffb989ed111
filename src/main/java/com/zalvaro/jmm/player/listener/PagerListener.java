/*
 * Callbacks a paging layout calls to report page selection, release, attach and detach.
 */
package com.zalvaro.jmm.player.listener;

public interface PagerListener {

    int getPageCount();

    void onPageSelected(int index);

    void onPageReleased();

    void onPageAttached();

    void onPageDetached();

}
