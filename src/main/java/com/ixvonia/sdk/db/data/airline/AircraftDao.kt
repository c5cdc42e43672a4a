/*
 * Reads and writes aircraft records; update deletes all and then inserts, so an empty list leaves
 * none.
 */
package com.ixvonia.sdk.db.data.airline

interface AircraftDao {

    fun queryAll(): List<AircraftBean>

    /**
     * 插入数据
     */
    fun insert(aircrafts: List<AircraftBean>)

    fun deleteAll()

    fun update(list: List<AircraftBean>) {
        deleteAll()
        insert(list)
    }
}
