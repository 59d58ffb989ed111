/*
 * Builds the theater screen's category tabs and the pager of category pages. initData first shows
 * any category list stored under "THEATERTITLE", then asks the server for a fresh one;
 * CategoryCallback hands a successful result to setupTabs, so setupTabs can run twice. Each call
 * rebuilds the radio buttons and the page fragments in the same loop, so tab i and page i match.
 * The page listener and the radio group listener keep the checked tab and the shown page in step,
 * and currentIndex carries the last checked tab across rebuilds.
 */
package com.zalvaro.jmm.ui_theater;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.TheaterListData;
import com.velnono.lib.base.utils.SpUtils;
import com.velnono.lib.base.view.BaseFragment;
import com.zalvaro.jmm.R;
import com.zalvaro.jmm.adapter.ViewPagerAdapter;
import com.zalvaro.jmm.dialog.ActionClickListener;
import com.zalvaro.jmm.ui_theater.item.TheaterHomeFragment;
import com.zalvaro.jmm.ui_theater.item.TheaterItemFragment;
import com.zalvaro.jmm.utils.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class TheaterFragment extends BaseFragment {

    private static final int DEFAULT_INDEX = 0 ;

    /**
     * Set only by the radio group listener; setupTabs reads it to reselect the same tab after the
     * tabs are rebuilt.
     */
    public int currentIndex = DEFAULT_INDEX;
    public LinearLayout categoryButton;
    public RadioGroup tabGroup;
    public ViewPager pager;
    /**
     * Replaced by setupTabs on each call and handed to a new ViewPagerAdapter.
     */
    public ArrayList fragments;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_theater;
    }

    @Override
    public final void initData() {
        // show the cached category tabs first, then refresh them from the server
        Object objectTitles = SpUtils.get(getActivity(),"THEATERTITLE","");
        // SpUtils.get may return null, so a missing entry counts as empty and the cached tabs are
        // skipped.
        String titleJson = objectTitles!=null?(String) objectTitles:"";
        if(!TextUtils.isEmpty(titleJson)){
            TheaterListData titleData = new Gson().fromJson(titleJson,TheaterListData.class);
            setupTabs(titleData.getData());
        }

        // A successful response is stored by CategoryCallback and calls setupTabs again, replacing
        // the cached tabs.
        ApiClient.getInstance().get( getActivity(),"server/playlet/category","",
                new CategoryCallback(this));
    }

    @Override
    public final void initListener() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton)tabGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        categoryButton.setOnClickListener(new ActionClickListener(this,5));
    }

    @Override
    public final void initView(View view) {
        categoryButton = view.findViewById(R.id.theater_category_button);
        TextView titleText = view.findViewById(R.id.top_text);
        tabGroup = view.findViewById(R.id.theater_tab_group);
        pager = view.findViewById(R.id.theater_pager);

        HorizontalScrollView scrollView = view.findViewById(R.id.theater_scrollview);
        com.alipay.sdk.m.c.a.o(categoryButton,0xFFFFFFFF,getResources().getDimension(R.dimen.dp_27),
                (int) getResources().getDimension(R.dimen.dp_1),0x26FFBD00);
    }


    public final void setupTabs(List<TheaterListData.DataBean> ls){
        // drop the tabs of an earlier call (cached data) before adding the new ones
        tabGroup.removeAllViews();
        fragments = new ArrayList<>();
        for (int i = 0; i < ls.size(); i++) {
            if( i == 0 ){
                // Only the first category gets a TheaterHomeFragment; every later one gets a
                // TheaterItemFragment, and both receive the category id under "id".
                Fragment fragment = new TheaterHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", ls.get(i).getId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }else{
                Fragment fragment = new TheaterItemFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", ls.get(i).getId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            // The button is inflated without a parent, so it gets its layout params below. The
            // 10x10 size there is replaced at once by WRAP_CONTENT.
            RadioButton radioButton = (RadioButton)LayoutInflater.from(context).inflate(R.layout.rb_theater, null);
            radioButton.setText(ls.get(i).getName());
            tabGroup.addView(radioButton);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10,10);
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            int paddingStart;
            int paddingEnd;

            // Example with three tabs: the left/right margins are dp_16/0, dp_22/0 and
            // dp_22/dp_16. A single tab is both first and last, so it gets dp_16 on both sides.
            paddingStart = i == 0 ? getActivity().getResources().getDimensionPixelSize(R.dimen.dp_16):getActivity().getResources().getDimensionPixelSize(R.dimen.dp_22);
            paddingEnd = i == ls.size() - 1 ? getActivity().getResources().getDimensionPixelSize(R.dimen.dp_16):0;
            layoutParams.leftMargin = paddingStart;
            layoutParams.rightMargin = paddingEnd;
            radioButton.setLayoutParams(layoutParams);
            tabGroup.requestLayout();
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(viewPagerAdapter);
        // If the new list is shorter than currentIndex, the selection moves to the last tab.
        if (currentIndex >= ls.size()) {
            // An empty list gives max(-1, 0) = 0, so the index never goes negative. An index of 4
            // with three tabs becomes 2.
            currentIndex = Math.max(ls.size() - 1, DEFAULT_INDEX);
        }
        pager.setCurrentItem(currentIndex);

        // Installed before the re-check below, so checking the saved tab also moves the pager. The
        // loop ignores the checked id and finds the checked button by its position, which is the
        // pager index.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    if (((RadioButton) radioGroup.getChildAt(j)).isChecked()) {
                        currentIndex = j;
                        pager.setCurrentItem(j);
                    }
                }
            }
        });
        // With no tabs there is no child at index 0, and this guard keeps the cast from getting
        // null.
        if (tabGroup.getChildAt(currentIndex) != null) {
            ((RadioButton)tabGroup.getChildAt(currentIndex)).setChecked(true);
        }
    }

}
