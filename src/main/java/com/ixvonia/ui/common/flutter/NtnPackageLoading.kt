package com.ixvonia.ui.common.flutter

/**
 * 	NTN套餐加载 Loading 显示
 */
fun NativeReceiveMsgServiceImpl.showNtnPackageLoading() {
    // Only shows the shared loading indicator. No result is completed here.
    showLoading()
}
