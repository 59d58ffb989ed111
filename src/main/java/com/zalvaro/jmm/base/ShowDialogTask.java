/*
 * Runnable that shows the activity's loading dialog and then stops a touch outside from canceling
 * it, because the only constructor fixes that flag to false. Any exception from the dialog calls
 * is printed instead of being thrown.
 */
package com.zalvaro.jmm.base;

public final class ShowDialogTask implements Runnable {
    public final BaseViewActivity activity;
    public final boolean canceledOnTouchOutside;

    @Override
    public final void run() {
        try
        {
            activity.loadingDialog.show();
            activity.loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public ShowDialogTask(BaseViewActivity baseviewactivity)
    {
        activity = baseviewactivity;
        canceledOnTouchOutside = false;
    }
}
