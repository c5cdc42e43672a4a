/*
 * Turns a ULifeError from the tracker SDK into app-level data and messages. It pulls the tracker
 * ServiceException out of the error's cause and reads its result code and description. The code is
 * mapped to localized text through TrackerHttpsUtils and shown as a toast. Two different
 * ServiceException types are involved: the imported tracker one and the fully qualified
 * com.ixvonia.sdk.exception one. The object also disconnects a BLE device looked up by imei.
 */
package com.ixvonia.ui.common.util

import android.content.Context
import android.text.TextUtils
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ServiceException
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.ui.common.base.BaseApplication

/**
 * 统一处理业务逻辑
 */
object ULifeAdapter {

    fun convertErrorToResponseThrowable(error: ULifeError) : ResponseThrowable {
        val sericeError = error.cause
        val e = if (sericeError is ServiceException) {
            com.ixvonia.sdk.exception.ServiceException(sericeError.resultDesc,  sericeError.resultCode, sericeError.data)
        }  else null

        // When the cause is not a tracker ServiceException, the result wraps an empty Throwable
        // with a null code and a null description. toIntOrNull turns a non-numeric code into null
        // instead of throwing.
        return ResponseThrowable(e ?: Throwable(), e?.resultCode?.toIntOrNull(), e?.resultDesc)
    }

    /**
     * 获取服务器异常类 ServiceException
     */
    fun getServiceException(error: ULifeError): ServiceException? {
        val sericeError = error.cause
        return if (sericeError is ServiceException) {
            sericeError
        }  else null
    }

    /**
     * 获取服务器异常 Code ServiceException
     */
    fun getServiceExceptionCode(error: ULifeError): Int? {
        val sericeError = error.cause
        try {
            return if (sericeError is ServiceException) {
                // A non-numeric resultCode throws NumberFormatException, which the catch turns
                // into null, as it does a null code.
                sericeError?.resultCode?.toInt()
            }  else null
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 通过服务器异常Code处理提示语
     */
    fun showTipsByServiceErrorCode(error: ULifeError, defaultMsg: Int? = null) {
        // defaultMsg is used only when no numeric code exists. If a code parses to an empty
        // string, the let block still returns Unit, so nothing is shown.
        getServiceExceptionCode(error)?.let {
            // 从多语言服务器解析错误码提示语，更新错误tip提示语
            val errString = TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance() as Context,  it.toInt())
            if (errString.isNotEmpty()) {
                showLongToast(errString)
            }
        } ?: let {
            // 服务器Code不存在
            defaultMsg?.let {
                // 使用默认提示语
                showLongToast(it)
            }
        }
    }

    /**
     * 显示错误提示框
     */
    fun showExceptionMsg(error: ULifeError) {
        // The description is shown as a short toast only when it is non-empty.
        getExceptionMsg(error)?.let {
            if (!TextUtils.isEmpty(it)) {
                showToast(it)
            }
        }
    }

    /**
     * 获取异常提示
     */
    fun getCommonErrorMsg(error: ULifeError) : String? {
        return if (error.code == 1006) {
            // This branch requires the cause of code 1006 to be a
            // com.ixvonia.sdk.exception.ServiceException. Any other cause type throws
            // ClassCastException.
            return (error.cause as com.ixvonia.sdk.exception.ServiceException).resultDesc?.let { it }
        } else {
            val sericeError = error.cause
            if (sericeError is com.ixvonia.sdk.tracker.error.ResponseThrowable) {
                return sericeError.msg
            } else {
                null
            }
        }
    }

    /**
     * 获取异常提示
     */
    fun getExceptionMsg(error: ULifeError) : String? {
        val sericeError = error.cause
        return if (sericeError is ServiceException) {
            sericeError.resultDesc
        } else null
    }

    /**
     * 断开指定设备当前的蓝牙连接
     */
    fun disconnectBle(imei: String?) {
        // A null imei does nothing. The disconnect runs only when the manager both reports the
        // imei as connected and returns a device for it.
        imei?.let {
            val bleManager = BleManager.getInstance()
            if (bleManager.isConnected(it)) {
                val bleDevice = bleManager.getConnectedDevice(it)
                bleDevice?.let {
                    ULog.d("当前连接的蓝牙设备:${bleDevice?.name}, 准备断开: $imei")
                    bleManager.disconnect(bleDevice)
                }
            }
        }
    }

}
