package com.ixvonia.app_core.toast

import android.view.View
import androidx.annotation.DrawableRes

/**
 * 自定义Toast管理
 */
interface IToast {

    //获取当前渲染View --getter
    fun getView(): View?

    //设置当前渲染View --setter
    fun setView(view: View?)

    //设置 Toast 的展示时间
    fun setDuration(duration:Long)

    //设置 Toast 的重心,x,y偏移量
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int)

    //设置 Toast 的文本内容
    fun setText(text: String?)

    //设置 Toast 的图片 资源ID
    fun setImage(@DrawableRes resId: Int)

    //设置 Toast 是否支持触摸外部取消
    fun setCancelByTouch(isCancelByTouch: Boolean)

    //设置 Toast 是否支持返回键取消
    fun setCancelByBack(isCancelByBack: Boolean)

    //设置 Toast 背景
    fun setBackground(@DrawableRes resId: Int)

    //设置 是否暂停dismiss
    fun setPauseddismiss(isDismiss: Boolean)

    //获取 Toast 是否正在展示中
    fun isShow(): Boolean

    //加载 Toast 到界面中
    fun show(dismissCallback: OnDismissCallback?)

    //关闭 Toast
    fun dismiss()
    
    //设置是否启用无障碍播报
    fun setAccessibilityEnabled(enabled: Boolean)
    
    //设置自定义无障碍播报文本
    fun setAccessibilityText(text: String?)
}
