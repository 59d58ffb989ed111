/*
 * Turns an action-sheet choice into a request for invite info, passing the selected index to
 * ShareCallback as its share type.
 */
package com.zalvaro.jmm.ui_home.recommend;

import com.zalvaro.jmm.dialog.ActionSheetDialog;
import com.zalvaro.jmm.utils.ApiClient;

public final class InviteSheetListener implements ActionSheetDialog.OnSheetSelectListener {
    public final RecommendFragment fragment;

    public InviteSheetListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(int i) {
        RecommendFragment recommendFragment = this.fragment;
        // The index is not checked here, and ShareCallback decides what each value means once the
        // reply arrives.
        ApiClient.getInstance().get(recommendFragment.getActivity(), "server/invite/info", "", new ShareCallback(recommendFragment, i));
    }
}
