/*
 * A client is made for one request: its configurator is fixed when it is constructed, the Retrofit
 * service is built on the first send, and each public method maps the params and headers to a
 * Retrofit call that send runs synchronously on whichever thread subscribes. Every call carries
 * the full url, so only the scheme, host and port of that url shape the service's base.
 */
package com.ixvonia.net.retrofit.retrofit

import com.google.gson.Gson
import com.ixvonia.net.config.BaseNetConfigurator
import com.ixvonia.net.config.DefaultNetConfigurator
import com.ixvonia.net.data.bean.ProgressBean
import com.ixvonia.net.data.bean.UpLoadBean
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Sends one request over Retrofit/OkHttp with the client of the current net configurator and
 * emits the response body as a String. Every method returns a cold Observable: nothing is sent
 * until it is subscribed. A non-2xx answer fails with retrofit2.HttpException.
 *
 * params go into the query (get, delete), a form body (post, put), a JSON body (postRaw,
 * putRaw; a given requestBody is sent instead) or the multipart form next to the files (upload).
 */
class RetrofitClient(
    private val url: String,
    private val params: HashMap<String, Any?>,
    private val headers: HashMap<String, Any?>,
    private val files: ArrayList<UpLoadBean>?,
    private val downloadDir: String?,
    private val downloadName: String?,
    private val mode: Int,
    private val dealSameName: Boolean,
    private val requestBody: RequestBody? = null
) {

    companion object {
        /** The configurator of the request being built on this thread (set by NetClient). */
        @JvmField
        val currentConfigurator = ThreadLocal<BaseNetConfigurator?>()

        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val gson = Gson()
    }

    private interface RawService {
        @GET
        fun get(@Url url: String, @QueryMap query: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

        @FormUrlEncoded
        @POST
        fun post(@Url url: String, @FieldMap fields: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

        @POST
        fun postRaw(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

        @FormUrlEncoded
        @PUT
        fun put(@Url url: String, @FieldMap fields: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

        @PUT
        fun putRaw(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

        @DELETE
        fun delete(@Url url: String, @QueryMap query: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

        @Multipart
        @POST
        fun upload(@Url url: String, @Part parts: List<MultipartBody.Part>, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
    }

    /**
     * Read once at construction, so the thread-local must be set before the constructor runs; when
     * it is unset the default setup is used.
     */
    private val configurator: BaseNetConfigurator =
        currentConfigurator.get() ?: DefaultNetConfigurator.getInstance()

    /**
     * Lazy and first read inside the call lambdas, so a malformed url throws from toHttpUrl only
     * on subscription and reaches the subscriber as onError; getOkHttpClient may build the OkHttp
     * client at that point.
     */
    private val service: RawService by lazy {
        val httpUrl = url.toHttpUrl()
        Retrofit.Builder()
            .baseUrl(httpUrl.newBuilder().encodedPath("/").query(null).build())
            .client(configurator.getOkHttpClient())
            .build()
            .create(RawService::class.java)
    }

    /**
     * Null values are dropped and the rest go through toString: {page=2, q=null} becomes
     * {page="2"}.
     */
    private fun stringMap(map: Map<String, Any?>): Map<String, String> =
        map.filterValues { it != null }.mapValues { it.value.toString() }

    private fun jsonBody(): RequestBody = requestBody ?: gson.toJson(params).toRequestBody(JSON)

    /**
     * A new Call is made on each subscription, so subscribing again (a retry, say) sends the
     * request again.
     */
    private fun send(call: () -> Call<ResponseBody>): Observable<String> =
        Observable.fromCallable {
            val response = call().execute()
            if (!response.isSuccessful) {
                // Closed to release the connection before the failure is thrown.
                response.errorBody()?.close()
                throw HttpException(response)
            }
            // use closes the body after reading it; a missing body gives "" because fromCallable
            // may not return null.
            response.body()?.use { it.string() } ?: ""
        }

    fun get(): Observable<*> = send { service.get(url, stringMap(params), stringMap(headers)) }

    fun post(): Observable<*> = send { service.post(url, stringMap(params), stringMap(headers)) }

    /**
     * A given requestBody is sent unchanged; otherwise the params become a JSON object, e.g.
     * {"id":3}.
     */
    fun postRaw(): Observable<*> = send { service.postRaw(url, jsonBody(), stringMap(headers)) }

    fun put(): Observable<*> = send { service.put(url, stringMap(params), stringMap(headers)) }

    fun putRaw(): Observable<*> = send { service.putRaw(url, jsonBody(), stringMap(headers)) }

    fun delete(): Observable<*> = send { service.delete(url, stringMap(params), stringMap(headers)) }

    fun upload(): Observable<*> = send {
        val parts = ArrayList<MultipartBody.Part>()
        // Params go first as plain form fields, then the files, then any requestBody as a part
        // with no headers of its own.
        stringMap(params).forEach { (key, value) -> parts.add(MultipartBody.Part.createFormData(key, value)) }
        // A bean without a file is skipped; File("/x/a.jpg") with no key or name goes out as field
        // "file", filename "a.jpg".
        files?.forEach { bean ->
            val file = bean.file ?: return@forEach
            parts.add(
                MultipartBody.Part.createFormData(
                    bean.formDataKey ?: "file",
                    bean.fileName ?: file.name,
                    file.asRequestBody("application/octet-stream".toMediaType())
                )
            )
        }
        requestBody?.let { parts.add(MultipartBody.Part.create(it)) }
        service.upload(url, parts, stringMap(headers))
    }

    /** Downloads are not offered by this client: the stream fails right away. */
    fun download(): Flowable<ProgressBean> =
        Flowable.error(UnsupportedOperationException("download is not supported: $url -> $downloadDir/$downloadName"))
}
