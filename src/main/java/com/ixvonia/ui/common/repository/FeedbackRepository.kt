/*
 * Forwards two remote calls: feedback submission through the BSS client and file upload through
 * the mid client. Each call adds its returned client to netClients. Results are passed only to the
 * optional callbacks.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.service.bss.entity.response.UploadResp
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

import java.io.File
import java.util.ArrayList

class FeedbackRepository: BaseRepository() {

    /**
     * 添加反馈
     * @param title             标题行：必填
     * @param content           内容
     * @param picUrls           图片地址集合
     */
    fun addFeedback(
        user: UserBean?,
        title: String,
        content: String?,
        picUrls: java.util.ArrayList<String>?,
        tmlMsg: String?,
        success: (() -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // With a null user, both mvnoCode and userCode are sent as null. The first argument is
        // always null.
        netClients.add(
            ClientManager.getBssClient().addFeedbackInfo(
                null,
                user?.mvnoCode,
                user?.userCode,
                title,
                content,
                picUrls,
                tmlMsg,
                {
                    // Success carries no response data, only the fact that the call completed.
                    success?.invoke()
                },
                {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * 文件上传
     * @param channel_code      划分好的渠道id
     * @param loginCustomerId   当前登录用户的 userCode
     * @param access_token      登录后获取到的 id_token
     * @param file              要上传的文件(图片，录音，视频)
     */
    fun upLoadFile(
        channel_code: String,
        loginCustomerId: String,
        access_token: String,
        file: File,
        success: ((UploadResp?) -> Unit)? = null,
        error: ((ResponseThrowable?) -> Unit)? = null
    ) {
        netClients.add(
            ClientManager.getMidClient().upLoadFile(
                channel_code,
                loginCustomerId,
                access_token,
                file, {
                    // Any result that is not an UploadResp is reported as success(null), so
                    // callers must handle a null response.
                    if (it is UploadResp) {
                        success?.invoke(it)
                    } else {
                        success?.invoke(null)
                    }
                }, {
                    // Upload failures are passed unchanged to the error callback.
                    error?.invoke(it)
                })
        )
    }
}
