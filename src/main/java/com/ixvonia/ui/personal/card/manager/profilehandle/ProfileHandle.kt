/*
 * Maps a numeric get-profile type to the strategy that handles it. Each call creates a new
 * HandlerContext and strategy, so no state is carried between calls. Type 5 is handled inline: it
 * returns the current profile list to the pending callback. When that list is empty, it also
 * clears the third-party eSIM table.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ProfileHandle {

    fun handle(getProfileType: Int, handleData: HandleData){
        when(getProfileType){
            2 -> {
                HandlerContext(HandleAllDisable()).executeStrategy(handleData)
            }
            3 -> {
                HandlerContext(HandleDeleteAllProfile()).executeStrategy(handleData)
            } //激活并启用 中的激活
            4 -> {
                HandlerContext(HandleActivateDownloadEnable()).executeStrategy(handleData)
            }
            5 -> {  //回调当前 profile 列表
                val twoInOneSimClient = handleData.twoInOneSimClient
                // The callback is cleared after use, so it fires at most once. A null callback is
                // skipped.
                twoInOneSimClient.mCallback?.onResponse("04", twoInOneSimClient.mProfileInfos)
                twoInOneSimClient.mCallback = null
                if(twoInOneSimClient.mProfileInfos.isEmpty()) {
                    // The table is deleted on the client thread, not on the caller's thread.
                    CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
                        if (twoInOneSimClient.mProfileInfos.isEmpty()) { //防止并发 再次判断下
                            UiDataBase.instance.thirdPartyEsimDao().deleteAllTable();
                        }
                    }
                }
            }
            6 -> {
                HandlerContext(HandleInvalidDelete()).executeStrategy(handleData)
            }
            7 -> { //空间已经满了，删除所有非启用的再下载
                HandlerContext(HandleSpaceFull()).executeStrategy(handleData)
            }
            8 -> {   //下载安装启用的回调
                HandlerContext(HandleInstallEnable()).executeStrategy(handleData)
            }
            9 -> {     //激活ota
                HandlerContext(HandleActivateOta()).executeStrategy(handleData)
            }
            10 -> {
                HandlerContext(HandleInstallFailure()).executeStrategy(handleData)
            }
            11 -> {
                HandlerContext(HandleDeleteProfile()).executeStrategy(handleData)
            }
            else -> HandlerContext(HandleDefault()).executeStrategy(handleData)
        }
    }
}
