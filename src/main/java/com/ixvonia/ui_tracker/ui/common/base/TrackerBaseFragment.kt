/*
 * Decides whether a back press on a tracker screen is consumed: high-accuracy mode is checked
 * first and shows the stop-search dialog, and only then does the mode-change exit check run; every
 * hook defaults to false or no-op.
 */
package com.ixvonia.ui_tracker.ui.common.base

import com.ixvonia.ui.common.base.BaseFragment

abstract class TrackerBaseFragment : BaseFragment() {

    /**
     * 处理高精度模式返回逻辑（高精度模式下返回则显示停止搜索弹窗）
     * @return true 表示已处理，false 表示未处理
     */
    protected fun handleHighAccuracyBackPress():Boolean{
        if (isInHighAccuracyMode()) {
            showStopSearchDialogOnBack()
            return true
        }
        return false
    }

    /**
     * 处理模式切换等其他返回逻辑
     * @return true 表示已处理，false 表示未处理
     */
    protected fun handleTrackerBackPress():Boolean{
        // 先处理高精度模式返回
        if (handleHighAccuracyBackPress()) {
            return true
        }

        // 检查模式切换的离开逻辑
        if (checkModeChangeOnExit()) return true

        return false
    }

    protected open fun isInHighAccuracyMode(): Boolean = false

    /**
     * 检查模式切换的离开逻辑
     * 子类需要重写此方法来实现具体的检查逻辑
     * @return true 表示已处理离开逻辑（如显示弹窗），false 表示不需要处理
     */
    protected open fun checkModeChangeOnExit(): Boolean = false

    protected open fun showStopSearchDialogOnBack() {}

}
