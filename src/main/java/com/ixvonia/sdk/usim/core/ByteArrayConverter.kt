package com.ixvonia.sdk.usim.core

/**
 * 字节数组转换器
 */
val ByteArrayConverter: (ByteArray) -> Any = { bytes -> 
    bytes.isSuccessSw()
}
