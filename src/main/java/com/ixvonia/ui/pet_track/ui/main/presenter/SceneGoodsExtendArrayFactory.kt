/*
 * Lazy initializer returning a new array of three service identifiers.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

// mSceneGoodsExtendArray 的懒加载初始化
internal object SceneGoodsExtendArrayFactory : () -> Array<String> {
    override fun invoke(): Array<String> = arrayOf("petService", "locationService", "humanService")
}
