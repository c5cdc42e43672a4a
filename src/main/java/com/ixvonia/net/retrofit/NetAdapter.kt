/*
 * Implements each BaseNetAdapter request kind by building a new RetrofitClient from the given
 * AdapterData and calling that client's method of the same name. No client is kept between calls,
 * so each request is built from its own data. A null url makes every method return null without
 * making a request.
 */
package com.ixvonia.net.retrofit

import androidx.annotation.Keep

import com.ixvonia.net.adapter.AdapterData
import com.ixvonia.net.adapter.BaseNetAdapter
import com.ixvonia.net.data.bean.ProgressBean
import com.ixvonia.net.retrofit.retrofit.RetrofitClient

import io.reactivex.Flowable
import io.reactivex.Observable

import java.net.MalformedURLException

@Keep
class NetAdapter : BaseNetAdapter() {

    /**
     * Null params and headers become empty maps and a null dealSameName becomes true. The files,
     * download directory and name, and requestBody are passed through as given.
     */
    private fun createRetrofitClient(data: AdapterData): RetrofitClient? {
        data.url?.let {
            return RetrofitClient(
                it,
                data.params ?: hashMapOf(),
                data.headers ?: hashMapOf(),
                data.files,
                data.downloadDir,
                data.downloadName,
                1,
                data.dealSameName ?: true,
                data.requestBody
            )
        }

        // Reached only when data.url is null. Each public method then returns null through its
        // safe call.
        return null
    }

    override fun get(data: AdapterData): Observable<*>? {
        return createRetrofitClient(data)?.get()
    }

    override fun post(data: AdapterData): Observable<*>? {
        return createRetrofitClient(data)?.post()
    }

    override fun postRaw(data: AdapterData): Observable<*>? {
        return createRetrofitClient(data)?.postRaw()
    }

    override fun put(data: AdapterData): Observable<*>? {
        return createRetrofitClient(data)?.put()
    }

    override fun putRaw(data: AdapterData): Observable<*>? {
        return createRetrofitClient(data)?.putRaw()
    }

    override fun delete(data: AdapterData): Observable<*>? {
        return createRetrofitClient(data)?.delete()
    }

    override fun upload(data: AdapterData): Observable<*>? {
        return createRetrofitClient(data)?.upload()
    }

    /**
     * The declaration lets a MalformedURLException reach Java callers. A null url still returns
     * null here instead of throwing.
     */
    @Throws(MalformedURLException::class)
    override fun download(data: AdapterData): Flowable<ProgressBean>? {
        return createRetrofitClient(data)?.download()
    }
}
