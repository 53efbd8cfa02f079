/*
 * Inflates and binds the layout once and returns the same view on every later onCreateView.
 * initDialogs and initViews therefore run once per fragment instance, even when a ViewPager
 * destroys and recreates the fragment's view.
 */
package com.leon.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.leon.core.utils.UIUtils;

/******************************************************************
 * 类描述:  Fragment 基类：加载 getViewId() 布局，ButterKnife 绑定，
 *          然后 initDialogs()、initViews()；布局只创建一次
 ******************************************************************/
public abstract class BaseFragment extends Fragment {

    private View fragmentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (fragmentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            fragmentView = inflater.inflate(getViewId(), container, false);
            ButterKnife.bind(this, fragmentView);
            initDialogs();
            initViews();
        } else {
            // 复用已创建的布局，先从旧的父布局移除
            UIUtils.removeFromParent(fragmentView);
        }
        return fragmentView;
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

    public View getFragmentView() {
        return fragmentView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }
}
