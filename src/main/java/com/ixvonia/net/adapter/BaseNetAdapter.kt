/*
 * Gives every INetAdapter operation a default that returns null or does nothing, so a subclass
 * overrides only the operations it supports.
 */
package com.ixvonia.net.adapter

import com.ixvonia.net.data.bean.ProgressBean

import io.reactivex.Flowable
import io.reactivex.Observable

import java.net.MalformedURLException

abstract class BaseNetAdapter:INetAdapter{

    override fun get(data: AdapterData): Observable<*>? = null

    override fun post(data: AdapterData): Observable<*>? = null

    override fun put(data: AdapterData): Observable<*>? = null

    override fun delete(data: AdapterData): Observable<*>? = null

    override fun postRaw(data: AdapterData): Observable<*>? = null

    override fun putRaw(data: AdapterData): Observable<*>? = null

    @Throws(MalformedURLException::class)
    override fun download(data: AdapterData): Flowable<ProgressBean>? = null

    override fun upload(data: AdapterData): Observable<*>? = null


    /**
     * Does nothing unless a subclass overrides it.
     */
    override fun cancel() {

    }

}
