package com.ixvonia.sdk.usim.job

/**
 * 任务执行结果封装类
 * 
 * 用于统一封装任务的执行状态、错误信息和返回数据，
 * 提供统一的成功/失败结果处理机制。
 * 
 * @param isSuccess 任务是否执行成功
 * @param errorCode 错误码（失败时使用）
 * @param errorMessage 错误消息（失败时使用）
 * @param data 任务返回的数据（成功时使用）
 * @param T 返回数据的泛型类型
 */
data class JobResult<out T>(
    val isSuccess: Boolean,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val data: T? = null
) {
    /**
     * JobResult的工厂类
     * 
     * 用于简化JobResult的创建过程，提供常用的成功和失败结果创建方法
     */
    companion object Factory {
        /**
         * 创建成功结果
         * 
         * @param data 任务返回的数据
         * @return 成功结果对象
         */
        fun <T> success(data: List<T>? = null): JobResult<List<T>> = JobResult(
            isSuccess = true,
            data = data
        )
        
        /**
         * 创建失败结果
         * 
         * @param errorCode 错误码
         * @param errorMessage 错误消息
         * @return 失败结果对象
         */
        fun failure(
            errorCode: String?,
            errorMessage: String?
        ): JobResult<Nothing> = JobResult(
            isSuccess = false,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }
}
