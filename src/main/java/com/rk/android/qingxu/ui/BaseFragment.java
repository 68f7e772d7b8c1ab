/*
 * Base fragment that builds its view once per view lifetime, binds it with ButterKnife, and runs
 * the initViews, initData and initListeners hooks in that order. It follows setUserVisibleHint and
 * the view state so that lazyLoad runs once, the first time the built view is visible, and it
 * tells subclasses when the fragment is shown or hidden. Event-bus messages are received on the
 * main thread from onCreate to onDestroy and passed to handleMessageEvent. openActivity and share3
 * work through the attached activity.
 */
package com.rk.android.qingxu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有的Fragment都应该继承的父类
 * 构建了懒加载
 */

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private View rootView;
    protected LayoutInflater layoutInflater;

    public int pageIndex = 1;
    protected int pageSize = 10;

    /**
     * Set true by resetState and cleared right after lazyLoad runs, so lazyLoad runs at most once
     * per view lifetime.
     */
    public boolean needsLazyLoad; // 当前fragment是否需要懒加载
    /**
     * True once a show has been reported, so a hide is reported only after a show.
     */
    private boolean isShown; // 当前fragment是否对用户可见

    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; the stored value is used by
        // openActivity and share3.
        activity = (Activity) context;
    }

    protected View createView(LayoutInflater layoutInflater, ViewGroup container) { //这个是抽象类，下面定义了该方法，可以在子类（子布局）上重写这个方法，根据具体需求去加载自己中的控件
        return createContentView(layoutInflater, container);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Runs the view hook with the built root view, then initListener; onCreateView calls this
     * after binding.
     */
    protected void initViews() {
        initViews(rootView);
        initListener();
    }

    protected void initViews(View view) {
    }

    protected void initListener() {
    }

    /**
     * By default forwards to the onMessageEvent hook.
     */
    protected void handleMessageEvent(MessageEvent me) {
        onMessageEvent(me);
    }

    protected void onMessageEvent(MessageEvent me) {
    }

    /**
     * By default forwards to the onVisibilityChanged hook.
     */
    protected void onUserVisibilityChanged(boolean isVisible) {
        onVisibilityChanged(isVisible);
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    protected void onUserVisible(boolean isFirstVisible) {
    }

    protected abstract void initData(); //这个是抽象类，下面定义了该方法，可以在子类（子布局）上重写这个方法，根据具体需求去加载自己的数据

    protected void initListeners() { //这个是抽象类，下面定义了该方法，可以在子类（子布局）上重写这个方法，根据具体需求去加载自己中的监听事件
    }

    protected void lazyLoad(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);

        // A fresh fragment starts with lazy loading pending, not shown, and no root view.
        resetState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A view can have only one parent, so a kept root view is detached from its old parent
        // before it is returned again.
        if (rootView != null) {
            // onDestroyView回收了View 这里需要恢复移除的View
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            layoutInflater = inflater;
            // createView returns createContentView's result, which is null by default, so a
            // subclass must override one of them to supply a view.
            rootView = createView(inflater, container);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            initData();
            initListeners();

            // An earlier setUserVisibleHint(true) returned early while rootView was null, so a
            // fragment already marked visible gets its lazy load and show notice here.
            if (getUserVisibleHint()) {
                if (needsLazyLoad) {
                    lazyLoad();
                    needsLazyLoad = false;
                }
                onUserVisibilityChanged(true);
                isShown = true;
            }
        }

        return rootView;
    }


    /**
     * 以与activity相同的方式来判断fragment是否可见，
     *
     * @param isVisibleToUser true:用户能够看见当前fragment false :用户看不见当前fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Until the view exists nothing happens here; onCreateView checks getUserVisibleHint once
        // the view is built.
        if (rootView == null) {
            // 如果rootView为null，那么fragment也没有被创建
            // 那么走到onCreateView方法内部时，会根据getUserVisibleHint来判断用户是否可见来决定触发其内部的初始化工作
            return;
        }
        // 到这里，fragment界面已经创建完成，接下来要做的是这样的
        if (needsLazyLoad && isVisibleToUser) { //一个fragment就是一个实例， 那么该实例满足懒加载，并且对用户可见
            lazyLoad(); //界面可见就加载数据
            needsLazyLoad = false; //加载完数据之后就不需要在执行懒加载了
        }
        if (isVisibleToUser) {
            onUserVisibilityChanged(true); //用户看得见当前界面的处理
            isShown = true;
        } else {
            // 不可见的时候
            if (isShown) { //不可见的，而且当前界面是有显示处理的，那这里就是界面切换处理
                isShown = false;
                onUserVisibilityChanged(false);
            }
        }
    }

    /**
     * Shared by onCreate and onDestroyView.
     */
    private void resetState() {
        needsLazyLoad = true;
        isShown = false;
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//取消绑定
        // With the state reset, the next onCreateView rebuilds the view and runs the init hooks
        // and lazyLoad again.
        resetState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑EventBus
        //不在需要EventBus的时候，可以使用unregister方法注销
        EventBus.getDefault().unregister(this);
    }

    public final void openActivity(Class<?> pClass, Intent data) {
        // Does nothing before onAttach has set activity, or when no class is given. A supplied
        // Intent keeps its extras and flags and only gets its target class set.
        if (activity == null) return;
        if (pClass == null)
            return;
        if (data == null) {
            data = new Intent();
            data.setClass(activity, pClass);
        } else {
            data.setClass(activity, pClass);
        }
        startActivity(data);
        // The slide-in animation is applied right after startActivity.
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }


    public final void openActivity(Class<?> pClass) {
        if (activity == null) return;
        if (pClass == null)
            return;
        Intent data = new Intent();
        data.setClass(activity, pClass);
        startActivity(data);

        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    public final void share3(String title, String desc, SHARE_MEDIA share_media) {
        // Uses the attached activity, which is null before onAttach.
        com.umeng.socialize.media.g shareMedia = new com.umeng.socialize.media.g(activity);
        new ShareAction(activity)
                .setPlatform(share_media)
                .withTitle(title)
                .withText(desc)
                .withMedia(shareMedia)
                .withTargetUrl("http://www.app-download.example/app/download.html")
                .share();

    }


    /*
     * EventBus发射过来的MessageEvent事件，会被执行这个方法，自己定如何处理这个数据
     * 这个是定义一个监听接口：表示以MAIN方法执行回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBaseMessageEvent(MessageEvent me) {
        // The switch has only a default branch, so every event goes straight to
        // handleMessageEvent.
        switch (me.getMsgWhat()) {
            default:
                break;
        }

        handleMessageEvent(me);//子类个性化接口
    }
}
