/*
 * Gives every screen one start-up order in onCreate: set the layout from getViewId, bind
 * ButterKnife fields, run initDialogs, then initViews. It also adds shorthands for starting other
 * screens.
 */
package com.leon.core.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/******************************************************************
 * 类描述:  Activity 基类：setContentView(getViewId())，ButterKnife 绑定，
 *          然后 initDialogs()、initViews()
 ******************************************************************/
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        // Binding has to follow setContentView because ButterKnife finds the views in the layout
        // just set. Bound fields are therefore ready in initDialogs and initViews.
        ButterKnife.bind(this);
        initDialogs();
        initViews();
    }

    /**
     * 布局 id
     */
    protected abstract int getViewId();

    /**
     * 初始化弹窗，在 initViews 之前调用
     */
    protected void initDialogs() {

    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
