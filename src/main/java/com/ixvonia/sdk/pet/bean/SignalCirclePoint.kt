package com.ixvonia.sdk.pet.bean

/**
 * 指标圈中的各个点（通过 x、y 的坐标来确定圆点在坐标圈中的位置）
 * @param x 绘制圆点时，x 的位置
 * @param y 绘制圆点时，y 的位置
 * @param signalStrength 信号强度
 */
data class SignalCirclePoint(
    var x: Double,
    var y: Double,
    var signalStrength: Int)
