package com.ixvonia.sdk.usim.base

/**
 * Represents the result of an operation with success, error details, and optional data.
 * This class provides a structured way to handle operation outcomes, making it easier
 * to communicate success, failure, and error information to the caller.
 *
 * @param T The type of data returned on successful operations.
 */
class OperateResult2<out T>(
    /**
     * Flag indicating if the operation was successful.
     * `true` if the operation completed successfully, `false` otherwise.
     */
    val success: Boolean,

    /**
     * Flag indicating if a server-side error occurred (for failure cases).
     * `true` if the failure was due to a server error, `false` for client-side or unspecified errors.
     * Only relevant if [success] is `false`.
     */
    val serverError: Boolean = false,

    /**
     * Optional error code providing more specific details about the failure.
     * `null` if no specific error code is available or if the operation was successful.
     */
    val errorCode: String? = null,

    /**
     * Optional error message describing the failure in a human-readable format.
     * `null` if no error message is available or if the operation was successful.
     */
    val errorMessage: String? = null,

    /**
     * Optional data returned on successful operations.
     * `null` if the operation failed or if no data was returned on success.
     */
    val data: T? = null
) {

    /** Call forms used by the callers: the same values as success, data and serverError. */
    val isSuccess: Boolean get() = success
    val result: T? get() = data
    val isServerError: Boolean get() = serverError
    fun getOrNull(): T? = data

    /**
     * The label reads "OperateResult" and "isSuccess"/"isServerError", not the class or property
     * names, so log searches must use these strings.
     */
    override fun toString(): String {
        return "OperateResult(" +
                "isSuccess=$success, " +
                "errorCode=$errorCode, " +
                "errorMessage=$errorMessage, " +
                "isServerError=$serverError, " +
                "data=$data" +
                ")"
    }

    /**
     * Written by hand because this is not a data class; all five fields take part, and the hash
     * below uses the same set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // T is erased, so results typed differently still compare equal when their data are equal.
        if (other !is OperateResult2<*>) return false
        if (success != other.success) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (serverError != other.serverError) return false
        if (data != other.data) return false
        return true
    }

    /**
     * Nulls hash to 0; Boolean hashes are 1231/1237, so failure(null, null) gives 1142433824.
     */
    override fun hashCode(): Int {
        var result = success.hashCode()
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + serverError.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }


    companion object OperateResultFactory {
        /**
         * Creates a successful [OperateResult2] instance with the provided data.
         *
         * @param T The type of data in the successful result.
         * @param data The data to include in the result.
         * @return A new [OperateResult2] instance representing a successful operation with the given data.
         */
        fun <T> success(data: T?): OperateResult2<T> {
            // serverError stays false and the error fields stay null; data may itself be null when
            // T is nullable.
            return OperateResult2(true, data = data)
        }

        /**
         * Creates a failed [OperateResult2] instance with the provided error details.
         * `serverError` is set to `false`.
         *
         * @param errorCode Optional error code for the failure.
         * @param errorMessage Optional error message for the failure.
         * @return A new [OperateResult2] instance representing a failed operation with specified error details
         *         and `serverError` set to `false`.
         */
        fun <T> failure(
            errorCode: String?,
            errorMessage: String?
        ): OperateResult2<T> {
            // T cannot be inferred from the arguments, so callers supply it or rely on the
            // expected type.
            return failureFlagged(errorCode, errorMessage, false)
        }

        /**
         * Creates a failed [OperateResult2] instance with specified error details and a flag
         * indicating whether the failure was due to a server error.
         *
         * @param errorCode Optional error code for the failure.
         * @param errorMessage Optional error message for the failure.
         * @param serverError Flag indicating if the failure was a server error.
         * @return A new [OperateResult2] instance representing a failed operation with specified error details
         *         and `serverError` status.
         */
        /** failure with the server-error flag given, as failureFlagged. */
        fun <T> failure(
            errorCode: String?,
            errorMessage: String?,
            serverError: Boolean
        ): OperateResult2<T> = failureFlagged(errorCode, errorMessage, serverError)

        fun <T> failureFlagged(
            errorCode: String?,
            errorMessage: String?,
            serverError: Boolean
        ): OperateResult2<T> {
            // Positional order is success, serverError, errorCode, errorMessage; both texts are
            // String?, so swapping them still compiles.
            return OperateResult2(false, serverError, errorCode, errorMessage)
        }
    }
}
