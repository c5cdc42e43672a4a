package com.ixvonia.sdk.db.data.location

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DeviceLocationDao {

    @Insert
    fun insert(data: DeviceLocationBean)

    @Insert
    fun insert(data: List<DeviceLocationBean>)

    @Delete
    fun deleteAll(data: List<DeviceLocationBean>)

    @Delete
    fun delete(data: DeviceLocationBean)

    fun updateLocationAddress(imei: String, address: String, language: String) {
        queryLocationInfo(imei)?.let {
            val bean = it.copy(addressName = address, addressLanguage = language)
            delete(it)
            insert(bean)
        }
    }

    fun updateLocationBoth(imei: String, latitude: Double, longitude: Double, bd09Latitude: Double, bd09Longitude: Double, gcj02Latitude: Double, gcj02Longitude: Double, time: Long, address: String) {
        // The row for this imei is replaced by a copy carrying the new values; a missing row is
        // created.
        val old = queryLocationInfo(imei)
        val bean = old?.copy() ?: DeviceLocationBean(imei = imei)
        bean.latitude = latitude
        bean.longitude = longitude
        bean.bd09Latitude = bd09Latitude
        bean.bd09Longitude = bd09Longitude
        bean.gcj02Latitude = gcj02Latitude
        bean.gcj02Longitude = gcj02Longitude
        bean.time = time
        bean.addressName = address
        old?.let { delete(it) }
        insert(bean)
    }

    fun updateLocationBoth(imei: String, locationInChina: Int, latitude: Double, longitude: Double, bd09Latitude: Double, bd09Longitude: Double, gcj02Latitude: Double, gcj02Longitude: Double, time: Long, address: String?, signalType: String?, avatar: String?) {
        // The row for this imei is replaced by a copy carrying the new values; a missing row is
        // created.
        val old = queryLocationInfo(imei)
        val bean = old?.copy() ?: DeviceLocationBean(imei = imei)
        bean.locationInChina = locationInChina
        bean.latitude = latitude
        bean.longitude = longitude
        bean.bd09Latitude = bd09Latitude
        bean.bd09Longitude = bd09Longitude
        bean.gcj02Latitude = gcj02Latitude
        bean.gcj02Longitude = gcj02Longitude
        bean.time = time
        bean.addressName = address
        bean.signalType = signalType
        bean.avatar = avatar
        old?.let { delete(it) }
        insert(bean)
    }

    @Transaction
    fun updateLocationLocal(imei: String, latitude: Double, longitude: Double, time: Long) {
        // The row for this imei is replaced by a copy carrying the new values; a missing row is
        // created.
        val old = queryLocationInfo(imei)
        val bean = old?.copy() ?: DeviceLocationBean(imei = imei)
        bean.latitude = latitude
        bean.longitude = longitude
        bean.time = time
        old?.let { delete(it) }
        insert(bean)
    }

    fun updateLocationLocalTime(imei: String, time: Long) {
        // The row for this imei is replaced by a copy carrying the new values; a missing row is
        // created.
        val old = queryLocationInfo(imei)
        val bean = old?.copy() ?: DeviceLocationBean(imei = imei)
        bean.time = time
        old?.let { delete(it) }
        insert(bean)
    }

    @Transaction
    fun updateLocationRemote(imei: String, remoteLatitude: Double, remoteLongitude: Double, remoteTime: Long) {
        // The row for this imei is replaced by a copy carrying the new values; a missing row is
        // created.
        val old = queryLocationInfo(imei)
        val bean = old?.copy() ?: DeviceLocationBean(imei = imei)
        bean.remoteLatitude = remoteLatitude
        bean.remoteLongitude = remoteLongitude
        bean.remoteTime = remoteTime
        old?.let { delete(it) }
        insert(bean)
    }

    fun updateLocation(data: DeviceLocationBean) {
        data.imei?.let { imei -> queryLocationInfo(imei)?.let { delete(it) } }
        insert(data)
    }

    fun deleteAll() {
        deleteAll(queryAll())
    }

    @Query("SELECT * FROM deviceLocation where imei=:imei")
    fun queryLocationInfo(imei: String): DeviceLocationBean?

    @Query("SELECT * FROM deviceLocation")
    fun queryAll(): List<DeviceLocationBean>

    @Query("DELETE FROM deviceLocation")
    fun deleteAllTable()
}

