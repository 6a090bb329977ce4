/*
 * Base fragment that builds its view once and hands the same view back when the fragment's view is
 * created again. The first onCreateView registers with EventBus and then runs the subclass hooks
 * in a fixed order: initView, which must call setContentView, then setListener and processLogic.
 * After that it marks the fragment as created and calls onUserVisible. A later
 * setUserVisibleHint(true) calls onUserVisible again only once that first build is done. Each
 * fragment is its own click listener and unregisters from EventBus in onDestroy.
 */
package com.peldevo.newswalk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.app.MainApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    public String TAG = BaseFragment.class.getSimpleName();
    private MainApp mApp;
    protected Activity mActivity;
    protected View mContentView;
    protected boolean isCreate;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = getClass().getSimpleName();
        mActivity = activity;
        mApp = MainApp.getInstance();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isCreate)
                onUserVisible();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        // A kept view may still sit in its old parent; it is removed first because a view can have
        // only one parent, and adding it again would throw.
        if (mContentView == null) {
            EventBus.getDefault().register(this);
            initView(container, savedInstanceState);
            setListener();
            processLogic(savedInstanceState);
            isCreate = true;
            onUserVisible();

        }else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    protected void setContentView(int resourceId, ViewGroup container) {
        // initView must call this before any getViewById, which would otherwise fail on a null
        // mContentView. attachToRoot is false because the fragment manager attaches the returned
        // view.
        mContentView = LayoutInflater.from(mApp).inflate(resourceId, container, false);
    }

    protected <VT extends View> VT getViewById(int resourceId) {
        return mContentView.findViewById(resourceId);
    }

    protected abstract void initView(ViewGroup container, Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void onUserVisible();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msgEvent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

}
