/*
 * Refreshes the signed-in user's access token for Flutter and reports the outcome through the
 * optional Result, as a success with no data or as an error carrying the logged message.
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Result
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TokenManager

suspend fun refreshFlutterToken(result: Result?) {
    val user = UserRepository().user()
    if (user != null) {
        // TokenManager gets the stored access token; the first lambda handles success and the
        // second receives the failure.
        TokenManager.getInstance().handleToken(user.accessToken, null, {
            ULog.d("flutter refresh token succeed")
            result?.complete(ApiResponse.successRes(app, null))
        }, { e ->
            "flutter refresh token failed: $e".also { errorInfo ->
                ULog.d(errorInfo)
                result?.complete(ApiResponse.errorRes(app, errorInfo))
            }
        })
    } else {
        "flutter refresh token failed: user is null".also { errorInfo ->
            ULog.d(errorInfo)
            result?.complete(ApiResponse.errorRes(app, errorInfo))
        }
    }
}
