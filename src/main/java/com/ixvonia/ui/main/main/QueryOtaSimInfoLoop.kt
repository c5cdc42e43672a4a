/*
 * For each OTA-listed SIM, in list order, queries its package list and then its in-use order
 * relation.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.sdk.client.sim.entity.OtaSimListBean

suspend fun NewMainViewModel.queryOtaSimInfoLoop(bean: OtaSimListBean?) {
    bean?.apply {
        dataList?.forEach {
            queryMyPkgListForResult(it.iccid)
            queryOrderRelationInUsing(it.iccid,true)
        }
    }
}
