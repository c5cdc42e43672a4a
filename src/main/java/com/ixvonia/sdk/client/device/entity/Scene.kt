package com.ixvonia.sdk.client.device.entity

/**
 * Data of the AddGroup answer: the scene the bound device supports.
 */
data class Scene(val scene: String? = null)
