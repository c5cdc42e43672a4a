/*
 * Turns SDK exceptions, network failures and null checks into ULifeError values, logs each at
 * error level and passes it to the caller's onError callback. Network failures arrive as
 * ResponseThrowable. When its cause is a ServiceException, the numeric result code decides the
 * error: the timeout error, a text looked up for known service codes, or the throwable's own code
 * with the service description. Every public path calls logError before onError, so the callback
 * always receives an error that has already been logged.
 */
package com.ixvonia.sdk.tracker.error

import com.ixvonia.sdk.tracker.TagLogger
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logDebug
import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice

object Process {
    /**
     *
     * Process custom exception
     *
     * @param exception [ULifeException]
     * @param defaultMsg
     * @param data
     */
    @JvmStatic
    fun processError(exception: ULifeException, defaultMsg: String?, data: Any? = null,onError: (ULifeError) -> Unit) {
        // The exception's own message takes priority, and defaultMsg is used only when that
        // message is null.
        val error = if (null != exception.msg) {
            ULifeError(exception.code, exception.msg, exception, data = data)
        } else {
            ULifeError(exception.code, defaultMsg, exception, data = data)
        }
        error.logError()
        onError.invoke(error)
    }

    /**
     *
     * Process network exception
     *
     * @param throwable [ResponseThrowable]
     * @param defaultMsg
     */
    @JvmStatic
    fun processNetworkError(throwable: ResponseThrowable?, defaultMsg: String?,onError: (ULifeError) -> Unit) {
        // A null throwable gives an error whose code and cause are null and whose message is
        // defaultMsg.
        if (null == throwable) {
            processNetworkErrorNull(throwable, defaultMsg, onError)
            return
        }

        // For non-service causes, defaultMsg takes priority over the throwable's message, which is
        // the reverse of the order in processError.
        if (throwable.cause !is ServiceException) {
            val error = ULifeError(
                throwable.code,
                defaultMsg ?: throwable.msg,
                throwable
            )
            error.logError()
            onError.invoke(error)
            return
        }

        val exception = throwable.cause as ServiceException
        // resultCode is text, so a null or non-numeric value becomes null here and falls through
        // to the else branch.
        val resultCode = exception.resultCode?.toIntOrNull()
        val error = when {
            // Timeout is checked first, so it keeps its own message instead of going through
            // parseServiceErrorCode.
            resultCode == Error.TIME_OUT.code -> ULifeError(
                Error.TIME_OUT.code,
                Error.TIME_OUT.value,
                exception
            )

            // For example, "17805" parses to 17805 and yields the ALREADY_ADD_DEVICE text; an
            // unlisted number yields an empty message.
            resultCode != null -> ULifeError(resultCode, parseServiceErrorCode(resultCode), exception)

            else -> ULifeError(
                throwable.code,
                defaultMsg ?: exception.resultDesc,
                exception
            )
        }
        error.logError()
        onError.invoke(error)

    }

    private fun processNetworkErrorNull(throwable: ResponseThrowable?, defaultMsg: String?,onError: (ULifeError) -> Unit) {
        val error = ULifeError(
            throwable?.code,
            defaultMsg ?: throwable?.msg,
            throwable
        )
        error.logError()
        onError.invoke(error)
    }

    /**
     *  Check for null references in objects, such as response data, intent, etc.
     */
    @JvmStatic
    fun processNullPoint(msg: String,onError: (ULifeError) -> Unit) {
        // The exception's message is prefixed with the caller's label, for example "data is null
        // --> " followed by the error text.
        val error = Error.NULL_POINT_ERROR
        processError(
            ULifeException("$msg is null --> " + error.value, error.code),
            error.value,
            null,onError
        )
    }

    /**
     * Getting different error texts based on the error code of the interface
     */
    internal fun parseServiceErrorCode(code: Int): String {
        "parseErrorCode：$code".logDebug("ParseErrorCode")
        return when(code){
            17805 ->  Error.ALREADY_ADD_DEVICE
            17807 ->  Error.TARGET_NOT_EXIST
            17808 ->  Error.FENCE_NUM_MAXIMUMS
            17809 ->  Error.FENCE_ALREADY_EXIST
            17810 ->  Error.FENCE_NAME_ALREADY_EXIST
            17811 ->  Error.FENCE_NOT_EXIST
            else -> return ""
        }.value
    }

    // Logs the error message and its cause at error level
    private fun ULifeError.logError() {
        // The cause is rendered through string interpolation after the message.
        TagLogger.log(PetTrackerDevice::class.java, "getSimpleName(...)", LogLevel.ERROR, "$msg：$cause")
    }

}
