/*
 * Gives each tracker screen one lifecycle. onCreate sets the content view and the status bar
 * before it builds the presenter, so a presenter created there can already find the views. One
 * loading dialog is made on first use and then reused. Showing or dismissing it again does
 * nothing, and onDestroy dismisses it.
 */
package com.lanrotor.lansatra.ui.base.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lanrotor.lansatra.util.DialogUtil;

/**
 * Base of the tracker screens: sets the layout of getLayoutId(), creates the presenter and shows
 * a loading dialog on request. isDarkMode() picks light status bar icons.
 */
public abstract class AbsBaseActivity<P> extends AppCompatActivity {

    /**
     * Null until onCreate runs createPresenter.
     */
    protected P presenter;

    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract boolean isDarkMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // isDarkMode true gives false here, which means light status bar icons for a dark page;
        // false gives dark icons.
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(!isDarkMode());
        presenter = createPresenter();
    }

    public void showLoading() {
        // A finishing activity should not show a new dialog, so the request is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingViewDialog(this);
        }
        // Repeated calls show the single dialog at most once.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, so no dialog stays attached to a window that is being destroyed.
        dismissLoading();
        super.onDestroy();
    }
}
