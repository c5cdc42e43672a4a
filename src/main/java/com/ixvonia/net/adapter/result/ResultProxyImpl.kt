/*
 * Pass-through hooks that return each input unchanged. AdapterFactory can wrap them in a
 * BaseResultProxy that alters the values.
 */
package com.ixvonia.net.adapter.result

import com.ixvonia.net.data.bean.ProgressBean

class ResultProxyImpl:IResultProxy{
    override fun error(url: String?, throwable: Throwable)= throwable

    override fun rawData(url: String?, any: Any)=any

    override fun parseData(url: String?, any: Any)=any

    override fun progress(url: String?, progressBean: ProgressBean)=progressBean

}
