/*
 * Implements PoinsHistoryAdapter.PoinsItemListener without declaring any members of its own;
 * PoinsHistoryActivity installs it on its adapter.
 */
package com.zalvaro.jmm.ui_mine.mine;

import com.zalvaro.jmm.adapter.PoinsHistoryAdapter;

public final class HistoryAdapterListener implements PoinsHistoryAdapter.PoinsItemListener {
}
