/*
 * Generic holder that pairs an optional data value with a params map. equals and hashCode compare
 * both fields through their own equals, and null data hashes as 0, which keeps the two methods
 * consistent. toString labels the output ParamsEntity.
 */
package com.ixvonia.sdk.usim.core

data class ParamsEntity2< out T>(
    val data: T?,
    val params: HashMap<*, *>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ParamsEntity2<*>) return false

        if (data != other.data) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParamsEntity(data=$data, params=$params)"
    }
}
