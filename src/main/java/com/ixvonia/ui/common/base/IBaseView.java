package com.ixvonia.ui.common.base;

import android.os.Bundle;
import android.view.View;

/**
 * The steps every screen (BaseActivity, BaseFragment, QRScanBaseActivity) goes through when it is
 * created: its content view, its view model, then initView, initData and doBusiness in that order.
 * Written in Java so that screens may take the view as View or View? and return the view model
 * nullable or not, as they do.
 */
public interface IBaseView {

    View bindingContentView();

    BaseViewModel bindViewModel();

    void initView(Bundle savedInstanceState, View contentView);

    void initData();

    void doBusiness();
}
