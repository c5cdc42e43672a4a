package com.ixvonia.sdk.pet.util

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixvonia.sdk.utils.Utils

/**
 * Hands content to WeChat: opens a mini program, or shares a web page link. The WeChat API is
 * created the way the app's other WeChat calls create it (no app id of its own).
 */
class WeChatShareUtils private constructor(context: Context) {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, null)

    /** Opens the released mini program [userName] at [path]. */
    fun openMiniProgram(userName: String?, path: String?) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }

    /**
     * Shares the page [url] with [title], [description] and an optional [thumb]; [scene] is
     * WeChat's target (0 chat, 1 moments, 2 favourites).
     */
    fun shareUrl(url: String?, title: String?, thumb: Bitmap?, description: String?, scene: Int) {
        val page = WXWebpageObject()
        page.webpageUrl = url
        val message = WXMediaMessage(page)
        message.title = title
        message.description = description
        thumb?.let { message.setThumbImage(it) }
        val req = SendMessageToWX.Req()
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        api.sendReq(req)
    }

    companion object {
        @Volatile
        private var instance: WeChatShareUtils? = null

        @JvmStatic
        fun getInstance(context: Context?): WeChatShareUtils =
            instance ?: synchronized(this) {
                instance ?: WeChatShareUtils(context?.applicationContext ?: context ?: Utils.getApp()).also { instance = it }
            }
    }
}
