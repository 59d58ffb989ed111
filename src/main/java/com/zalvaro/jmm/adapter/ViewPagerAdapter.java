/*
 * Pages through a fixed list of fragments, and only the current page's fragment is resumed. When a
 * page leaves, destroyItem hides its fragment rather than letting the base class remove it. When a
 * page returns, instantiateItem shows the fragment the base class returns. Fragments stay added to
 * the fragment manager and are switched only by hide and show.
 */
package com.zalvaro.jmm.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments;
    public final FragmentManager fragmentManager;

    public ViewPagerAdapter(@NonNull FragmentManager fm,List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);//只有当前页的 Fragment 进入 RESUMED 状态
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = fragments.get(position);
        // Each call commits its own hide transaction in place of the base removal; position must
        // be a valid index into fragments.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Showing the fragment is required here because destroyItem left it hidden when its page
        // last went away.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
