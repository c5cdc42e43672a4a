package com.ixvonia.net

import com.google.gson.Gson
import com.ixvonia.net.adapter.AdapterData
import com.ixvonia.net.adapter.INetAdapter
import com.ixvonia.net.config.DefaultNetConfigurator
import com.ixvonia.net.retrofit.retrofit.RetrofitClient
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * One HTTP request of the app. The request goes through the adapter of its net configurator
 * (DefaultNetConfigurator unless the builder chose one), so the configurator's request proxy sees
 * it first. The raw answer passes the result hooks: rawData, then (after JSON parsing into the
 * builder's type) parseData, which may throw for a failed business code; every failure passes
 * error before it reaches the error callback, which always gets a ResponseThrowable (any other
 * throwable is converted with ResponseThrowable.handleThrowable). Asynchronous requests run on
 * the IO scheduler and call back on the main thread.
 */
class NetClient internal constructor(private val builder: NetClientBuilder) {

    companion object {
        private val gson = Gson()

        @JvmStatic
        fun builder(): NetClientBuilder = NetClientBuilder()
    }

    @Volatile
    private var disposable: Disposable? = null

    @Volatile
    private var canceled = false

    private val configurator = builder.netConfig ?: DefaultNetConfigurator.getInstance()

    fun get(): NetClient = send { adapter, data -> adapter.get(data) }

    fun post(): NetClient = send { adapter, data -> adapter.post(data) }

    fun postRaw(): NetClient = send { adapter, data -> adapter.postRaw(data) }

    fun put(): NetClient = send { adapter, data -> adapter.put(data) }

    fun putRaw(): NetClient = send { adapter, data -> adapter.putRaw(data) }

    fun delete(): NetClient = send { adapter, data -> adapter.delete(data) }

    fun upload(): NetClient = send { adapter, data -> adapter.upload(data) }

    /** Downloads go through the adapter's download; their progress is not reported here. */
    fun download(): NetClient = send { adapter, data -> adapter.download(data)?.toObservable() }

    /**
     * Sends with the method given by number, in the adapter's order: 0 get, 1 post, 2 put,
     * 3 delete, 4 postRaw, 5 putRaw, 6 download, 7 upload.
     */
    fun request(method: Int): NetClient = when (method) {
        0 -> get()
        1 -> post()
        2 -> put()
        3 -> delete()
        4 -> postRaw()
        5 -> putRaw()
        6 -> download()
        7 -> upload()
        else -> throw IllegalArgumentException("unknown request method $method")
    }

    /** Stops the request; no callback runs afterwards. */
    fun cancel() {
        canceled = true
        disposable?.dispose()
        disposable = null
    }

    private fun send(call: (INetAdapter, AdapterData) -> Observable<*>?): NetClient {
        val url = builder.url
        val data = AdapterData(
            url,
            HashMap(builder.params),
            HashMap(builder.headers),
            builder.files,
            null,
            null,
            true,
            builder.requestBody
        )
        val observable: Observable<*>? = try {
            RetrofitClient.currentConfigurator.set(configurator)
            call(configurator.getNetAdapter(), data)
        } catch (e: Throwable) {
            deliverError(url, unwrap(e))
            return this
        } finally {
            RetrofitClient.currentConfigurator.remove()
        }
        if (observable == null) {
            deliverError(url, IllegalArgumentException("request not sent, url = $url"))
            return this
        }
        val results = observable.map { raw -> handleRaw(url, raw) }
        if (builder.asynchronous) {
            disposable = results
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> deliverSuccess(result) }, { e -> deliverError(url, e) })
        } else {
            val result = try {
                results.blockingFirst()
            } catch (e: Throwable) {
                deliverError(url, unwrap(e))
                return this
            }
            deliverSuccess(result)
        }
        return this
    }

    private fun handleRaw(url: String?, raw: Any): Any {
        val resultProxy = configurator.getResultProxy()
        val rawData = resultProxy.rawData(url, raw)
        val type = builder.parseType
        val parsed: Any = if (type != null && rawData is String) {
            gson.fromJson<Any>(rawData, type) ?: rawData
        } else {
            rawData
        }
        return resultProxy.parseData(url, parsed)
    }

    private fun deliverSuccess(result: Any) {
        if (canceled) return
        builder.success?.invoke(result)
    }

    private fun deliverError(url: String?, throwable: Throwable) {
        if (canceled) return
        val mapped = try {
            configurator.getResultProxy().error(url, unwrap(throwable))
        } catch (e: Throwable) {
            unwrap(e)
        }
        builder.error?.invoke(toResponseThrowable(mapped))
    }

    /**
     * The result proxies of the modules answer with their own ResponseThrowable kinds (or wrap one,
     * e.g. in a RetryException); their code, server code and message are kept. Anything else is
     * classified by ResponseThrowable.handleThrowable.
     */
    private fun toResponseThrowable(t: Throwable): ResponseThrowable = when (t) {
        is ResponseThrowable -> t
        is com.ixvonia.sdk.tracker.error.ResponseThrowable -> ResponseThrowable(t.cause ?: t, t.code, t.subCode, t.msg)
        else -> {
            val cause = t.cause
            if (cause != null && cause !== t && cause.javaClass.simpleName == "ResponseThrowable") {
                toResponseThrowable(cause)
            } else {
                ResponseThrowable.handleThrowable(t)
            }
        }
    }

    /** Proxies and blocking calls wrap the real failure; callers get the original one. */
    private fun unwrap(throwable: Throwable): Throwable {
        var t = throwable
        while ((t is java.lang.reflect.InvocationTargetException || t is java.lang.reflect.UndeclaredThrowableException ||
                (t is RuntimeException && t.javaClass == RuntimeException::class.java)) && t.cause != null && t.cause !== t
        ) {
            t = t.cause!!
        }
        return t
    }
}
