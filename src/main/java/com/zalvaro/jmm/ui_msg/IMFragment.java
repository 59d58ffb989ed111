/*
 * Hosts the single chat WebView held by IMWebViewUtil inside this fragment's container. Because
 * one WebView instance is reused, each attach first detaches it from whatever parent held it,
 * since a view can have only one parent. onResume starts the IM login once user info exists.
 * onHiddenChanged re-attaches the view and points the util at this activity when the fragment is
 * shown again.
 */
package com.zalvaro.jmm.ui_msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnono.lib.base.bean.Bean;
import com.velnono.lib.base.view.BaseFragment;
import com.zalvaro.jmm.R;

public class IMFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public RelativeLayout webViewContainer;
    public LinearLayout bottomLayout;
    public TextView actionText;

    @Override
    public int getLayoutId() {
        return R.layout.layout_im;
    }

    @Override
    public void initView(View view) {
        webViewContainer = view.findViewById(R.id.web_layout);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        actionText = view.findViewById(R.id.action_text);

        // Clearing first makes the WebView the container's only child. onHiddenChanged relies on
        // this when it compares child 0.
        webViewContainer.removeAllViews();
        View webView = IMWebViewUtil.getInstance().webView;
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();

            if (parent != null) {
                // This removes every child of the old parent, not just the WebView, so the old
                // container is left empty.
                parent.removeAllViews();
            }
            webViewContainer.addView(IMWebViewUtil.getInstance().webView);

            actionText.setOnClickListener(v -> {
            });
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the chat for the logged-in user, again once a logout or a new main screen's WebView cleared loggedIn.
        if (!IMWebViewUtil.getInstance().loggedIn && Bean.getInstance().getUserInfo() != null) {
            IMWebViewUtil.getInstance().login(Bean.getInstance().getUserInfo().getImToken());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && webViewContainer != null) {

            // Dialogs and permission requests started from the WebView use util.activity, so it is
            // refreshed each time the fragment is shown.
            IMWebViewUtil.getInstance().activity = getActivity();

            View webView = IMWebViewUtil.getInstance().webView;
            if (webView != null) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {

                    // The view already sits in this container, so there is nothing to move.
                    if (webViewContainer.getChildAt(0) == webView) {
                        return;
                    }
                    parent.removeAllViews();
                }
                webViewContainer.removeAllViews();
                webViewContainer.addView(webView);
            }

        }
    }
}
