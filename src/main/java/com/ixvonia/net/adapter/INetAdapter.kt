package com.ixvonia.net.adapter

import com.ixvonia.net.data.bean.ProgressBean
import io.reactivex.Flowable
import io.reactivex.Observable
import java.net.MalformedURLException

/**
 * One HTTP transport. Each call describes its request in [AdapterData] and returns a cold
 * Observable of the raw response body, or null when the request cannot be built.
 */
interface INetAdapter {

    fun get(data: AdapterData): Observable<*>?

    fun post(data: AdapterData): Observable<*>?

    fun put(data: AdapterData): Observable<*>?

    fun delete(data: AdapterData): Observable<*>?

    fun postRaw(data: AdapterData): Observable<*>?

    fun putRaw(data: AdapterData): Observable<*>?

    @Throws(MalformedURLException::class)
    fun download(data: AdapterData): Flowable<ProgressBean>?

    fun upload(data: AdapterData): Observable<*>?

    fun cancel()
}
