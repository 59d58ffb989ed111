/*
 * Base for fragments that inflate a subclass layout and then run the subclass hooks. onAttach
 * stores the context, and onCreate caches the host activity. onCreateView inflates getLayoutId()
 * without attaching it. onViewCreated calls initView, initData and initListener in that order,
 * with data before listeners, unlike BaseActivity. The lifecycle overrides other than the last
 * four are final, so subclasses cannot change this sequence.
 */
package com.velnono.lib.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    public final String tag = this.getClass().getSimpleName();

    public Context context;

    public View rootView;

    /**
     * Stays null until onCreate runs, so navigateTo needs onCreate to have happened first.
     */
    public FragmentActivity activity =  null;

    /**
     * 获取界面布局ID
     * @return 界面布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     * @param rootView 根布局
     */
    public abstract void initView(View rootView);


    /**
     * 监听事件
     */
    public abstract void initListener();


    /**
     * 请求数据
     */
    public abstract void initData();


    public final void navigateTo(Class<?> target) {
        startActivity(new Intent(activity, target));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        this.rootView = inflater.inflate(this.getLayoutId(), container, false);

        if (this.rootView != null) {
            // A view that already has a parent cannot be added again, so it is detached first
            // before being handed back.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the stored rootView, which is the same view as the view argument because
        // onCreateView returned it.
        this.initView(this.rootView);
        this.initData();
        this.initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
