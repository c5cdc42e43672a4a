/*
 * Fragment counterpart of the screens' base. The presenter is built in onCreate, so it exists
 * before onCreateView inflates the layout. The loading dialog is built on the host activity once
 * and reused. Showing it needs an attached activity that is not finishing, and onDestroy dismisses
 * any dialog still shown.
 */
package com.lanrotor.lansatra.ui.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrotor.lansatra.util.DialogUtil;

/**
 * Base of the tracker fragments: inflates initLayoutID(), creates the presenter before the view
 * and shows a loading dialog on request, like AbsBaseActivity does for the screens.
 */
public abstract class AbsBaseFragment<P> extends Fragment {

    /**
     * Null until onCreate.
     */
    protected P presenter;

    private Dialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract int initLayoutID();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initLayoutID(), container, false);
    }

    public void showLoading() {
        // Before attach or after detach getActivity() is null, and no dialog can be built or
        // shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Built on the activity rather than the fragment because a dialog needs a window
            // context.
            loadingDialog = DialogUtil.createLoadingViewDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Safe to call before any showLoading, when the dialog is still null.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
