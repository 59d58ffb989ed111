/*
 * Moves the main activity's pager to the checked tab: the index of the button id in fragmentTypes
 * becomes the page, set without scroll animation.
 */
package com.zalvaro.jmm;

import android.widget.RadioGroup;

public final class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = activity.fragmentTypes.indexOf(checkedId);
        // An id that is not in the list gives -1 and leaves the page unchanged.
        if (index != -1) {
            activity.binding.viewPager.setCurrentItem(index, false);
        }
    }

    public MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }
}
