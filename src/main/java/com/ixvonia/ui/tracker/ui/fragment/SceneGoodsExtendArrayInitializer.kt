/*
 * Returns a new array of the three scene extend keys on every call.
 */
package com.ixvonia.ui.tracker.ui.fragment

/**
 * Scene extend keys.
 */
internal object SceneGoodsExtendArrayInitializer : () -> Array<String> {
    override fun invoke(): Array<String> = arrayOf("petService", "locationService", "humanService")
}
