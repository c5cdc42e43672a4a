package com.ixvonia.net

import com.google.gson.reflect.TypeToken
import com.ixvonia.net.config.BaseNetConfigurator
import com.ixvonia.net.data.bean.UpLoadBean
import com.ixvonia.sdk.common.socket.DeviceAddress
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import okhttp3.RequestBody
import java.lang.reflect.Type

/**
 * Collects one request for [NetClient]: address, params, headers, body, how to parse the answer
 * and the callbacks. [build] makes the client; one of its request methods then sends it.
 */
class NetClientBuilder {
    internal var url: String? = null
    internal val params = HashMap<String, Any?>()
    internal val headers = HashMap<String, Any?>()
    internal var files: ArrayList<UpLoadBean>? = null
    internal var requestBody: RequestBody? = null
    internal var asynchronous = true
    internal var netConfig: BaseNetConfigurator? = null
    internal var parseType: Type? = null
    internal var success: ((Any) -> Unit)? = null
    internal var error: ((ResponseThrowable) -> Unit)? = null
    internal var progress: ((Long, Long, String?) -> Unit)? = null

    fun url(url: String?): NetClientBuilder {
        this.url = DeviceAddress.url(url)
        return this
    }

    fun params(params: Map<String, Any?>?): NetClientBuilder {
        params?.let { this.params.putAll(it) }
        return this
    }

    fun params(key: String, value: Any?): NetClientBuilder {
        params[key] = value
        return this
    }

    fun headers(key: String, value: Any?): NetClientBuilder {
        headers[key] = value
        return this
    }

    fun files(files: List<UpLoadBean>?): NetClientBuilder {
        this.files = files?.let { ArrayList(it) }
        return this
    }

    /** A body sent as it is (raw requests) instead of the params as JSON. */
    fun requestBody(body: RequestBody?): NetClientBuilder {
        requestBody = body
        return this
    }

    /** false: the request runs on the calling thread and the callbacks run before the request method returns. */
    fun asynchronous(asynchronous: Boolean?): NetClientBuilder {
        this.asynchronous = asynchronous ?: true
        return this
    }

    fun setNetConfig(config: BaseNetConfigurator?): NetClientBuilder {
        netConfig = config
        return this
    }

    /** The answer is parsed as a [clazz] object. */
    fun <T> formJsonObject(clazz: Class<T>): NetClientBuilder {
        parseType = clazz
        return this
    }

    /** The answer is parsed as `Outer<Data>`, e.g. BaseResponse<User>. */
    fun <T, D> formJsonObject(outer: Class<T>, data: Class<D>): NetClientBuilder {
        parseType = TypeToken.getParameterized(outer, data).type
        return this
    }

    /** The answer is parsed as `Outer<List<Data>>`, e.g. BaseResponse<List<Banner>>. */
    fun <T, D> formJsonArray(outer: Class<T>, data: Class<D>): NetClientBuilder {
        parseType = TypeToken.getParameterized(outer, TypeToken.getParameterized(List::class.java, data).type).type
        return this
    }

    fun success(success: (Any) -> Unit): NetClientBuilder {
        this.success = success
        return this
    }

    /** Every failure reaches [error] as a ResponseThrowable (other throwables are converted by NetClient). */
    fun error(error: (ResponseThrowable) -> Unit): NetClientBuilder {
        this.error = error
        return this
    }

    /**
     * Download progress: bytes so far, total bytes and the file's path. Kept with the request; the
     * downloads of this client fail at once (RetrofitClient.download), so none is reported yet.
     */
    fun progress(progress: (Long, Long, String?) -> Unit): NetClientBuilder {
        this.progress = progress
        return this
    }

    fun build(): NetClient = NetClient(this)
}
