/*
 * Fetches the airline and aircraft model catalogue from the BSS client, flattens it into
 * AirlineBean and AircraftBean rows and stores them through the UiDataBase daos, with plain read
 * methods to load them back. Each network call is registered in netClients from BaseRepository. On
 * success the rows are written on a Dispatchers.IO coroutine and the success callback runs there
 * afterwards. An unusable response calls error with null, while a request failure passes its
 * ResponseThrowable.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.AirlineInfo
import com.ixvonia.sdk.client.bss.entity.response.NewAirlineInfo
import com.ixvonia.sdk.db.data.airline.AircraftBean
import com.ixvonia.sdk.db.data.airline.AirlineBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AirlineRepository : BaseRepository() {

    /**
     * 查询机型和机场库
     */
    fun queryAirlineAndAircraftModelNew(loginCustomerId: String,
                                     accessToken: String, success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        // Only a non-empty list is accepted; an empty list or any other type reaches the else
        // branch and calls error with null.
        netClients.add(
            ClientManager.getBssClient().queryAirlineAndAircraftModelNew(loginCustomerId,
                accessToken, { result ->
                    if (result is List<*> && result.isNotEmpty()) {
                        val airlineBeanList = arrayListOf<AirlineBean>()
                        val aircraftBeanList = arrayListOf<AircraftBean>()
                        val dataInfo = result as List<NewAirlineInfo>
                        // Each NewAirlineInfo adds at most one AirlineBean, from its airline, plus
                        // one AircraftBean per entry in its modelList; a null id, key or type
                        // becomes "" and a null createTime becomes 0.
                        dataInfo.forEach { airline ->
                            airline.airline?.let {
                                airlineBeanList.add(AirlineBean(0, it.id ?: "", it.createTime ?: 0, it.key
                                    ?: "", it.type ?: "", it.description, it.names))
                            }
                            airline.modelList?.forEach { aircraft ->
                                aircraftBeanList.add(AircraftBean(0, aircraft.id ?: "", aircraft.createTime ?: 0, aircraft.key
                                    ?: "", aircraft.type ?: "", aircraft.description, aircraft.names))
                            }
                        }

                        // Both writes finish before success is called, and success runs on this IO
                        // thread, so callers that touch UI must switch threads themselves.
                        CoroutineScope(Dispatchers.IO).launch {
                            insertAirlineList(airlineBeanList)
                            insertAircraftList(aircraftBeanList)
                            success?.invoke(dataInfo)
                        }
                    } else {
                        ULog.d("queryAirlineAndAircraftModelNew empty")
                        error?.invoke(null)
                    }
                }, {
                    error?.invoke(it)
                })
        )
    }

    /**
     * 查询机型和机场库
     */
    @Deprecated("Use queryAirlineAndAircraftModelNew instead")
    fun queryAirlineAndAircraftModel(loginCustomerId: String,
                            accessToken: String, success: ((Any?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        // Unlike the newer call, success receives the whole AirlineInfo, and an AirlineInfo with
        // null lists still succeeds, passing empty lists to the inserts.
        netClients.add(
            ClientManager.getBssClient().queryAirlineAndAircraftModel(loginCustomerId,
                accessToken, { airlineInfo ->
                    if (airlineInfo is AirlineInfo) {
                        val airlineBeanList = arrayListOf<AirlineBean>()
                        val dataInfo = airlineInfo as AirlineInfo
                        dataInfo.airlineList?.forEach { airline ->
                            airlineBeanList.add(AirlineBean(0, airline.id ?: "", airline.createTime ?: 0, airline.key
                                ?: "", airline.type ?: "", airline.description, airline.names))
                        }

                        val aircraftBeanList = arrayListOf<AircraftBean>()
                        dataInfo.aircraftModelList?.forEach { airline ->
                            aircraftBeanList.add(AircraftBean(0, airline.id ?: "", airline.createTime ?: 0, airline.key
                                ?: "", airline.type ?: "", airline.description, airline.names))
                        }

                        CoroutineScope(Dispatchers.IO).launch {
                            insertAirlineList(airlineBeanList)
                            insertAircraftList(aircraftBeanList)
                            success?.invoke(airlineInfo)
                        }
                    } else {
                        ULog.d("queryAirlineAndAircraftModel empty")
                        error?.invoke(null)
                    }
                }, {
                    error?.invoke(it)
                })
        )
    }

    /**
     * 查询所有机场
     */
    fun queryAirlineList(): MutableList<AirlineBean> {
        // Reads straight from the database on the caller's thread; the result is a fresh mutable
        // copy.
        return UiDataBase.instance.airlineDao().queryAll().toMutableList()
    }

    /**
     * 查询所有机型
     */
    fun queryAircraftList(): MutableList<AircraftBean> {
        return UiDataBase.instance.aircraftDao().queryAll().toMutableList()
    }

    /**
     * 批量插入
     */
    fun insertAirlineList(list: List<AirlineBean>) {
        // Called from the IO coroutines above with the whole batch; it performs no thread switch
        // of its own.
        UiDataBase.instance.airlineDao().update(list)
    }

    /**
     * 批量插入
     */
    fun insertAircraftList(list: List<AircraftBean>) {
        // Like insertAirlineList, one dao update call for the full list, run on the caller's
        // thread.
        UiDataBase.instance.aircraftDao().update(list)
    }
}
