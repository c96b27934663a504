/*
 * Base fragment that inflates its layout once, binds views, and then runs subclass setup through
 * initPresenter and initView. Data loading is lazy. onActivityCreated marks the view ready and
 * setUserVisibleHint records visibility, and both call prepareFetchData. prepareFetchData calls
 * fetchData only when the fragment is visible and ready and has not loaded yet, unless an update
 * is forced. The RxBus registration made in onCreate is undone in onDestroy, together with the
 * ButterKnife unbinding.
 */
package com.evvaren.housekeeper.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.telmetor.base.XFragment;
import com.telmetor.utils.SystemTTS;
import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.commonwidget.LoadingDialog;

public abstract class AbstractFragment extends XFragment {

    protected SystemTTS tts;
    public int mId;
    /**
     * Together these gate fetchData: isDataInitiated stays true after the first load, so later
     * visibility changes do not reload.
     */
    protected boolean isVisibleToUser, isDataInitiated, isViewInitiated;
    public RxManager mRxManager;
    protected View rootView;

    protected abstract int getLayoutResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start, so a changed stored id is picked up when the fragment becomes
        // visible again.
        mId = SPUtils.getSharedIntData(getContext(), "id");
    }

    /**
     * 第2步
     * bindButterKnife必须得在inflate之后
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, but binding,
        // presenter and view setup still rerun each time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // A fresh RxManager replaces the previous one on every view creation.
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        tts = SystemTTS.Companion.getInstance(getContext());/* 开启tts */
        initPresenter();
        initView();
        ToastUtil.setGravity(Gravity.CENTER, 0, 0);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where visibility arrived first. For example, setUserVisibleHint(true)
        // before this point does nothing, and the fetch then happens here.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * Loads when visible, view ready and either never loaded or forceUpdate is true. It returns
     * whether fetchData ran, and a forced load also requires visibility and a ready view.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    /**
     * 懒加载数据，子类按需重写
     */
    public void fetchData() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(clz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Loading
     */
    public Dialog startProgressDialog() {
        return LoadingDialog.showDialogForLoading(getActivity());
    }

    public Dialog startProgressDialog(String msg) {
        return LoadingDialog.showDialogForLoading(getActivity(), msg, true);
    }

    public void stopProgressDialog(Dialog loadingDialog) {
        LoadingDialog.cancelDialogForLoading(loadingDialog);
    }


    /**
     * 初始化presenter
     */
    public abstract void initPresenter();

    /**
     * 第一步
     * 初始化view
     */
    protected abstract void initView();

    /**
     * Undoes the bus registration from onCreate and clears the ButterKnife bindings made in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);//解除订阅
        ButterKnife.unbind(this);
    }
}
