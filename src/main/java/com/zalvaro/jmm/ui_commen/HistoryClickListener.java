/*
 * Click handler for a search-history entry: it copies the entry's text into the activity's search
 * box and runs doSearch, so the length checks in onClick are skipped.
 */
package com.zalvaro.jmm.ui_commen;

import android.view.View;
import android.widget.TextView;

public final class HistoryClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final TextView textView;

    public HistoryClickListener(SearchActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText(textView.getText().toString());
        activity.doSearch();
    }
}
