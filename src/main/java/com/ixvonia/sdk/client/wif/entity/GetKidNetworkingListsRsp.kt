package com.ixvonia.sdk.client.wif.entity

/**
 * Answer of the device's kid-networking list query: the app list and the URL list, each entry
 * carrying its name (app id or URL) and the device's result code for it.
 */
data class GetKidNetworkingListsRsp(
    val streamNo: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val data: KidNetworkingListsInfo? = null
) {
    data class KidNetworkingListsInfo(
        val app: List<App>? = null,
        val url: List<URL>? = null
    ) {
        data class App(
            val name: String,
            val result: Int
        )

        data class URL(
            val name: String,
            val result: Int
        )
    }
}
