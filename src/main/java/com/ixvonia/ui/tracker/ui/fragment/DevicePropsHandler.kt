/*
 * Passes a successful property response that is a map to parseProps while a view is attached, then
 * dismisses loading if the handler was built with dismissLoading.
 */
package com.ixvonia.ui.tracker.ui.fragment

/**
 * 获取属性请求成功回调
 */
internal class DevicePropsHandler(private val viewModel: DeviceDetailViewModel,
                                  private val dismissLoading: Boolean
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (viewModel.mView != null && it is MutableMap<*, *>) {
            viewModel.parseProps(it as MutableMap<String, Any>)
            if (dismissLoading) {
                viewModel.mView?.dismissLoading()
            }
        }
    }
}
