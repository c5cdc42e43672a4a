package com.lanrotor.lansatra.ui.base.presenter;

import android.content.Context;

import com.ixvonia.ui.common.util.GoogleServiceUtil;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;

import java.lang.ref.WeakReference;

/**
 * Base of the tracker screens' presenters: holds its activity weakly, so getView() and
 * getContext() give null once the activity is gone.
 */
public abstract class BaseActivityPresenter<V extends AbsBaseActivity<?>> {

    private final WeakReference<V> viewRef;

    public BaseActivityPresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef.get();
    }

    public Context getContext() {
        return viewRef.get();
    }

    public String getString(int resId) {
        V view = viewRef.get();
        return view == null ? "" : view.getString(resId);
    }

    /** The view's loading dialog, when the view is still there. */
    public void showLoading() {
        V view = viewRef.get();
        if (view != null) {
            view.showLoading();
        }
    }

    public void dismissLoading() {
        V view = viewRef.get();
        if (view != null) {
            view.dismissLoading();
        }
    }

    /** Whether Google Play services are available on this device. */
    public boolean onCheckGooglePlayServices() {
        return GoogleServiceUtil.INSTANCE.hasGoogleService();
    }
}
