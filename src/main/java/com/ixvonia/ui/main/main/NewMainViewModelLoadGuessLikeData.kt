/*
 * Loading guess-you-like data only resets it through resetGuessLikeData.
 */
package com.ixvonia.ui.main.main

/**
 * 重置猜你喜欢数据。
 *
 */
fun NewMainViewModel.loadGuessLikeData() {
    resetGuessLikeData()
}
