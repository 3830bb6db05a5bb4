/*
 * Takes the root view from setView and binds it in onCreateView, after which onViewCreated runs
 * initView, getData and setData in order. The hooks run every time the view is recreated, for
 * example when a pager rebuilds a page.
 */
package com.velmelia.eSchool.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类：setView 给出根布局，绑定控件后依次调用 initView、getData、setData。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host page; set on attach, so setView can already use it.
     */
    protected BaseActivity activity;
    /**
     * The root view from setView; null before it is created and after it is destroyed.
     */
    protected View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves activity null, so hooks that use it need such a
        // host.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = setView();
        // setView must return a view to bind against; the bound fields refer to views of this
        // root.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not held while the fragment instance lives on.
        view = null;
    }

    /**
     * Runs after onCreateView has returned, so subclasses that bind again in their own
     * onCreateView are bound too.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getData();
        setData();
    }

    public abstract View setView();

    public abstract void initView();

    public abstract void getData();

    public abstract void setData();
}
