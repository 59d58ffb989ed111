package com.zalvaro.jmm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peltebex.wechatkit.WechatScene;
import com.peltebex.wechatkit.WechatUtils;
import com.zalvaro.jmm.base.BaseViewActivity;
import com.zalvaro.jmm.databinding.ActivityMainBinding;
import com.zalvaro.jmm.databinding.FragmentHomeBinding;
import com.zalvaro.jmm.recharge.RechargeFragment;
import com.zalvaro.jmm.ui_home.HomeFragment;
import com.zalvaro.jmm.ui_mine.MineFragment;
import com.zalvaro.jmm.ui_msg.IMDownloadListener;
import com.zalvaro.jmm.ui_msg.IMFragment;
import com.zalvaro.jmm.ui_msg.IMLongClickListener;
import com.zalvaro.jmm.ui_msg.IMWebChromeClient;
import com.zalvaro.jmm.ui_msg.IMWebViewClient;
import com.zalvaro.jmm.ui_msg.IMWebViewUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: four pages (home, recharge, messages, profile) in a ViewPager2, switched by the
 * radio tab bar. The bar turns dark while the home page shows the recommend feed, and gives way
 * to the favourites edit bar (select all / delete) while My Watch is being edited.
 */
public class MainActivity extends BaseViewActivity {

    /**
     * Request code of the chat page's file chooser (IMWebChromeClient).
     */
    private static final int REQUEST_CHOOSE_FILE = 10020;

    /**
     * The page index of the recommend feed inside HomeFragment.
     */
    private static final int HOME_PAGE_RECOMMEND = 1;

    public ActivityMainBinding binding;

    /**
     * The ids of the tab radio buttons; a button's index is the index of its page.
     */
    public final List<Integer> fragmentTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The layout is already set as content, and its root carries this tag, so bind it where it
        // is instead of inflating a second copy.
        View root = findViewById(android.R.id.content).findViewWithTag("layout/activity_main_0");
        binding = DataBindingUtil.bind(root);

