package com.lanrotor.lansatra.ui.base.presenter;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Base of the tracker screens' presenters: holds its activity weakly, so getView() and
 * getContext() give null once the activity is gone.
 */
public abstract class BaseActivityPresenter<V extends android.app.Activity> {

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
}
