/*
 * Base fragment that inflates its layout once, keeps that view when its view is recreated, and
 * loads data off the main thread. On the first onCreateView it inflates getLayoutId, binds views
 * with ButterKnife, calls initView, and then starts an AsyncTask that calls initData in the
 * background; reload runs that load again when none is running. It also forwards wait dialogs to a
 * host activity that is a BaseView, reports page start and end to TCAgent, and exposes isDestroy
 * so that async work can check whether the fragment is gone.
 */
package com.renvovan.daydaybaby.base.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvovan.daydaybaby.common.cache.CacheManager;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;

public abstract class BaseFragment extends Fragment implements BaseView {

    public Context context;
    protected CacheManager cacheManager;
    protected View rootView;
    protected LayoutInflater inflater;
    private InitDataTask task;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it; each
     * message goes to onHandleMessage.
     */
    protected Handler uiHandler = new FragmentHandler(this);
    private boolean isDestroy;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Reset on each view creation; onDestroy sets it back to true.
        this.isDestroy = false;
        this.context = getContext();
        try {
            // If the cache cannot be opened, the error is logged and cacheManager keeps its old
            // value, which is null on first creation.
            cacheManager = new CacheManager(context);
        } catch (IOException e) {
            Logger.error(getClass().getSimpleName(), e.getMessage());
        }
        // A reused rootView may still be attached to the previous container, and a view can have
        // only one parent, so it is detached before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            this.unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            initTask();
        }
        return rootView;
    }

    private void initTask() {
        // Runs once per fragment instance, because task is kept after the first load.
        if (task == null) {
            task = new InitDataTask();
            task.execute();
        }
    }

    protected void reload() {
        // A finished or pending task is replaced, while a running one makes the call do nothing,
        // so loads started here never overlap.
        if ((task == null) || (task.getStatus() != AsyncTask.Status.RUNNING)) {
            task = new InitDataTask();
            task.execute((Void[]) null);
        }
    }


    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public void showWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseView) {
            BaseView base = (BaseView) activity;
            base.showWaitDialog();
        }
    }

    @Override
    public void dismissWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseView) {
            BaseView base = (BaseView) activity;
            base.dismissWaitDialog();
        }
    }

    private class InitDataTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Object runInitData(Void... params) {
            try {
                // Any exception from initData is printed and swallowed, and the result is always
                // null, so onPostExecute gets no data.
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected Object doInBackground(Void... params) {
            return runInitData(params);
        }

        @Override
        protected void onPostExecute(Object initDataResult) {
            super.onPostExecute(initDataResult);
        }
    }

    /**
     * function: 此处添加数据加载代码的时候，在方法内的逻辑执行放到子线程中
     */
    protected abstract void initData();

    protected void onHandleMessage(Message msg) {
    }

    private String getTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, keyed by the subclass's simple name, so each visible
        // period is reported per page.
        TCAgent.onPageStart(getActivity(), getTAG());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), getTAG()); //统计时长
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released only here, not in onDestroyView, because rootView and its bound
        // views are kept for the next onCreateView.
        isDestroy = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    protected static String getUserCacheKey(String key) {
        // Prefixes the key with the current user id; user 42 and key feed give 42_feed.
        return new StringBuilder().append(AppPreferences.getInstance().getUserId()).append("_")
                .append(key).toString();
    }
}
