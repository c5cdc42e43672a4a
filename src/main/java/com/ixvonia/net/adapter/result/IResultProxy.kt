/*
 * Hooks that receive a request's URL plus its error, raw data, parsed data or progress, and return
 * the value to pass on.
 */
package com.ixvonia.net.adapter.result

import com.ixvonia.net.data.bean.ProgressBean

interface IResultProxy{

    fun error(url: String?, throwable: Throwable):Throwable

    fun rawData(url: String?,any: Any):Any

    fun parseData(url: String?,any:Any):Any

    fun progress(url: String?,  progressBean: ProgressBean):ProgressBean
}