        // The buttons stand in the bar in page order.
        fragmentTypes.clear();
        // Children that are not radio buttons are skipped, so they do not shift the page indexes.
        for (int i = 0; i < binding.tabGroup.getChildCount(); i++) {
            View child = binding.tabGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                fragmentTypes.add(child.getId());
            }
        }

        // The chat page's WebView must exist before IMFragment takes it.
        setUpImWebView();

        ViewPager2 viewPager = binding.viewPager;
        // Pages change by the tab bar only; the home page has its own pager inside.
        viewPager.setUserInputEnabled(false);
        // All pages stay alive, so the chat and the home feed keep their state.
        viewPager.setOffscreenPageLimit(fragmentTypes.size());
        // The page count follows the radio buttons, while createPage knows only positions 0 to 3.
        // A fifth button makes the pager throw when it reaches that page.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragmentTypes.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return createPage(position);
            }
        });
    }

    @Override
    public void initListener() {
        binding.tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
        // Keeps the bar in step when the page changes other than by a tab tap.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateTabState();
            }
        });
    }

    @Override
    public void initData() {
        // Registers with WeChat before any share can be sent.
        WechatUtils.registerApp();
        // Needs at least one radio button in the bar; with none, get(0) throws.
        binding.tabGroup.check(fragmentTypes.get(0));
        resetTabs();
    }

    private Fragment createPage(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1: {
                // A tab, not a screen of its own: no back button, opening on the first tab.
                RechargeFragment fragment = new RechargeFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean(RechargeFragment.KEY_SHOW_BACK, false);
                arguments.putInt(RechargeFragment.KEY_CHECK_POSITION, RechargeFragment.DEFAULT_INDEX);
                fragment.setArguments(arguments);
                return fragment;
            }
            case 2:
                return new IMFragment();
            case 3:
                // The fuller of the two profile pages: it also shows the points and the VIP expiry.
                return new MineFragment();
            default:
                throw new IllegalArgumentException("unknown page: " + position);
        }
    }

    /**
     * Creates the chat page's WebView, which IMFragment shows and the back key asks whether the
     * chat is open; the page calls back into IMWebViewUtil as "Android".
     */
    private void setUpImWebView() {
        IMWebViewUtil util = IMWebViewUtil.getInstance();
        // The singleton keeps this activity and the WebView below until the next MainActivity
        // replaces them.
        util.activity = this;
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the "Android" bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new IMWebViewClient(util));
        webView.setWebChromeClient(new IMWebChromeClient(util));
        webView.setDownloadListener(new IMDownloadListener(util));
        webView.setOnLongClickListener(new IMLongClickListener(util));
        webView.addJavascriptInterface(util, "Android");
        util.webView = webView;
        // A new WebView holds no chat page: IMFragment logs it in again.
        util.loggedIn = false;
    }

    /**
     * Checks the tab of the page shown, and darkens the bar while the home page shows the
     * recommend feed.
     */
    public void updateTabState() {
        int page = binding.viewPager.getCurrentItem();
        // A page with no matching button leaves the checked tab as it is.
        if (page < fragmentTypes.size()) {
            int tabId = fragmentTypes.get(page);
            // check() is skipped when the tab is already checked, so a page change does not fire
            // the check listener again for the same tab.
            if (binding.tabGroup.getCheckedRadioButtonId() != tabId) {
                binding.tabGroup.check(tabId);
            }
        }
        // Dark only when both hold: the outer page is home (0) and home's inner pager is on index
        // 1.
        binding.setNightMode(page == 0 && isHomeOnRecommend());
    }

    private boolean isHomeOnRecommend() {
        // The first HomeFragment found decides. A missing fragment or a null binding (no view yet,
        // or already destroyed) counts as not on the feed.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                FragmentHomeBinding homeBinding = ((HomeFragment) fragment).binding;
                return homeBinding != null && homeBinding.viewPager.getCurrentItem() == HOME_PAGE_RECOMMEND;
            }
        }
        return false;
    }

    /**
     * Shows the tab bar again and hides the favourites edit bar.
     */
    public void resetTabs() {
        binding.tabGroup.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.GONE);
    }

    /**
     * Enables or disables the edit bar's delete button; select all stays enabled.
     */
    public void setBottomTabEnabled(boolean enabled) {
        binding.secondLabel.setEnabled(enabled);
    }

    /**
     * Shares a link to WeChat with the cover as a 100×100 thumbnail; without a cover it goes out
     * without one.
     */
    public void shareWithThumb(final WechatScene scene, final String title, String coverUrl, final String url) {
        // The cover host is asked for a 100×100 fill crop, so less is downloaded before the target
        // sizes it.
        Glide.with(this)
                .asBitmap()
                .load(coverUrl + "?x-oss-process=image/resize,m_fill,h_100,w_100")
                .into(new CustomTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareWebPage(scene, title, url, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A cover that fails to load still shares, only without a thumbnail.
                        shareWebPage(scene, title, url, null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void shareWebPage(WechatScene scene, String title, String url, Bitmap thumb) {
        byte[] thumbData = null;
        // A recycled bitmap cannot be compressed, so it is treated as no thumbnail.
        if (thumb != null && !thumb.isRecycled()) {
            // Glide owns the bitmap, so it is only read here.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
            thumbData = output.toByteArray();
        }
        String description = "全网好看短剧尽在" + getString(R.string.app_name);
        WechatUtils.wxShareWeb(url, title, description, thumbData, scene, new ShareResultCallback());
    }

    /**
     * Hands the file the chat page asked for (or none) back to its chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IMWebViewUtil util = IMWebViewUtil.getInstance();
        // Other request codes, or a result with no chooser waiting, are left to the superclass
        // alone.
        if (requestCode == REQUEST_CHOOSE_FILE && util.filePathCallback != null) {
            // parseResult gives null when the chooser was cancelled. The callback still needs that
            // value to end the page's pending request.
            util.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so the callback is answered at most once.
            util.filePathCallback = null;
        }
    }
}
