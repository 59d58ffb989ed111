/*
 * A dialog button handler that only dismisses its dialog. It serves as the cancel choice of the
 * save-image prompt.
 */
package com.zalvaro.jmm.ui_msg;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

}
