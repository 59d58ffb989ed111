/*
 * Base for activities that share one root layout. onCreate sets activity_root, puts the subclass
 * layout into its ViewStub, and then calls initView, initListener and initData in that order.
 * attachBaseContext records the context the activity was created with, or the activity itself if
 * that context is null.
 */
package com.velnono.lib.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;

import com.velnono.lib.base.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass: a subclass named MainActivity gets "MainActivity".
     */
    public final String tag = this.getClass().getSimpleName();

    public Context baseContext;

    public ViewStub contentStub;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        if (newBase != null) {
            this.baseContext = newBase;
        } else {
            this.baseContext = this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_root);

        contentStub = findViewById(R.id.view_stub_content);
        // The layout id must be set before inflate(), and a ViewStub can be inflated only once, so
        // this runs once per onCreate.
        contentStub.setLayoutResource(getLayoutId());
        contentStub.inflate();

        // The hooks run after inflation so that subclasses can find their views.
        this.initView();
        this.initListener();
        this.initData();
    }

    /**
     * 页面跳转
     * @param target 要跳转的界面
     */
    public final void navigateTo(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    /**
     * 获取界面布局ID
     * @return 界面布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initView();


    /**
     * 监听事件
     */
    public abstract void initListener();


    /**
     * 请求数据
     */
    public abstract void initData();


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
