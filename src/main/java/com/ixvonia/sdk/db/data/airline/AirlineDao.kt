/*
 * Reads and writes airline records; update deletes all and then inserts, so an empty list leaves
 * none.
 */
package com.ixvonia.sdk.db.data.airline

interface AirlineDao {

    fun queryAll(): List<AirlineBean>

    /**
     * 插入数据
     */
    fun insert(airlines: List<AirlineBean>)

    fun deleteAll()

    fun update(list: List<AirlineBean>) {
        deleteAll()
        insert(list)
    }
}
