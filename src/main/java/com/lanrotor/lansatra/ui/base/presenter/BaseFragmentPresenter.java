package com.lanrotor.lansatra.ui.base.presenter;

import android.content.Context;

import com.ixvonia.ui.common.util.GoogleServiceUtil;
import com.lanrotor.lansatra.ui.base.fragment.AbsBaseFragment;

import java.lang.ref.WeakReference;

/**
 * Base of the tracker fragments' presenters: holds its fragment weakly, so getView() gives null
 * once the fragment is gone, and getContext() null while it is not attached.
 */
public abstract class BaseFragmentPresenter<V extends AbsBaseFragment<?>> {

    private final WeakReference<V> viewRef;

    public BaseFragmentPresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef.get();
    }

    public Context getContext() {
        V view = viewRef.get();
        return view == null ? null : view.getContext();
    }

    public String getString(int resId) {
        V view = viewRef.get();
        return view == null || view.getContext() == null ? "" : view.getString(resId);
    }

    /** Whether Google Play services are available on this device. */
    public boolean onCheckGooglePlayServices() {
        return GoogleServiceUtil.INSTANCE.hasGoogleService();
    }
}
