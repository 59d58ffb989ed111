/*
 * Click handler switched on an action code. Code 0 dismisses an EpisodePanelDialog, 1 dismisses an
 * ActionSheetDialog and reports selection 2 to its listener, and 2 starts a scan in ScanActivity.
 * Any other code reloads the shared IM web view's stored url and hides an IMFragment's bottom
 * layout.
 */
package com.zalvaro.jmm.dialog;

import android.view.View;

import com.zalvaro.jmm.ui_mine.mine.ScanActivity;
import com.zalvaro.jmm.ui_msg.IMFragment;
import com.zalvaro.jmm.ui_msg.IMWebViewUtil;

public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    public final View.OnCreateContextMenuListener target;

    public ViewClickListener (View.OnCreateContextMenuListener target,int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((EpisodePanelDialog) target).dismiss();
                break;
            case 1:
                ActionSheetDialog dialog = (ActionSheetDialog) target;
                // Dismissal is requested before the listener runs, so the listener sees the sheet
                // already closing.
                dialog.dismiss();
                if (dialog.listener != null) {

                    dialog.listener.onSelect(2);
                }
                break;
            case 2:
                ScanActivity activity = (ScanActivity) target;
                activity.startScan();
                break;
            default:
                IMFragment fragment = (IMFragment) target;
                // The singleton reloads its own url field rather than a URL passed in by the
                // fragment.
                IMWebViewUtil.getInstance().loadUrl(IMWebViewUtil.getInstance().url);
                fragment.bottomLayout.setVisibility(View.GONE);
                break;

        }
    }
}
